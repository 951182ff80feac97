/*
 * Base for custom attachments that share the type/data envelope: subclasses supply packData and
 * parseData, and toJson and fromJson wrap them.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类
 */

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null data skips parseData, so subclasses never receive null there and keep their default
     * field values.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, so sent and stored JSON are identical.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);
}
