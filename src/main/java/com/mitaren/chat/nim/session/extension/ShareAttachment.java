/*
 * Carries a share card's description, title, image address, target id and share type as one custom
 * message. parseData reads the five keys from incoming JSON, and packData writes the same five
 * keys back, so the two methods and the key constants must stay in step.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享消息：动态、愿望、视频或加速的卡片。getType/setType 是分享类型（0 动态，1 愿望，2 视频，3 加速），
 * 消息体的类型字段仍是 CustomAttachmentType.Share。
 */
public class ShareAttachment extends CustomAttachment {

    /**
     * These key names are the message's wire format; renaming one breaks reading messages sent
     * with the old name.
     */
    private final String KEY_DESCRIBE = "describe";
    private final String KEY_TITLE = "title";
    private final String KEY_IMAGE_URL = "image_url";
    private final String KEY_ID = "id";
    private final String KEY_SHARE_TYPE = "share_type";

    private String describe;
    private String title;
    private String imageUrl;
    private String id;
    private int shareType;

    public ShareAttachment() {
        super(CustomAttachmentType.Share);
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return shareType;
    }

    public void setType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing string key reads as null, and a missing or null share_type reads as 0 through
        // getIntValue, which makes the card a post.
        describe = data.getString(KEY_DESCRIBE);
        title = data.getString(KEY_TITLE);
        imageUrl = data.getString(KEY_IMAGE_URL);
        id = data.getString(KEY_ID);
        shareType = data.getIntValue(KEY_SHARE_TYPE);
    }

    @Override
    protected JSONObject packData() {
        // Builds a new object on each call from the current field values.
        JSONObject data = new JSONObject();
        data.put(KEY_DESCRIBE, describe);
        data.put(KEY_TITLE, title);
        data.put(KEY_IMAGE_URL, imageUrl);
        data.put(KEY_ID, id);
        data.put(KEY_SHARE_TYPE, shareType);
        return data;
    }
}
