/*
 * Click callback for list rows, passing the row's position and the clicked view.
 */
package com.mitaren.chat.utils;

import android.view.View;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {
    void onItemClick(int position, View v);
}
