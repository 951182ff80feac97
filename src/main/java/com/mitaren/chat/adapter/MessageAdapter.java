/*
 * Binds MessageBean rows with a relative comment time, the content, age, member name, avatar, and
 * a sex icon with its badge. Avatar taps are not handled here. They are registered as child clicks
 * and reported to whatever item child click listener the owning screen sets on this adapter.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

/**
 * 用于列表展示
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageBean item) {
        helper.addOnClickListener(R.id.iv_logo);
        helper.setText(R.id.tv_comment_time, TimeUtils.computeFromNowStr(item.getAddDate()));
        helper.setText(R.id.tv_comment_desc, item.getContent());
        helper.setText(R.id.tv_dt_age, item.getAge() + "");
        helper.setText(R.id.tv_comment_name, item.getMemberName());
        // Loads the avatar with no placeholder or transform. The cast requires iv_logo to be an
        // ImageViewPlus.
        Glide.with(mContext).load(item.getHeadPic()).into((ImageViewPlus) helper.getView(R.id.iv_logo));
        View sexBg = helper.getView(R.id.sex_bg);
        ImageView sexImg = helper.getView(R.id.sex_logo);
        // Unlike the "男".equals form, this calls equals on getSex(), so getSex() must be non-null.
        // Any value that does not match takes the woman branch.
        if (item.getSex().equals("男")) {
            sexImg.setImageResource(R.mipmap.man);
            sexBg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sexImg.setImageResource(R.mipmap.woman);
            sexBg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
    }
}
