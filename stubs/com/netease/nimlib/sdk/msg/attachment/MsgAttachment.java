// Stand-in for the NetEase IM SDK's MsgAttachment: a message attachment, stored as its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
