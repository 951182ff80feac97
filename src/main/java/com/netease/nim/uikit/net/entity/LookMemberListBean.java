/*
 * Read-only member summary with the same eight fields as FriendsListBean plus a visit date. It
 * exposes only getters, so no value is set inside the class. LookMemberResult holds a list of
 * these next to a total count.
 */
package com.netease.nim.uikit.net.entity;

public class LookMemberListBean {
    private String id;
    private String ncName;
    private String headPic;
    private String sex;
    private String age;
    private String memberLevel;
    private String superVip;
    private String rzStatus;
    private String addDate;  // 来访时间

    public String getId() {
        return id;
    }

    public String getNcName() {
        return ncName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getSuperVip() {
        return superVip;
    }

    public String getRzStatus() {
        return rzStatus;
    }

    public String getAddDate() {
        return addDate;
    }
}
