/*
 * Long-press callback for RecyclerView rows, passing the holder, the position and the pressed
 * view.
 */
package com.mitaren.chat.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目长按
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
