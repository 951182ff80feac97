/*
 * Carries id, trueName, realPic and an int rzStatus through plain accessors with no checks.
 */
package com.netease.nim.uikit.net.entity;

public class VerifyBean {

    private String id;
    private String realPic;

    private String trueName;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getRealPic() {
        return realPic;
    }

    public void setRealPic(String realPic) {
        this.realPic = realPic;
    }

    /**
     * Declared after the methods above; field position has no effect in Java. As an int, it reads
     * 0 until set.
     */
    private int rzStatus;

    public int getRzStatus() {
        return rzStatus;
    }

    public void setRzStatus(int rzStatus) {
        this.rzStatus = rzStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
