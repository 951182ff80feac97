/*
 * Request body carrying only a member id, which is null until setMemberId is called.
 */
package com.mitaren.chat.model;

public class SImageModel {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
