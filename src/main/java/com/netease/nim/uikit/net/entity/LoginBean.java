/*
 * Holds 17 String fields, each with a plain getter and setter and no validation, derived values or
 * defaults, so an unset field reads as null. The class implements neither Serializable nor
 * Parcelable, unlike DTBean, so it cannot go into an Intent or Bundle as an object without
 * conversion. Fields declared between the accessors change nothing, since each accessor pair
 * refers to its field by name.
 */
package com.netease.nim.uikit.net.entity;

public class LoginBean {
    private String ewm;

    public String getTxMoney() {
        return txMoney;
    }

    public void setTxMoney(String txMoney) {
        this.txMoney = txMoney;
    }

    /**
     * Like every field here, including superVipCode, this is a String, so numeric use needs
     * parsing and a null check first.
     */
    private String txMoney;
    private String firstLogin;

    public String getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWyToken() {
        return wyToken;
    }

    public void setWyToken(String wyToken) {
        this.wyToken = wyToken;
    }

    private String sex;


    private String wyToken;


    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getInviteMemberId() {
        return inviteMemberId;
    }

    public void setInviteMemberId(String inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    private String ncName;
    private String headPic;
    private String userCode;
    private String inviteMemberId;

    public String getZfbNo() {
        return zfbNo;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }

    private String zfbNo;


    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    private String wxNo;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    private String trueName;

    public String getShowHongBao() {
        return showHongBao;
    }

    public void setShowHongBao(String showHongBao) {
        this.showHongBao = showHongBao;
    }

    private String showHongBao;

    public String getSuperVip() {
        return superVip;
    }

    public void setSuperVip(String superVip) {
        this.superVip = superVip;
    }

    private String superVip;

    public String getSuperVipCode() {
        return superVipCode;
    }

    public void setSuperVipCode(String superVipCode) {
        this.superVipCode = superVipCode;
    }

    private String superVipCode;
}
