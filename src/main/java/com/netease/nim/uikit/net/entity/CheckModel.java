/*
 * Request data for the check made before a private picture is sent. The class has setters and no
 * getters, so it is only written here.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 私密图片发送前的检查 (checkMsg.client)。
 */
public class CheckModel {
    private String memberId;
    private String otherMemberId;
    private String content;  // 本地图片路径
    private int type;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
