/*
 * Settings request with a member id, an int type and a money amount kept as a string; type
 * defaults to 0.
 */
package com.mitaren.chat.model;

public class SetModel {
    private String memberId;
    private int type;
    private String money;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
