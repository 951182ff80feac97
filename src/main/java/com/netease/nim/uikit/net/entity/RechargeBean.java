/*
 * Groups four amounts as String fields behind plain get/set pairs. Nothing converts, validates or
 * checks for null, so each getter returns null on a fresh instance, and any arithmetic needs the
 * caller to parse the text first.
 */
package com.netease.nim.uikit.net.entity;

public class RechargeBean {

    private String hongBaoMoney;
    private String goldNumber;
    private String yyjjMoney;

    private String superVipMoney;

    public String getHongBaoMoney() {
        return hongBaoMoney;
    }

    public void setHongBaoMoney(String hongBaoMoney) {
        this.hongBaoMoney = hongBaoMoney;
    }

    public String getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public String getYyjjMoney() {
        return yyjjMoney;
    }

    public void setYyjjMoney(String yyjjMoney) {
        this.yyjjMoney = yyjjMoney;
    }

    public String getSuperVipMoney() {
        return superVipMoney;
    }

    public void setSuperVipMoney(String superVipMoney) {
        this.superVipMoney = superVipMoney;
    }
}
