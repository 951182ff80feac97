/*
 * Base class for message types that are kept but not shown. parseData stores the JSONObject it
 * receives, and packData returns that same object, not a copy, or null if nothing was parsed.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 应用能识别但不展示的自定义消息（猜拳、贴图、白板、红包、转发）：数据原样保存，再次发送时原样带上。
 */
abstract class KeptDataAttachment extends CustomAttachment {

    private JSONObject data;

    KeptDataAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
