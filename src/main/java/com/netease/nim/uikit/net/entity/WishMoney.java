/*
 * Wraps one wishMoney String in a Serializable holder with a single getter and setter; the value
 * is never parsed or checked.
 */
package com.netease.nim.uikit.net.entity;

import java.io.Serializable;

public class WishMoney implements Serializable {

    private String wishMoney;

    public String getWishMoney() {
        return wishMoney;
    }

    public void setWishMoney(String wishMoney) {
        this.wishMoney = wishMoney;
    }
}
