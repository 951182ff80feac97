/*
 * Read-only helper record in which status is the only field with a setter, so the client can move
 * a record to a new status in place. status is an int, so if it is never set it reads as 0, the
 * first code in its own comment.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 愿望帮助记录
 */
public class WishRecordBean {
    private String id;
    private String memberId;
    private String memberName;
    private String headPic;
    private String sex;
    private String age;
    private String addDate;
    private int status;  // 0 接单, 1 进行中, 2 待确认, 21 已确认, 3 拒绝

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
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

    public String getAddDate() {
        return addDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
