/*
 * Holds two gold amounts and two status codes as ints, alongside rzStatus and realPic as Strings,
 * each behind a plain accessor pair with no checks.
 */
package com.netease.nim.uikit.net.entity;

public class SettingInfo {

    /**
     * Primitive ints default to 0, so an unset amount or status cannot be distinguished from one
     * explicitly set to 0.
     */
    private int smPictureGoldNumber;
    /**
     * rzStatus is text here but an int in VerifyBean; comparing the two needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String rzStatus;
    private int talkGoldNumber;
    private String realPic;
    private int talkStatus;
    private int smPictureStatus;

    public int getTalkGoldNumber() {
        return talkGoldNumber;
    }

    public void setTalkGoldNumber(int talkGoldNumber) {
        this.talkGoldNumber = talkGoldNumber;
    }

    public int getSmPictureGoldNumber() {
        return smPictureGoldNumber;
    }

    public void setSmPictureGoldNumber(int smPictureGoldNumber) {
        this.smPictureGoldNumber = smPictureGoldNumber;
    }

    public int getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(int talkStatus) {
        this.talkStatus = talkStatus;
    }

    public int getSmPictureStatus() {
        return smPictureStatus;
    }

    public void setSmPictureStatus(int smPictureStatus) {
        this.smPictureStatus = smPictureStatus;
    }

    public String getRzStatus() {
        return rzStatus;
    }

    public void setRzStatus(String rzStatus) {
        this.rzStatus = rzStatus;
    }

    public String getRealPic() {
        return realPic;
    }

    public void setRealPic(String realPic) {
        this.realPic = realPic;
    }
}
