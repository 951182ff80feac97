/*
 * An amount option plus a client-side selection flag. check is the only mutable field and, being a
 * boolean, defaults to false.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 提现金额选项
 */
public class TiXianBean {
    private String id;
    private String money;
    private boolean check;  // 客户端选中状态

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
