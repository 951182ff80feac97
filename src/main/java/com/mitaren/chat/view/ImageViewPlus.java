/*
 * Clips the picture to a circle: it saves the canvas, applies a circular path, draws as a normal
 * ImageView and then restores.
 */
package com.mitaren.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round ImageView (head pictures): draws its picture clipped to the largest centred circle.
 */
public class ImageViewPlus extends AppCompatImageView {
    private final Path clip = new Path();

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The path is rebuilt on every draw so a size change is picked up. For example, a 200×120
        // view clips to a circle of radius 60 centred at (100, 60).
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // The restore removes the clip, so later drawing on the same canvas is not limited to the
        // circle.
        canvas.restore();
    }
}
