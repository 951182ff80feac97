/*
 * Uses the same envelope and field handling as SImageAttachment, but under the SnapChat type and
 * without the ext key, so only path, md5, url and size round-trip.
 */
package com.mitaren.chat.nim.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment(){
        super();
    }

    public SnapChatAttachment(JSONObject json){
        super();
        load(json);
    }

    @Override
    public String toJson(boolean send){
        return CustomAttachParser.packData(
                CustomAttachmentType.SnapChat, toJsonObject(send));
    }

    private JSONObject toJsonObject(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // Path is included only when send is false, so it stays out of the JSON built for
            // sending.
            if (!send) {
                if (!TextUtils.isEmpty(path)) {
                    data.put(KEY_PATH, path);
                }
            }
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // size falls back to 0 when the key is absent, while path, md5 and url simply become null.
        size = data.containsKey(KEY_SIZE) ? data.getLong(KEY_SIZE) : 0;
    }
}
