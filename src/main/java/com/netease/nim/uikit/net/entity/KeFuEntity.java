/*
 * A read-only question-and-answer pair; no constructor or setter in the class assigns either
 * field.
 */
package com.netease.nim.uikit.net.entity;

public class KeFuEntity {
    private String title;  // 问题
    private String remark;  // 回答

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }
}
