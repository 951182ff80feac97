/*
 * Request body for sending a verification code; both fields are fixed at construction and have no
 * getters.
 */
package com.mitaren.chat.model;

/**
 * 发送验证码 (sendMsg.client)。type: 1 忘记密码, 2 绑定手机。
 */
public class CodeModel {
    private String mobile;
    private int type;

    public CodeModel(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }
}
