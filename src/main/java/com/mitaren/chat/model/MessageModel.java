/*
 * Mutable request body with a type, an object id, a member id and text content, filled only
 * through setters; unset strings stay null and type stays 0.
 */
package com.mitaren.chat.model;

public class MessageModel {
    private int type;
    private String objId;
    private String memberId;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
