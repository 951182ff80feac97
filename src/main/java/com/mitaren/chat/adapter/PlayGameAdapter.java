/*
 * Shows each PlayGameBean as two images, taking drawable resource ids from the bean.
 */
package com.mitaren.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaren.chat.R;
import com.mitaren.chat.bean.PlayGameBean;

import java.util.List;

/**
 * 用于列表展示
 */
public class PlayGameAdapter extends BaseQuickAdapter<PlayGameBean, BaseViewHolder> {

    public PlayGameAdapter(int layoutResId, @Nullable List<PlayGameBean> data) {
        super(layoutResId, data);
    }

    /**
     * getName and getRight are passed to setImageResource, so both must hold valid drawable
     * resource ids.
     */
    @Override
    protected void convert(BaseViewHolder helper, PlayGameBean item) {
        ((ImageView) helper.getView(R.id.iv_name)).setImageResource(item.getName());
        ((ImageView) helper.getView(R.id.iv_right)).setImageResource(item.getRight());
    }
}
