/*
 * Pairs three integer counts (NumbersBean) with a member-details object (MemberInfoBean); both are
 * static nested classes that carry only fields and plain accessors. Nothing validates, copies or
 * defaults values. On a new UserBean both numbers and memberInfo are null, so a call like
 * getNumbers().getFenSiNum() must check the outer reference first. Counts are ints and default to
 * 0, while every member detail, including age and the two price fields, is a String.
 */
package com.netease.nim.uikit.net.entity;

public class UserBean {

    /**
     * Null until setNumbers is called; the counts it carries are separate from any counters kept
     * in other beans.
     */
    private NumbersBean numbers;
    /**
     * Refers to the UserBean.MemberInfoBean declared below, not to OtherMsgBean's class of the
     * same simple name.
     */
    private MemberInfoBean memberInfo;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public NumbersBean getNumbers() {
        return numbers;
    }

    public void setNumbers(NumbersBean numbers) {
        this.numbers = numbers;
    }

    /**
     * Each count is a primitive int, so an absent count reads as 0, and no value above
     * Integer.MAX_VALUE (2147483647) can be stored.
     */
    public static class NumbersBean {

        private int guanZhuNum;
        private int fenSiNum;
        private int friendNum;

        public int getGuanZhuNum() {
            return guanZhuNum;
        }

        public void setGuanZhuNum(int guanZhuNum) {
            this.guanZhuNum = guanZhuNum;
        }

        public int getFenSiNum() {
            return fenSiNum;
        }

        public void setFenSiNum(int fenSiNum) {
            this.fenSiNum = fenSiNum;
        }

        public int getFriendNum() {
            return friendNum;
        }

        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }
    }

    /**
     * Carries the same 23 String fields as OtherMsgBean.MemberInfoBean, plus msgPrice and
     * simiPrice. The two are unrelated types, so code that handles both must copy fields across
     * explicitly.
     */
    public static class MemberInfoBean {

        private String id;
        private String qinggan;
        private String sex;
        /**
         * Both prices are stored as text and never parsed here. Comparing "10" with "9" as strings
         * gives "10" first, because String.compareTo orders character by character, so numeric
         * comparison needs a parse beforehand.
         */
        private String msgPrice;
        private String city;
        private String simiPrice;
        /**
         * A String here, while VerifyBean keeps rzStatus as an int; Integer.parseInt on a null or
         * non-numeric value throws NumberFormatException, so guard before converting.
         */
        private String rzStatus;
        private String superVip;
        /**
         * Age is text as well, so adding to it or range-checking it requires parsing first.
         */
        private String age;
        private String headPic;
        private String memberLevel;
        private String sfjsyuehui;
        private String shouru;
        private String ncName;
        private String mobile;
        private String sfgouche;
        private String userCode;
        private String tixing;
        private String tizhong;
        private String xingzuo;
        private String shengao;
        private String zhiye;
        private String xueli;
        /**
         * birthDay is kept as raw text; no date format is enforced or parsed by this class.
         */
        private String birthDay;
        private String signInfo;

        public String getMsgPrice() {
            return msgPrice;
        }

        public void setMsgPrice(String msgPrice) {
            this.msgPrice = msgPrice;
        }

        public String getSimiPrice() {
            return simiPrice;
        }

        public void setSimiPrice(String simiPrice) {
            this.simiPrice = simiPrice;
        }
        public String getSuperVip() {
            return superVip;
        }

        public void setSuperVip(String superVip) {
            this.superVip = superVip;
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

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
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
}
