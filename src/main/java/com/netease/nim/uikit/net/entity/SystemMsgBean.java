/*
 * Read-only system message record with ten String fields, among them a type, the sender's picture
 * and name, content, a date, a picture list and a video path. Nothing here parses any of them.
 * picList stays a single String, unlike in WishListBean, which also keeps a split list, so callers
 * must split it themselves.
 */
package com.netease.nim.uikit.net.entity;

public class SystemMsgBean {
    private String msgId;
    private String type;
    private String headPic;
    private String ncName;
    private String handMemberId;
    private String content;
    private String addDate;
    private String picList;
    private String videoPath;
    private String property;  // 系统通知文字

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNcName() {
        return ncName;
    }

    public String getHandMemberId() {
        return handMemberId;
    }

    public String getContent() {
        return content;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getPicList() {
        return picList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getProperty() {
        return property;
    }
}
