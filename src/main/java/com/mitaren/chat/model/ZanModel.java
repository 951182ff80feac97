/*
 * Mutable bean holding dzrId, bdzId and an int type, all with pass-through accessors and no
 * checks.
 */
package com.mitaren.chat.model;

public class ZanModel {
    private String dzrId;
    private String bdzId;
    /**
     * Defaults to 0 until set, and any int is accepted.
     */
    private int type;

    public String getBdzId() {
        return bdzId;
    }

    public void setBdzId(String bdzId) {
        this.bdzId = bdzId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDzrId() {
        return dzrId;
    }

    public void setDzrId(String dzrId) {
        this.dzrId = dzrId;
    }
}
