/*
 * Holds a member id and another member's id in a mutable bean; setters store without checks, and
 * both stay null until set.
 */
package com.mitaren.chat.model;

public class SMModel {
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
