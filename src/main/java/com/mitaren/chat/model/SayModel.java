/*
 * Mutable bean pairing memberId with otherMemberId, the same shape as OtherModel and SMModel;
 * values are stored unchecked and start as null.
 */
package com.mitaren.chat.model;

public class SayModel {
    private String memberId;
    private String otherMemberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOtherMemberId() {
        return otherMemberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }
}
