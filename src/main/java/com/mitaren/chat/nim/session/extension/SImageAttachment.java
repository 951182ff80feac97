/*
 * File-backed attachment sent under the SImage type, using the custom envelope in place of the
 * SDK's own file JSON. toJson packs path, md5, url, size and ext into the data object, and the
 * JSON constructor reads the same keys back through load. The path, md5, url, size and extension
 * fields are inherited from FileAttachment.
 */
package com.mitaren.chat.nim.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SImageAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";
    private static final String KEY_EXT = "ext";

    public SImageAttachment(){
        super();
    }

    public SImageAttachment(JSONObject json){
        super();
        load(json);
    }

    @Override
    public String toJson(boolean send){
        return CustomAttachParser.packData(
                CustomAttachmentType.SImage, toJsonObject(send));
    }

    private JSONObject toJsonObject(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path is written only when send is false, so JSON built for sending never
            // includes it.
            if (!send) {
                if (!TextUtils.isEmpty(path)) {
                    data.put(KEY_PATH, path);
                }
            }
            // md5 is added only when it is non-empty, while url, size and ext are always put.
            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
            data.put(KEY_EXT, extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);
        // A missing size key leaves size at 0; the other missing keys become null.
        size = data.containsKey(KEY_SIZE) ? data.getLong(KEY_SIZE) : 0;
        extension = data.getString(KEY_EXT);
    }
}
