// Stand-in for the NetEase IM UI kit's BaseMultiItemFetchLoadAdapter: a RecyclerView adapter over
// a list of items with several row types (the message list's base).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data = new ArrayList<>();

    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the items and redraws the rows. */
    public void setNewData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
