/*
 * Binds each DetailListBean into a row, writing its property text into tv_content and its add
 * date, unchanged, into tv_time.
 */
package com.mitaren.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.DetailListBean;
import com.mitaren.chat.R;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<DetailListBean, BaseViewHolder> {

    public DetailAdapter(int layoutResId, List<DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailListBean item) {
        helper.setText(R.id.tv_content,item.getProperty());
        helper.setText(R.id.tv_time,item.getAddDate());
    }
}
