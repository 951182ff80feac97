/*
 * Plain holder for five values, three strings plus the int timer and the float bfb, each with a
 * getter and setter and no checks. yyjjMoney is kept as text, so arithmetic on it needs parsing
 * first.
 */
package com.netease.nim.uikit.net.entity;

public class JJBean {
    private String begin;

    public String getYyjjMoney() {
        return yyjjMoney;
    }

    public void setYyjjMoney(String yyjjMoney) {
        this.yyjjMoney = yyjjMoney;
    }

    private String yyjjMoney;
    private int timer;

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public float getBfb() {
        return bfb;
    }

    public void setBfb(float bfb) {
        this.bfb = bfb;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    private float bfb;
    private String shuoming;
}
