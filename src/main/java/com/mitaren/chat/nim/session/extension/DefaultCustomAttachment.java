/*
 * Catch-all for unknown types that keeps the incoming data object as a JSON string.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认的自定义消息
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0); // 默认
    }

    @Override
    protected void parseData(JSONObject data) {
        // The data is stored as text so that packData can rebuild it; if reparsing fails, packData
        // returns null and the envelope carries only the type.
        this.content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = null;
        try {
            object = JSONObject.parseObject(content);
        } catch (Exception e) {

        }
        return object;
    }

    public String getContent() {
        return content;
    }
}
