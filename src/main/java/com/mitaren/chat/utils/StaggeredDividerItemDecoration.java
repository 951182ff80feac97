/*
 * Spaces the items of a staggered grid evenly. The outer edges and the gaps between columns all
 * get spacing pixels. Every item gets spacing below it, and items in the first spanCount positions
 * also get it above.
 */
package com.mitaren.chat.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流的间隔：列与列、行与行之间留出 spacing dp，左右两边各留一半
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float spacingDp, int spanCount) {
        // Converts dp to pixels, rounded to the nearest pixel; for example, 8 dp at density 2.75
        // gives 22.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager; the span index is the item's column.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The left and right shares add up so that each gap and both outer edges equal spacing.
        // For example, with spacing 22 and 2 columns, column 0 gets 22 on the left and 11 on the
        // right, and column 1 gets 11 and 22.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
