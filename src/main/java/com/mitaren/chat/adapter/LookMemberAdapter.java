/*
 * Fills a member row from a LookMemberListBean. Each row gets the age, a relative time that
 * TimeUtils.computeFromNowStr computes from getAddDate, a sex icon with a matching badge
 * background, optional VIP, SVIP and verification tags, the name from getNcName and the avatar.
 * Every optional view is shown or hidden on each bind because RecyclerView reuses row views, so a
 * badge left from a previous member would otherwise stay visible.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.LookMemberListBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

public class LookMemberAdapter extends BaseQuickAdapter<LookMemberListBean, BaseViewHolder> {

    public LookMemberAdapter(int layoutResId, @Nullable List<LookMemberListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookMemberListBean item) {
        helper.setText(R.id.age, item.getAge());
        helper.setText(R.id.time, TimeUtils.computeFromNowStr(item.getAddDate()));
        ImageView sex = helper.getView(R.id.sex);
        View sex_age_bg = helper.getView(R.id.sex_age_bg);
        // Calling equals on the literal is null-safe: any other value, including null, takes the
        // woman icon and background.
        if ("男".equals(item.getSex())) {
            sex.setImageResource(R.mipmap.man);
            sex_age_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex.setImageResource(R.mipmap.woman);
            sex_age_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        helper.setText(R.id.age, item.getAge() + "");
        TextView vip_bg = helper.getView(R.id.vip_bg);
        // The VIP tag appears only when getMemberLevel equals "是". getSuperVip controls the SVIP
        // tag the same way, so a member can show both tags.
        if ("是".equals(item.getMemberLevel())) {
            vip_bg.setText("VIP");
            vip_bg.setVisibility(View.VISIBLE);
        } else {
            vip_bg.setVisibility(View.GONE);
        }

        TextView vip_super_bg = helper.getView(R.id.vip_super_bg);
        if ("是".equals(item.getSuperVip())) {
            vip_super_bg.setText("SVIP");
            vip_super_bg.setVisibility(View.VISIBLE);
        } else {
            vip_super_bg.setVisibility(View.GONE);
        }
        // getRzStatus must equal the string "1". Null or any other value hides the tv_real_verify
        // tag.
        if ("1".equals(item.getRzStatus())) {
            helper.setVisible(R.id.tv_real_verify, true);
        } else {
            helper.setVisible(R.id.tv_real_verify, false);
        }
        helper.setText(R.id.tv_friends_name, item.getNcName());

        // The cast requires iv_logo in the row layout to be an ImageViewPlus. The GlideUtil
        // singleton does the loading.
        GlideUtil.getInstance().loadHeadImg(mContext, (ImageViewPlus) helper.getView(R.id.iv_logo), item.getHeadPic());

    }
}
