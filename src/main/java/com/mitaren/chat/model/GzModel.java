/*
 * Mutable bean holding the two string ids bgzId and gzrId; both stay null until set, and there are
 * no checks.
 */
package com.mitaren.chat.model;

public class GzModel {
    private String bgzId;
    private String gzrId;

    public String getBgzId() {
        return bgzId;
    }

    public void setBgzId(String bgzId) {
        this.bgzId = bgzId;
    }

    public String getGzrId() {
        return gzrId;
    }

    public void setGzrId(String gzrId) {
        this.gzrId = gzrId;
    }
}
