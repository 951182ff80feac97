/*
 * Mutable bean naming a sender, a receiver and a present by string id; each getter returns what
 * its setter stored, or null until set.
 */
package com.mitaren.chat.model;

public class GiftModel {
    private String sendMemberId;
    /**
     * Nothing stops the receiver id from equalling the sender id.
     */
    private String receiverMemberId;
    private String presentId;

    public String getSendMemberId() {
        return sendMemberId;
    }

    public void setSendMemberId(String sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public void setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }
}
