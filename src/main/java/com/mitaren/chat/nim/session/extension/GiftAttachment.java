/*
 * Gift message payload holding a description, an image URL and an integer money amount, packed
 * under the Gift type.
 */
package com.mitaren.chat.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 礼物消息
 */

public class GiftAttachment extends CustomAttachment {


    private String describe;

    private String imageUrl;

    private int money;


    private final String KEY_DESCRIBE = "describe";
    private final String KEY_IMAGE_URL = "image_url";
    private final String KEY_MONEY = "money";

    public GiftAttachment() {
        super(CustomAttachmentType.Gift);
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Reads the same keys that packData writes; if the money key is missing, getInteger
        // returns null and unboxing it into the int field throws.
        describe = data.getString(KEY_DESCRIBE);
        imageUrl = data.getString(KEY_IMAGE_URL);
        money = data.getInteger(KEY_MONEY);
    }

    @Override
    protected JSONObject packData() {
        // Produces, for example, {"describe":"rose","image_url":"...","money":10} inside the data
        // part of the envelope.
        JSONObject data = new JSONObject();
        data.put(KEY_DESCRIBE, getDescribe());
        data.put(KEY_IMAGE_URL, getImageUrl());
        data.put(KEY_MONEY, getMoney());
        return data;
    }
}
