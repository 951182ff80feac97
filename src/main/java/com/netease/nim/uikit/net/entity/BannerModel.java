/*
 * Holds a single code string set by the constructor, with no getter or setter.
 */
package com.netease.nim.uikit.net.entity;

public class BannerModel {
    private String code;

    public BannerModel(String code) {
        this.code = code;
    }
}
