/*
 * Mutable bean holding four values through pass-through getters and setters with no checks; until
 * set, the strings are null and both ints are zero.
 */
package com.mitaren.chat.model;

public class ConfirmTxModel {
    private String memberId;
    /**
     * The amount stays a String, so nothing here parses or checks it.
     */
    private String txMoney;
    private int txType;
    private int type;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTxMoney() {
        return txMoney;
    }

    public void setTxMoney(String txMoney) {
        this.txMoney = txMoney;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
