/*
 * Carries a video position and a type code, both fixed at construction.
 */
package com.mitaren.chat.activity.vedio;

/**
 * 视频页关闭或点赞时发出：position 为当前播放的下标，type 1 点赞，2 页面关闭
 */
public class RefreshItemEvent {
    private final int position;
    private final int type;

    public RefreshItemEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
