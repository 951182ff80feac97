/*
 * A GSY standard player whose thumbnail slot holds an ImageView. loadCoverImage fills that view
 * through Glide, and FIT_CENTER letterboxes it inside the player.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的播放器：封面取视频首帧，按视频比例缩放到屏幕内
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private final ImageView coverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover view is installed as the thumbnail in the constructor, so loadCoverImage can
        // be called as soon as the player exists.
        setThumbImageView(coverImage);
    }

    public void loadCoverImage(String url, int res, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(res).error(res);
        // Only positive dimensions resize the decoded image; otherwise Glide sizes it from the
        // view. res serves both while loading and on failure.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(getContext()).load(url).apply(options).into(coverImage);
    }
}
