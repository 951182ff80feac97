/*
 * Binds each comment (MessageBean) in a dialog list: the relative time, the text, the age and the
 * name, plus the avatar loaded through Glide and a sex badge. Taps on the avatar are registered as
 * a child click for the adapter's child-click listener.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

public class DialogCommentAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public DialogCommentAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.addOnClickListener(R.id.iv_logo);
        helper.setText(R.id.tv_comment_time, TimeUtils.computeFromNowStr(item.getAddDate()));
        helper.setText(R.id.tv_comment_desc, item.getContent());
        // Concatenation makes the age a String, so the text overload of setText is used.
        helper.setText(R.id.tv_dt_age,item.getAge()+"");
        helper.setText(R.id.tv_comment_name, item.getMemberName());

        // The avatar is loaded with Glide's default options, without the shared GlideUtil
        // head-image loader that the other adapters use.
        Glide.with(mContext).load(item.getHeadPic()).into((ImageViewPlus)helper.getView(R.id.iv_logo));

        View sex_bg = helper.getView(R.id.sex_bg);
        ImageView sex_logo = helper.getView(R.id.sex_logo);
        // Only the exact string "男" selects the man icon and background; every other value gets
        // the woman styling.
        if (item.getSex().equals("男")){
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        }else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
    }
}
