/*
 * Request body carrying one member id, which is set through setMemberId and is otherwise null.
 */
package com.mitaren.chat.model;

public class UserModel {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
