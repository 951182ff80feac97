/*
 * A read-only record of a text and a date string; nothing in the class assigns either field.
 */
package com.netease.nim.uikit.net.entity;

public class DetailListBean {
    private String property;  // 明细文字
    private String addDate;

    public String getProperty() {
        return property;
    }

    public String getAddDate() {
        return addDate;
    }
}
