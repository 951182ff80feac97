/*
 * Serializable holder of six int counters, each defaulting to 0. total is stored on its own by
 * setTotal and never computed from the other five. Setting zanNum alone leaves total unchanged, so
 * whoever fills the object decides whether total matches the sum.
 */
package com.netease.nim.uikit.net.entity;

import java.io.Serializable;

public class MsgTiShiBean implements Serializable {
    private int zanNum;
    private int plNum;
    private int gzNum;
    private int wishNum;
    private int msgNum;
    private int total;

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getPlNum() {
        return plNum;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    public int getGzNum() {
        return gzNum;
    }

    public void setGzNum(int gzNum) {
        this.gzNum = gzNum;
    }

    public int getWishNum() {
        return wishNum;
    }

    public void setWishNum(int wishNum) {
        this.wishNum = wishNum;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
