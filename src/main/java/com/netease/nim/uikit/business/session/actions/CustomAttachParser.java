/*
 * Turns custom attachment JSON of the form {type, data} back into attachment objects, and packData
 * builds that same envelope, so SImageAttachment.toJson writes through packData and parse reads it
 * back.
 */
package com.netease.nim.uikit.business.session.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {
	private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    
    @Override
	public MsgAttachment parse(String json) {
		MsgAttachment attachment = null;
		try {
			JSONObject object = JSON.parseObject(json);
	        // A missing type makes getInteger return null, and unboxing it throws; the catch then
	        // leaves the result null, as does any type other than SImage.
	        int type = object.getInteger(KEY_TYPE);
	        JSONObject data = object.getJSONObject(KEY_DATA);
	        switch (type) {
			case CustomAttachmentType.SImage:
				attachment = new SImageAttachment(data);
				break;
			default:
				break;
			}
		} catch (Exception e ) {

		}
		return attachment;
	}

    public static String packData(int type, JSONObject data) {
    	JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Without data only the type is written, e.g. packData(88, null) gives {"type":88}.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
