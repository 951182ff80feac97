// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a player's options and hands them
// to a player in build(player).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class GSYVideoOptionBuilder {
    private boolean touchWiget = true;
    private View thumbImageView;
    private String url;
    private boolean cacheWithPlay;
    private File cachePath;
    private boolean lockLand;
    private boolean looping;
    private String playTag = "";
    private boolean showFullAnimation;
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    // Rotation, pause cover and full-screen lock have nothing to act on in a player that renders
    // nothing; they are only kept.
    private boolean rotateViewAuto = true;
    private boolean showPauseCover = true;
    private boolean needLockFull;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setCachePath(File cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        // Headers and title always go in as null here, so the player's title text stays empty; the
        // library's builder passes on the headers and title it was given.
        player.setUpLazy(url, cacheWithPlay, cachePath, null, null);
        player.setIsTouchWiget(touchWiget);
        player.setLockLand(lockLand);
        player.setLooping(looping);
        player.setPlayTag(playTag);
        player.setShowFullAnimation(showFullAnimation);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(callBack);
    }
}
