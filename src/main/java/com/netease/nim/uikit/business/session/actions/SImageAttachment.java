/*
 * Custom image attachment built on the SDK's FileAttachment. toJson writes path, md5, url, size
 * and ext into a data object wrapped by CustomAttachParser.packData with type SImage, and the JSON
 * constructor reads the same keys back through load.
 */
package com.netease.nim.uikit.business.session.actions;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SImageAttachment extends FileAttachment {

    private static final String KEY_PATH= "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    private static final String KEY_EXT = "ext";

    public SImageAttachment() {
    }

    public SImageAttachment(JSONObject data) {
        super();
        load(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path goes only into the stored copy (send false), so the outgoing JSON
            // carries no device path.
            if (!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
            data.put(KEY_EXT, extension);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SImage, data);
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // A missing size becomes 0; the string keys read as null when absent.
        size = data.containsKey(KEY_SIZE) ? data.getLong(KEY_SIZE) : 0;
        extension = data.getString(KEY_EXT);
    }
}
