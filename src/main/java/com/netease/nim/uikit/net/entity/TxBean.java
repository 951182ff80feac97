/*
 * Holds six String fields: trueName, id, and two name/number pairs (zfbName/zfbNo and
 * wxName/wxNo), each with a plain getter and setter. No field is required or checked. Either pair
 * may be null while the other is filled, and this class enforces no rule that at least one pair be
 * present.
 */
package com.netease.nim.uikit.net.entity;

public class TxBean {

    private String trueName;
    private String zfbNo;
    private String zfbName;
    private String id;
    private String wxName;
    private String wxNo;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getZfbNo() {
        return zfbNo;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }
}
