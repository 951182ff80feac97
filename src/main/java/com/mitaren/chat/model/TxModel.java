/*
 * Request body with a member id and an int type, both set through setters.
 */
package com.mitaren.chat.model;

public class TxModel {
    private String memberId;
    private int type;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
