/*
 * Decides which video player in a RecyclerView should play while the list scrolls. onScroll is
 * given the visible item range on each scroll event. It stores that range and releases the current
 * player once the player is hidden or its centre leaves the screen band. onScrollStateChanged,
 * once scrolling is idle, starts the first player whose centre lies inside the band.
 */
package com.mitaren.chat.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表自动播放：滚动停下时播放第一个落在 [rangeTop, rangeBottom] 区间内的播放器，
 * 正在播放的播放器滚出区间就释放
 */
public class ScrollCalculatorHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;
    private StandardGSYVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The loop walks at most as many attached children as the stored visible range covers.
        // While both stored values are still 0, only the first child is checked.
        for (int i = 0; i <= lastVisible - firstVisible && i < view.getChildCount(); i++) {
            // Rows without a playId view give null, and the instanceof test skips them.
            View child = view.getChildAt(i).findViewById(playId);
            if (child instanceof StandardGSYVideoPlayer && inRange(child)) {
                StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) child;
                // The player starts only if it is a different player or the current one has
                // stopped, so settling on the same playing video does not restart it.
                if (player != playing || !player.isInPlayingState()) {
                    player.startPlayLogic();
                    playing = player;
                }
                // The loop stops at the first match, even when that player was already running.
                return;
            }
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        if (playing != null && (!playing.isShown() || !inRange(playing))) {
            playing.release();
            playing = null;
        }
    }

    private boolean inRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // This is the vertical centre in screen coordinates, and both ends of the band count as
        // inside. For example, top 400 and height 300 give 550, which is inside a 300..800 band.
        int center = location[1] + player.getHeight() / 2;
        return center >= rangeTop && center <= rangeBottom;
    }
}
