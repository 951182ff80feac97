/*
 * Shows a list of image URLs as square cells in a three-column grid and loads each with Glide.
 * setImageUrls replaces all children and gives each a click callback with its index. onMeasure and
 * onLayout both take the cell size from the width through cellSize, so measuring and placement
 * stay in step. A single image becomes one larger square.
 */
package com.mitaren.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 朋友圈式的九宫格图片：一张时占三分之二宽，多张时每行三张，点击回调图片下标
 */
public class FriendsCircleImageLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private float spacing;
    private OnItemClickListener onItemClickListener;

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setImageUrls(List<String> urls) {
        // The old images are removed first, so a new list never mixes with the pictures of an
        // earlier one.
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // Copying the index into a final local gives each click lambda its own index.
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index);
                }
            });
            addView(image);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // With one picture, the cell is two thirds of the width; for example, 900 px gives a
            // 600 px square.
            return width * 2 / 3;
        }
        // With several pictures, three cells share the width minus two gaps. For example, width
        // 900 and spacing 15 give (900 - 30) / 3 = 290 px.
        return (int) ((width - spacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            getChildAt(i).measure(spec, spec);
        }
        // This is rounding-up division: 4 images give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // No gap is added after the last row, so 2 rows of 290 px with spacing 15 give a height of
        // 595. No images give a height of 0.
        int height = rows == 0 ? 0 : (int) (rows * cell + (rows - 1) * spacing);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // The column comes from i % 3 and the row from i / 3. For example, with cell 290 and
            // spacing 15, index 4 sits in column 1, row 1, at (305, 305).
            int left = (int) ((i % COLUMNS) * (cell + spacing));
            int top = (int) ((i / COLUMNS) * (cell + spacing));
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
