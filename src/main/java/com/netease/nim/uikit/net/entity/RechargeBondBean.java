/*
 * Describes one selectable option: name, money, goldNumber, id and vipMonth as text, plus a
 * boolean check flag. The amounts are never parsed here, so a caller comparing two options by
 * price must convert them itself.
 */
package com.netease.nim.uikit.net.entity;

public class RechargeBondBean {

    private String name;
    private String goldNumber;
    private String money;
    private String id;
    /**
     * false on a new instance and changed only through setCheck; following JavaBean naming for
     * booleans, the getter is isCheck, not getCheck.
     */
    private boolean check;
    private String vipMonth;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getVipMonth() {
        return vipMonth;
    }

    public void setVipMonth(String vipMonth) {
        this.vipMonth = vipMonth;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
