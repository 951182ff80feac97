/*
 * Wish request whose int type is fixed at construction. The record id, wish id, member id and
 * other member's id are optional; each is set by its own setter and stays null when unused.
 */
package com.mitaren.chat.model;

public class WishModel {
    private int type;
    private String id;
    private String wishId;
    private String memberId;
    private String otherMemberId;

    public WishModel(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }
}
