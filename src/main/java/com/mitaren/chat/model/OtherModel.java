/*
 * Mutable bean pairing a member id with another member's id; values pass through the accessors
 * unchecked and start as null.
 */
package com.mitaren.chat.model;

public class OtherModel {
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
