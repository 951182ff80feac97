/*
 * Binds each KeFuEntity as one row that shows only its title in tvContent. KeFuMsgAdapter uses it
 * for the nested list when a row holds other than one entry, and attaches its own item click
 * listener to it.
 */
package com.mitaren.chat.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.KeFuEntity;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 用于列表展示
 */
public class KeFuMsgDetailAdapter extends BaseQuickAdapter<KeFuEntity, BaseViewHolder> {
    private OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }

    public KeFuMsgDetailAdapter(int layoutResId, @Nullable List<KeFuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KeFuEntity item) {


        helper.setText(R.id.tvContent, item.getTitle());
    }


    public interface OnImageClickListener {
        void onItemClick(View childview, int position, int pos);
    }

}
