/*
 * Mutable bean of three strings, filled through setters after construction; getters return them
 * unchanged.
 */
package com.mitaren.chat.model;

/**
 * 认证时发送的信息（头像和认证信息）
 */

public class VerifyMsgModel {
    private String memberId;
    private String trueName;
    private String realPath;

    /**
     * The only constructor takes no arguments and sets nothing, so all three fields start as null.
     */
    public VerifyMsgModel() {
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
