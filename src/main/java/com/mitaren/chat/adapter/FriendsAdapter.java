/*
 * Binds FriendsListBean rows for a relation list: the sex and age badge, the VIP and SVIP tags,
 * the real-name verification label, the nickname and the avatar. A status button is also bound,
 * and its text and background depend only on the type fixed when the adapter is built. Taps on
 * that button are registered as a child click, so the adapter's child-click listener handles
 * follow or unfollow.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.FriendsListBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<FriendsListBean, BaseViewHolder> {

    /**
     * Applies to the whole list, so a list showing a different relation kind needs its own adapter
     * instance.
     */
    private int type;

    public FriendsAdapter(int layoutResId, List<FriendsListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsListBean item) {
        helper.setText(R.id.age, item.getAge());

         ImageView sex = helper.getView(R.id.sex);
        View sex_age_bg = helper.getView(R.id.sex_age_bg);
        if (item.getSex().equals("男")) {
            sex.setImageResource(R.mipmap.man);
            sex_age_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex.setImageResource(R.mipmap.woman);
            sex_age_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        // This rewrites the age text set at the start of convert, now in String form, and this
        // value is what the row finally shows.
        helper.setText(R.id.age, item.getAge() + "");

        TextView vip_bg = helper.getView(R.id.vip_bg);
        // The tag shows only for the exact value "是"; otherwise it is GONE.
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

        // Only the string "1" shows the verification label; any other value, including null, hides
        // it.
        if ("1".equals(item.getRzStatus())) {
            helper.setVisible(R.id.tv_real_verify, true);
        } else {
            helper.setVisible(R.id.tv_real_verify, false);
        }

        helper.setText(R.id.tv_friends_name, item.getNcName());
        ImageViewPlus iv = helper.getView(R.id.iv_logo);
        GlideUtil.getInstance().loadHeadImg(mContext,iv,item.getHeadPic());


        helper.addOnClickListener(R.id.tv_friends_status);
        // Type values other than 0, 1 and 2 leave the text and background unchanged, whether they
        // come from the layout or from a recycled row.
        TextView statView = helper.getView(R.id.tv_friends_status);
        // Followed members (1) and friends (2) show "取消关注" on red; fans (0) show "关注Ta" on
        // orange.
        if (type == 1 || type == 2) {
            statView.setText("取消关注");
            statView.setBackgroundResource(R.drawable.btn_red_shape);
        } else if (type == 0) {
            statView.setText("关注Ta");
            statView.setBackgroundResource(R.drawable.btn_orange_shape);
        }

    }
}
