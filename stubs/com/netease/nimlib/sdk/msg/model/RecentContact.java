// Stand-in for the NetEase IM SDK's RecentContact: one conversation of the signed-in account with
// its last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** The last message's text (empty for an attachment message). */
    String getContent();

    /** The last message's attachment, or null. */
    MsgAttachment getAttachment();

    /** When the last message was sent, in milliseconds. */
    long getTime();

    int getUnreadCount();
}
