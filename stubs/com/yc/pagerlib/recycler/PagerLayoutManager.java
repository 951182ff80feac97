// Stand-in for yc pagerlib PagerLayoutManager: a LinearLayoutManager that snaps one page at a time
// (PagerSnapHelper) and tells its OnPagerListener when the first layout is done and, when a
// scroll settles on another page, which page was left and which one is selected.
package com.yc.pagerlib.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPagerListener listener;
    private boolean initDone;
    private int currentPosition;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!initDone && getChildCount() > 0) {
            initDone = true;
            if (listener != null) {
                listener.onInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position == currentPosition) {
            return;
        }
        int left = currentPosition;
        currentPosition = position;
        if (listener != null) {
            listener.onPageRelease(position > left, left);
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
