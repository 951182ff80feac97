/*
 * Read-only comment record: its own id, the author's id, name, picture, sex and age, the text and
 * a date. All fields are Strings with getters only, so age and date are never parsed here and
 * reach callers exactly as stored.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 评论
 */
public class MessageBean {
    private String id;
    private String memberId;
    private String memberName;
    private String headPic;
    private String sex;
    private String age;
    private String content;
    private String addDate;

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

    public String getContent() {
        return content;
    }

    public String getAddDate() {
        return addDate;
    }
}
