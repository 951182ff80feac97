// Part of the in-process NetEase IM stand-in: a message. The store keeps one copy for each of the
// two accounts of a conversation.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LocalMessage implements IMMessage {
    String uuid;
    /** The other account of the conversation, as the owner of this copy sees it. */
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    MsgTypeEnum msgType;
    String content;
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    MsgAttachment attachment;
    String attachStr;
    Map<String, Object> localExtension;
    long time;

    private LocalMessage() {
    }

    /** A new message from the signed-in account. */
    public static LocalMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                        String content, MsgAttachment attachment) {
        LocalMessage m = new LocalMessage();
        m.uuid = UUID.randomUUID().toString();
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = LocalAuthService.account();
        m.msgType = msgType;
        m.content = content;
        m.attachment = attachment;
        m.time = System.currentTimeMillis();
        return m;
    }

    LocalMessage copy() {
        LocalMessage m = new LocalMessage();
        m.uuid = uuid;
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = fromAccount;
        m.msgType = msgType;
        m.content = content;
        m.status = status;
        m.attachStatus = attachStatus;
        m.attachment = attachment;
        m.attachStr = attachStr;
        m.localExtension = localExtension == null ? null : new HashMap<>(localExtension);
        m.time = time;
        return m;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getAttachStr() {
        if (attachStr == null && attachment != null) {
            return attachment.toJson(false);
        }
        return attachStr;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    /**
     * Only this object changes. The copies LocalMsgService keeps change through updateIMMessage,
     * except for a message handed out by queryMessages or queryRecentContacts, which is the stored
     * copy itself.
     */
    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }
}
