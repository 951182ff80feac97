// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a view that takes the URL and the play,
// pause, resume, fullscreen and release calls, keeps their state and calls the callback given to
// it. It decodes and renders no video: it shows only its cover (thumb) view and its buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private int state = CURRENT_STATE_NORMAL;
    private boolean fullscreen;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private File cachePath;
    private boolean looping;
    private String playTag = "";
    private int playPosition = -1;
    private boolean touchWiget = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean showFullAnimation;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cover stays shown while playing, whereas the library hides it once the video
        // renders.
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xffffffff);
        titleTextView.setPadding(96, 24, 24, 24);
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // In full screen the back button leaves it.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quitFullscreen();
            }
        });
    }

    /** Takes the URL and its options; playback waits for startPlayLogic. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.cachePath = cachePath;
        this.title = title;
        titleTextView.setText(title);
    }

    /** Starts playing: the shared slot takes this player and the callback hears onPrepared. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        // Nothing to load, so it is prepared at once.
        state = CURRENT_STATE_PLAYING;
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            state = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            state = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        quitFullscreen();
        state = CURRENT_STATE_NORMAL;
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isInPlayingState() {
        return state != CURRENT_STATE_NORMAL;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Marks the player full screen (the view stays where it is) and tells the callback. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            return;
        }
        fullscreen = true;
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, this);
        }
    }

    private void quitFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /**
     * Always this view here; the library returns its separate full-screen player while in full
     * screen.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** The cover shown in place of the video. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /**
     * Only stored: this stub takes no audio focus, so losing audio never releases the player,
     * unlike the library.
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }
}
