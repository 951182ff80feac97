/*
 * Lays out children in rows. It wraps when the next child would pass the available width, or puts
 * each child on its own row when orientation is not 0. onMeasure measures the children and runs
 * place without layout to get the height. onLayout runs the same walk with layout on, so both
 * passes agree. The setters request a new layout.
 */
package com.mitaren.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：水平方向（0）时子 view 排满一行后换行，其他方向时每个子 view 独占一行
 */
public class FlowLayout extends ViewGroup {
    private int orientation;
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's width spec but an unlimited height, so each one reports its
        // natural height.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = place(width - getPaddingLeft() - getPaddingRight(), false);
        // The width is always the full spec size. The height is the walked height plus padding,
        // limited by resolveSize to the height spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the measured children row by row, laying them out if asked. Returns the used height. */
    private int place(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only when something already sits on it (x > 0), so a child wider than
            // maxWidth still gets a row of its own. For example, with maxWidth 300, spacing 10 and
            // widths 120, 120, 120, x runs 0, 130, 260; since 260+120 > 300, the third child
            // starts a new row.
            if (x > 0 && (orientation != 0 || x + w > maxWidth)) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            // Spacing is added after every child, including the last one on a row. The wrap test
            // then adds the next width to this x.
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row's height is counted, but no vertical spacing is added after it. With no
        // visible children the result is 0.
        return y + rowHeight;
    }
}
