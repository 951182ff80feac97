// Stand-in for GSYVideoPlayer's GSYVideoManager: the one shared playback slot. It knows the player
// that plays now and pauses, resumes or releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.release();
        }
    }

    /** Called by a player that starts: any other player in the slot is released first. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Called by a player that is released. */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** Kept for the players; the stand-in makes no sound either way. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
