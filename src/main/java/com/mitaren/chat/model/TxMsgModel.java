/*
 * Mutable bean of four strings, an id, zfbNo, wxNo and trueName, read and written through
 * pass-through accessors with no validation.
 */
package com.mitaren.chat.model;

/**
 * 提现时返回的信息（用户的支付宝和微信信息）
 */

public class TxMsgModel {
    private String id;
    /**
     * Either account number may be null on its own, since nothing requires either to be set.
     */
    private String zfbNo;
    private String wxNo;
    private String trueName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZfbNo() {
        return zfbNo;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
