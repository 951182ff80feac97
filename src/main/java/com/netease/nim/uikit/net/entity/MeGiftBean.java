/*
 * Holds three strings for one entry: a name, an image path and a count. count is text, so numeric
 * sorting or summing requires parsing it first.
 */
package com.netease.nim.uikit.net.entity;

public class MeGiftBean {
    private String presentName;
    private String imagePath;
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
