/*
 * Turns the SDK's attachment JSON back into attachment objects and builds that same JSON for
 * sending. Every custom message uses one envelope, {"type": n, "data": {...}}: packData writes it,
 * and parse reads the type to pick a class and hands the data to it. Types with no matching case
 * fall back to DefaultCustomAttachment, which keeps the raw data.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer; if the type key is missing, unboxing null throws, and
            // the catch turns that into a null result.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                // SnapChat and SImage are FileAttachment subclasses, not CustomAttachment, so they
                // are built straight from data and returned without fromJson; a null data object
                // makes their load throw, and parse then returns null.
                case CustomAttachmentType.SnapChat:
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.SImage:
                    return new SImageAttachment(data);
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.OpenedRedPacket:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case CustomAttachmentType.Gift:
                    attachment = new GiftAttachment();
                    break;
                case CustomAttachmentType.Share:
                    attachment = new ShareAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // This runs after the switch for CustomAttachment types only; if parseData throws, the
            // catch still returns the partly filled attachment.
            attachment.fromJson(data);
        } catch (Exception e) {

        }
        return attachment;
    }

    /**
     * Leaves out the data key when data is null, so packData(7, null) gives {"type":7}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
