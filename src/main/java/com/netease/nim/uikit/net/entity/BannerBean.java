/*
 * A banner item that exposes only getters for its picture path and its link path.
 */
package com.netease.nim.uikit.net.entity;

public class BannerBean {
    private String bannerPath;  // 图片地址
    private String linkPath;  // 点击打开的网页

    public String getBannerPath() {
        return bannerPath;
    }

    public String getLinkPath() {
        return linkPath;
    }
}
