/*
 * Lists the people who have taken up a wish, labelling two action texts by record status: 0 offers
 * agree/reject, 1 offers complete/not complete, and 2 and 3 show only a final label. The avatar,
 * status and cancel texts are registered as child-click views, so the actions live in the base
 * adapter's child-click listener.
 */
package com.mitaren.chat.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.WishRecordBean;
import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

/**
 * 愿望清单实现点亮列表适配器
 */
public class WishRecordAdapter extends BaseQuickAdapter<WishRecordBean, BaseViewHolder> {
    public WishRecordAdapter(int layoutResId, List<WishRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishRecordBean item) {
        helper.setText(R.id.tv_comment_time, item.getAddDate());
        // The status text stays clickable in every state, including 2 and 3 where it shows only a
        // final label, so the listener must check the status itself.
        helper.addOnClickListener(R.id.tv_status);
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.tv_cancel);
        // Statuses outside 0 to 3 match no branch and keep the texts and visibility left by the
        // row's previous item.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_status, "同意");
            helper.setText(R.id.tv_cancel, "拒绝");
            helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "完成");
            helper.setText(R.id.tv_cancel, "未完成");
            helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            // Only the status text changes here; the cancel text keeps its old label but is
            // hidden.
            helper.setText(R.id.tv_status, "已完成");
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status, "未完成");
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_comment_name, item.getMemberName());
        // No placeholder is set, so a failed load leaves the recycled view's earlier avatar in
        // place.
        Glide.with(mContext).load(item.getHeadPic()).into((ImageViewPlus) helper.getView(R.id.iv_logo));
    }
}
