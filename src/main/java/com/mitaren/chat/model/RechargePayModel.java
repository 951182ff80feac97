/*
 * Payment request filled through setters. If setPayType is never called, payType stays 0, the
 * first listed payment kind; a type of 0 matches none of the listed purchase kinds.
 */
package com.mitaren.chat.model;

public class RechargePayModel {
    private String memberId;
    private String objId;
    private int payType;  // 0 支付宝, 1 微信
    private int type;  // 1 VIP, 2 SVIP, 3 金币

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
