// Stand-in for the NetEase IM SDK's MsgService: sending and reading one-to-one messages. The
// in-process store behind it is com.netease.nimlib.local.LocalMsgService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Saves the message's local extension and attachment on this account's copy. */
    void updateIMMessage(IMMessage message);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb);
}
