/*
 * Draws a white bar from the left edge whose width is the played share of the view, and can pulse
 * its own alpha in a loop. setProgress takes that share from a VideoView's duration.
 * startAnimation, pause, resume, end and cancelAnimation all act on the one ValueAnimator held in
 * glow, and cancel resets both animation and bar.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * 视频底部的细进度条：setProgress 按播放位置画出已播部分，缓冲时用闪烁动画提示
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private ValueAnimator glow;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(int position, VideoView videoView) {
        int duration = videoView.getDuration();
        // The share is capped at 1, and is 0 while the duration is not positive. Position 30000 of
        // 120000 gives 0.25, a quarter of the width.
        fraction = duration > 0 ? Math.min(1f, position * 1f / duration) : 0f;
        invalidate();
    }

    /** 开始缓冲闪烁 */
    public void startAnimation() {
        // Cancelling first keeps a single animator alive across repeated calls.
        cancelAnimation();
        glow = ValueAnimator.ofFloat(0.2f, 1f);
        glow.setDuration(600);
        glow.setRepeatMode(ValueAnimator.REVERSE);
        glow.setRepeatCount(ValueAnimator.INFINITE);
        // Alpha swings between 0.2 and 1, taking 600 ms in each direction.
        glow.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));
        glow.start();
    }

    public void cancelAnimation() {
        if (glow != null) {
            glow.cancel();
            glow = null;
        }
        // Restores full opacity, since a cancelled animator leaves alpha wherever it stopped.
        setAlpha(1f);
    }

    public void pause() {
        if (glow != null) {
            glow.pause();
        }
    }

    public void resume() {
        if (glow != null) {
            glow.resume();
        }
    }

    /** 停在动画的终点 */
    public void end() {
        if (glow != null) {
            glow.end();
        }
    }

    /** 停止动画并清空进度 */
    public void cancel() {
        cancelAnimation();
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filled from x = 0 to width × fraction.
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
