/*
 * Binds WishListBean rows: the poster's profile tags, the wish text and time, a preview image, and
 * an action button. The button's text and style depend on who owns the wish and whether it is
 * finished. Ownership is decided by comparing getMemberId with the id returned by
 * SharedHelper.readId. Clicks on the action button, avatar and share icon are only registered here
 * and reported through the adapter's item child click listener. The preview image opens
 * NetPicShowActivity directly.
 */
package com.mitaren.chat.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.TimeUtils;
import com.vondear.rxtool.RxActivityTool;

import java.io.Serializable;
import java.util.List;

/**
 * 用于列表展示
 */
public class OtherWishAdapter extends BaseQuickAdapter<WishListBean, BaseViewHolder> {
    private OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }

    public OtherWishAdapter(int layoutResId, @Nullable List<WishListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WishListBean item) {
        // These three child clicks reach the owning screen's item child click listener; the
        // adapter does not react to them itself.
        helper.addOnClickListener(R.id.tv_wish_go);
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.iv_share);
        ImageView tv_wish_finish = helper.getView(R.id.tv_wish_finish);
        TextView tv_wish_go = helper.getView(R.id.tv_wish_go);

        // getMemberId must be non-null. There are four cases. Own wish with status 0 shows "完成愿望".
        // Own wish with any other status shows the finish image. Another member's wish with status
        // 0 shows " 帮TA完成 ". Another member's wish with any other status shows the finish image.
        if (item.getMemberId().equals(SharedHelper.readId(mContext))) {
            if (item.getStatus() == 0) {//未完成
                helper.setText(R.id.tv_wish_go, "完成愿望");
                helper.setVisible(R.id.tv_wish_go, true);
                tv_wish_finish.setVisibility(View.GONE);

            } else {
                helper.setVisible(R.id.tv_wish_go, false);
                tv_wish_finish.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getStatus() == 0) {//未完成
                helper.setText(R.id.tv_wish_go, " 帮TA完成 ");
                helper.setVisible(R.id.tv_wish_go, true);
                // Only the button background depends on getCanHelp: non-zero gives gray and zero
                // gives orange. The button stays visible in both cases.
                if (item.getCanHelp() != 0) {
                    tv_wish_go.setBackgroundResource(R.drawable.btn_gray_20_shape);
                } else {
                    tv_wish_go.setBackgroundResource(R.drawable.btn_orange_shape);
                }
                tv_wish_finish.setVisibility(View.GONE);

            } else {
                helper.setVisible(R.id.tv_wish_go, false);
                tv_wish_finish.setVisibility(View.VISIBLE);
            }
        }


        View sexBg = helper.getView(R.id.sex_bg);
        ImageView sex = helper.getView(R.id.sex_logo);
        // getSex is dereferenced directly, so it must be non-null. Any value other than "男" takes
        // the woman branch.
        if (item.getSex().equals("男")) {
            sex.setImageResource(R.mipmap.man);
            sexBg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex.setImageResource(R.mipmap.woman);
            sexBg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        TextView vip_bg = helper.getView(R.id.vip_bg);
        if ("是".equals(item.getMemberLevel())) {
            vip_bg.setVisibility(View.VISIBLE);
            vip_bg.setText("VIP");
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

        helper.setText(R.id.tv_wish_age, item.getAge() + "");
        helper.setText(R.id.tv_wish_name, item.getMemberName());
        helper.setText(R.id.tv_wish_desc, item.getContent());
        helper.setText(R.id.tv_wish_time, TimeUtils.computeFromNowStr(item.getAddDate()));
        GlideUtil.getInstance().loadHeadImg(mContext, (ImageView) helper.getView(R.id.iv_logo), item.getHeadPic());
        ImageView imageView = helper.getView(R.id.item_image);
        // The preview loads from getPicList, while a tap passes getImgs to the viewer, so the two
        // getters feed different things.
        Glide.with(mContext)
                .load(item.getPicList())
                .centerCrop()
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The viewer opens at index 0. getImgs must return a Serializable object, or the
                // cast throws ClassCastException.
                bundle.putInt("item", 0);
                bundle.putSerializable("listPath", (Serializable) item.getImgs());
                RxActivityTool.skipActivity(mContext, NetPicShowActivity.class, bundle);
            }
        });

    }

    public interface OnImageClickListener {
        void onItemClick(View childview, int position, int pos);
    }
}
