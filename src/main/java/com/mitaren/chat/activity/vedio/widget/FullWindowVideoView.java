/*
 * A VideoView that fills all the space its parent allows instead of keeping the video's aspect
 * ratio.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullWindowVideoView extends VideoView {


    public FullWindowVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWindowVideoView(Context context) {
        super(context);
    }

    /**
     * With a suggested size of 0, an EXACTLY or AT_MOST spec gives its full size and an
     * UNSPECIFIED spec gives 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

}
