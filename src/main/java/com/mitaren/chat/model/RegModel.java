/*
 * Request holding mobile, code, sendId and password. Each field is set by its own setter and stays
 * null until set; there are no getters.
 */
package com.mitaren.chat.model;

public class RegModel {
    private String mobile;
    private String code;
    private String sendId;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
