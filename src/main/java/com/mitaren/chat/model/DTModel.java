/*
 * Request parameters for a page of posts or videos near a location. sendMemberId stays null unless
 * setSendMemberId is called after construction.
 */
package com.mitaren.chat.model;

public class DTModel {
    private int pageIndex;
    private int type;  // 0 动态, 1 视频
    private String memberId;
    private String lat;
    private String lng;
    private String sendMemberId;  // 只看该会员发的

    /**
     * Latitude and longitude are passed as strings, and the constructor does not check or convert
     * them.
     */
    public DTModel(int pageIndex, int type, String memberId, String lat, String lng) {
        this.pageIndex = pageIndex;
        this.type = type;
        this.memberId = memberId;
        this.lat = lat;
        this.lng = lng;
    }

    public void setSendMemberId(String sendMemberId) {
        this.sendMemberId = sendMemberId;
    }
}
