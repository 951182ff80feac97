/*
 * Holds one profile-style payload as plain mutable fields: amounts, counters and flags at the top
 * level, a nested MemberInfoBean with personal details, and lists of strings and MeGiftBean items.
 * Each accessor only reads or writes its own field, with no validation, copying or defaulting, so
 * null strings and null lists pass straight through and callers must check them. A new instance
 * starts with null in every reference field and 0 in every int field. Both nested classes are
 * static, so they can be built and filled without an enclosing OtherMsgBean.
 */
package com.netease.nim.uikit.net.entity;

import java.util.List;

public class OtherMsgBean {

    /**
     * Kept as text, so no parsing or rounding happens here; a value set as "12.50" comes back
     * exactly as "12.50", and any arithmetic needs the caller to parse it first.
     */
    private String wishMoney;
    /**
     * Null on a new instance, so a chained call such as getMemberInfo().getCity() throws
     * NullPointerException until this is set.
     */
    private MemberInfoBean memberInfo;
    /**
     * The getter returns this same list object, so a caller that adds or removes items changes
     * what every later reader of this bean sees.
     */
    private List<String> wishList;
    /**
     * The element type is String; the nested DongTaiListBean declared below is a separate class
     * and is not what this list holds.
     */
    private List<String> dongTaiList;
    /**
     * Primitive ints, so an unset value and a real 0 read the same and cannot be told apart.
     */
    private int fsNumber;
    private int sfgz;

    /**
     * Same rule as the ints above: 0 both when never set and when set to 0.
     */
    private int canJiaSu;
    private int sfdc;
    /**
     * MeGiftBean is resolved without an import, so it sits in this same package; like the other
     * lists, it is stored and returned by reference.
     */
    private List<MeGiftBean> liWuList;

    public int getCanJiaSu() {
        return canJiaSu;
    }

    public void setCanJiaSu(int canJiaSu) {
        this.canJiaSu = canJiaSu;
    }

    public String getWishMoney() {
        return wishMoney;
    }

    public void setWishMoney(String wishMoney) {
        this.wishMoney = wishMoney;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public List<String> getWishList() {
        return wishList;
    }

    public void setWishList(List<String> wishList) {
        this.wishList = wishList;
    }

    public List<String> getDongTaiList() {
        return dongTaiList;
    }

    public void setDongTaiList(List<String> dongTaiList) {
        this.dongTaiList = dongTaiList;
    }

    public int getFsNumber() {
        return fsNumber;
    }

    public void setFsNumber(int fsNumber) {
        this.fsNumber = fsNumber;
    }

    public int getSfdc() {
        return sfdc;
    }

    public void setSfdc(int sfdc) {
        this.sfdc = sfdc;
    }

    public List<MeGiftBean> getLiWuList() {
        return liWuList;
    }

    public void setLiWuList(List<MeGiftBean> liWuList) {
        this.liWuList = liWuList;
    }

    /**
     * A different type from UserBean.MemberInfoBean despite the shared simple name. It has the
     * same 23 String fields, but the UserBean one adds msgPrice and simiPrice. A value of one type
     * cannot be assigned to the other, so moving data between them means copying field by field.
     */
    public static class MemberInfoBean {

        /**
         * id and userCode are two independent String fields; nothing in this class links or
         * derives one from the other.
         */
        private String id;
        private String birthDay;
        private String signInfo;
        private String city;
        /**
         * Level and superVip are held as text, so a check against a level must compare strings, or
         * parse them first, rather than compare numbers.
         */
        private String memberLevel;
        private String sex;
        private String qinggan;
        private String mobile;
        /**
         * rzStatus is a String here but an int in VerifyBean, so values from the two classes need
         * an explicit conversion before they are compared.
         */
        private String rzStatus;
        private String ncName;
        private String headPic;
        private String zhiye;
        private String shengao;
        private String xueli;
        /**
         * Age, height and similar measures are all Strings, so "9" sorts after "10" when compared
         * as text; numeric ordering requires parsing first.
         */
        private String age;
        private String superVip;
        private String tizhong;
        private String tixing;
        private String xingzuo;
        private String shouru;
        private String sfgouche;
        private String sfjsyuehui;
        private String userCode;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getSignInfo() {
            return signInfo;
        }

        public void setSignInfo(String signInfo) {
            this.signInfo = signInfo;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getQinggan() {
            return qinggan;
        }

        public void setQinggan(String qinggan) {
            this.qinggan = qinggan;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRzStatus() {
            return rzStatus;
        }

        public void setRzStatus(String rzStatus) {
            this.rzStatus = rzStatus;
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

        public String getZhiye() {
            return zhiye;
        }

        public void setZhiye(String zhiye) {
            this.zhiye = zhiye;
        }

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSuperVip() {
            return superVip;
        }

        public void setSuperVip(String superVip) {
            this.superVip = superVip;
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
    }

    /**
     * Holds only an id and picList. picList is one String, not a collection, and this class never
     * splits it into separate items.
     */
    public static class DongTaiListBean {

        private String id;
        private String picList;

        public String getPicList() {
            return picList;
        }

        public void setPicList(String picList) {
            this.picList = picList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
