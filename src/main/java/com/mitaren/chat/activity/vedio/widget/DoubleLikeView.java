/*
 * A clickable frame. Each startAnimator call adds a heart image at the touch point, grows, fades
 * and lifts it, then removes it.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitaren.chat.R;

/**
 * 盖在视频上的触摸层：双击点赞时在手指处冒出一颗放大、淡出的红心
 */
public class DoubleLikeView extends FrameLayout {
    private static final int SIZE_DP = 80;

    public DoubleLikeView(Context context) {
        this(context, null);
    }

    public DoubleLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void startAnimator(MotionEvent e) {
        // 80 dp converted to pixels: density 3 gives 240 px.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.give_like);
        LayoutParams lp = new LayoutParams(size, size);
        // The heart is centred horizontally on the finger with its bottom edge at the finger. With
        // size 240 and a touch at (500, 800), the margins are 380 and 560.
        lp.leftMargin = (int) e.getX() - size / 2;
        lp.topMargin = (int) e.getY() - size;
        addView(heart, lp);
        // A random tilt between -20 and 20 degrees, so repeated hearts do not line up.
        heart.setRotation((float) (Math.random() * 40 - 20));
        heart.animate().scaleX(1.6f).scaleY(1.6f).alpha(0f).translationY(-size).setDuration(700)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the view in the end action keeps hearts from piling up after
                        // many taps.
                        removeView(heart);
                    }
                }).start();
    }
}
