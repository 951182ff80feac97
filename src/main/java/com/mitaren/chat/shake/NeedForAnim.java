/*
 * Builds the shake screen's animations and turns their start and end events into Handler messages,
 * using TestActivity's message codes. Both halves use the same translate, which moves by half
 * their own height and then reverses back. Only the upper half reports, so its end marks the
 * moment both halves have closed again. The fade-in and fade-out report only when they end.
 */
package com.mitaren.chat.shake;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 摇一摇的动画：上下两半分开再合拢，结果框淡入淡出；各阶段结束时给 TestActivity 的 Handler 发消息。
 */
public class NeedForAnim {
    /**
     * The class holds no state, so one shared instance can hand out new Animation objects on every
     * call.
     */
    private static final NeedForAnim INSTANCE = new NeedForAnim();
    private static final long DURATION = 600;

    public static NeedForAnim getInstance() {
        return INSTANCE;
    }

    /** 上半部分向上分开再合拢：开始时显示手柄线，结束时去取结果 */
    public Animation getUpAnim(Handler handler) {
        Animation anim = split(-0.5f);
        // The lower half gets no listener, so only this animation's start and end reach the
        // Handler.
        anim.setAnimationListener(new Notify(handler, TestActivity.HAND_ANIM_START, TestActivity.HAND_ANIM_END));
        return anim;
    }

    public Animation getDownAnim() {
        return split(0.5f);
    }

    public Animation getResultVisibleAnim(Handler handler) {
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(DURATION);
        anim.setAnimationListener(new Notify(handler, 0, TestActivity.RESULT_ANIM_VISIBLE_END));
        return anim;
    }

    public Animation getResultGoneAnim(Handler handler) {
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(DURATION);
        anim.setAnimationListener(new Notify(handler, 0, TestActivity.RESULT_ANIM_GONE_END));
        return anim;
    }

    private Animation split(float toY) {
        // The translation is relative to the view itself: toY -0.5 moves it up by half its height
        // and 0.5 moves it down; X stays at 0.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(DURATION);
        // One repeat in REVERSE mode plays the move out and then back. Each run therefore takes 2
        // × 600 ms = 1200 ms and ends where it started.
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        return anim;
    }

    private static class Notify implements Animation.AnimationListener {
        private final Handler handler;
        private final int start;
        private final int end;

        Notify(Handler handler, int start, int end) {
            this.handler = handler;
            this.start = start;
            this.end = end;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // A start code of 0 sends no start message; both fade animations pass 0.
            if (start != 0) {
                handler.sendEmptyMessage(start);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The end message is sent only after the reversed repeat has finished.
            handler.sendEmptyMessage(end);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
