/*
 * Mutable bean of sixteen String attributes for one user's profile, each read and written through
 * a getter and setter that store and return the value unchanged; nothing here validates or links
 * the fields, and any field never set stays null. The accessors are declared in a different order
 * from the fields, so the field list is the reference for what the object carries.
 */
package com.mitaren.chat.model;

/**
 * 个人中心的用户信息对象
 */

public class UserInfoModel {
    private String id;          // 用户id
    private String headPic;     // 用户头像
    /**
     * The birthday is stored as text, so no date parsing or format check happens here and the
     * caller's format is kept.
     */
    private String birthDay;    // 用户生日
    /**
     * Like every other field, this value is a String, so any unit or numeric meaning is left to
     * the code reading it.
     */
    private String tizhong;     // 用户体重
    private String tixing;      // 用户体型
    private String zhiye;       // 用户职业
    private String xingzuo;     // 用户星座
    private String shouru;      // 用户收入
    /**
     * Though these two fields record a yes or no, they are Strings, so any text or null can be
     * stored.
     */
    private String sfgouche;    // 用户是否购车
    private String sfjsyuehui;  // 用户是否接受约会
    private String signInfo;    // 用户约会宣言
    private String qinggan;     // 用户情感状态
    /**
     * These four fields behave like the rest: plain Strings with no checks, null until set.
     */
    private String city;
    private String xueli;
    private String shengao;
    private String ncName;

    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getXueli() {
        return xueli;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZhiye() {
        return zhiye;
    }

    public void setZhiye(String zhiye) {
        this.zhiye = zhiye;
    }

    public String getQinggan() {
        return qinggan;
    }

    public void setQinggan(String qinggan) {
        this.qinggan = qinggan;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }


    public String getTixing() {
        return tixing;
    }

    public void setTixing(String tixing) {
        this.tixing = tixing;
    }


    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public String getShouru() {
        return shouru;
    }

    public void setShouru(String shouru) {
        this.shouru = shouru;
    }

    public String getSfgouche() {
        return sfgouche;
    }

    public void setSfgouche(String sfgouche) {
        this.sfgouche = sfgouche;
    }
    public String getSfjsyuehui() {
        return sfjsyuehui;
    }

    public void setSfjsyuehui(String sfjsyuehui) {
        this.sfjsyuehui = sfjsyuehui;
    }


    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }
}
