/*
 * Read-only gift entry: id, name, price and image path. price is a String and is not parsed here.
 */
package com.netease.nim.uikit.net.entity;

public class VideoGiftBean {
    private String id;
    private String name;
    private String price;
    private String imagePath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImagePath() {
        return imagePath;
    }
}
