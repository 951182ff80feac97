/*
 * Pages a RecyclerView one item at a time and reports page changes to an OnViewPagerListener. A
 * PagerSnapHelper snaps scrolling to a single item. When scrolling goes idle, the snapped position
 * is compared with current. A change fires onPageRelease for the page left, if there was one, and
 * then onPageSelected for the new page. setOnSelect forces a selection callback after the next
 * layout, for cases where no scroll happens.
 */
package com.mitaren.chat.activity.vedio;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的视频列表：每次停在一页上，离开的页通知 onPageRelease，停下的页通知 onPageSelected。
 * setOnSelect(true) 让下一次布局完成后选中当前停留的页（打开页面、删除之后用）。
 */
public class DetailLayoutManager extends LinearLayoutManager {

    public interface OnViewPagerListener {
        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * Set by setOnSelect and cleared at the first completed layout that has children, so the
     * forced selection fires once.
     */
    private boolean select;
    /**
     * Last selected position. At -1 nothing has been selected yet, so the first selection sends no
     * release.
     */
    private int current = -1;

    public DetailLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public void setOnSelect(boolean select) {
        this.select = select;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The helper is attached only when no fling listener exists, because attachToRecyclerView
        // throws if a different OnFlingListener is already set.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Children are required so that findSnapView has a view to return.
        if (select && getChildCount() > 0 && recyclerView != null) {
            select = false;
            // 布局过程中不改动子 View，等这一帧结束再选中
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int position = pagePosition();
                    if (position != RecyclerView.NO_POSITION) {
                        current = position;
                        if (listener != null) {
                            // isBottom is true on the last item: for example, position 9 of 10
                            // items.
                            listener.onPageSelected(position, position == getItemCount() - 1);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts; positions passed during a drag or settle are ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int position = pagePosition();
        // Settling back on the same page fires nothing.
        if (position == RecyclerView.NO_POSITION || position == current) {
            return;
        }
        int left = current;
        current = position;
        if (listener != null) {
            if (left >= 0) {
                // isNext is true when moving to a higher position: 3 to 4 gives true, 4 to 3 gives
                // false.
                listener.onPageRelease(position > left, left);
            }
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    private int pagePosition() {
        // findSnapView returns the view the helper would snap to, and null when there are no
        // children.
        View view = snapHelper.findSnapView(this);
        return view == null ? RecyclerView.NO_POSITION : getPosition(view);
    }
}
