/*
 * Read-only name, picture, super VIP flag and code for one member. The flag is a String, so
 * callers compare text rather than a boolean.
 */
package com.netease.nim.uikit.net.entity;

public class MemberBean {
    private String name;  // 昵称
    private String headPic;
    private String isSupperVip;  // "是"/"否"
    private String superVipCode;

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIsSupperVip() {
        return isSupperVip;
    }

    public String getSuperVipCode() {
        return superVipCode;
    }
}
