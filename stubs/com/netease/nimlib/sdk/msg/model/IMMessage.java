// Stand-in for the NetEase IM SDK's IMMessage: one chat message as this account sees it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public interface IMMessage {
    String getFromAccount();

    MsgTypeEnum getMsgType();

    /** The text of a text message. */
    String getContent();

    MsgStatusEnum getStatus();

    AttachStatusEnum getAttachStatus();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    /** The attachment as stored: its toJson(false). */
    String getAttachStr();

    /** Extras kept on this account's copy only. */
    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);
}
