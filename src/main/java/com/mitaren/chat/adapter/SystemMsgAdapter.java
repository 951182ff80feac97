/*
 * Shows each SystemMsgBean as its getProperty text and its add date.
 */
package com.mitaren.chat.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 用于列表展示
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    public SystemMsgAdapter(int layoutResId, @Nullable List<SystemMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        // The text comes from getProperty, not getContent. The date is shown as stored, with no
        // relative-time formatting.
        helper.setText(R.id.msg_content, item.getProperty());
        helper.setText(R.id.msg_time, item.getAddDate());
    }
}
