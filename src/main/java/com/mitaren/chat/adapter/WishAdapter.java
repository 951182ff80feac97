/*
 * Binds wish entries. Whether the wish belongs to the current user and whether it is still open
 * decide between an action button and a finished marker. Each row also gets sex and VIP badges,
 * age, name, text, relative posting time and avatar. Taps on the avatar, the action button and
 * share reach the caller's item-child click listener, while a tap on the picture opens
 * NetPicShowActivity with the entry's image list.
 */
package com.mitaren.chat.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class WishAdapter extends BaseQuickAdapter<WishListBean, BaseViewHolder> {

    private OnImageClickListener mOnImageClickListener;


    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }

    public WishAdapter(int layoutResId, List<WishListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishListBean item) {


        helper.addOnClickListener(R.id.iv_logo);

        helper.addOnClickListener(R.id.tv_wish_go);

        helper.addOnClickListener(R.id.iv_share);

        ImageView tv_wish_finish = helper.getView(R.id.tv_wish_finish);
        TextView tv_wish_go = helper.getView(R.id.tv_wish_go);

        // Ownership compares the entry's memberId with the id kept by SharedHelper; a null
        // memberId throws here.
        if (item.getMemberId().equals(SharedHelper.readId(mContext))) {

            // Status 0 is an open wish; any other value hides the button and shows the finished
            // marker.
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_wish_go, "完成愿望");
                helper.setVisible(R.id.tv_wish_go, true);
                tv_wish_finish.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.tv_wish_go, false);
                tv_wish_finish.setVisibility(View.VISIBLE);
            }

        } else { //不是自己的愿望
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_wish_go, " 帮TA实现 ");

                helper.setVisible(R.id.tv_wish_go, true);
                // A nonzero canHelp only grays the button's background; the button stays visible
                // and its click still reaches the listener.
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


        View sex_bg = helper.getView(R.id.sex_bg);
        ImageView sex_logo = helper.getView(R.id.sex_logo);
        // Any sex other than "男", empty included, gets the female badge; a null sex throws.
        if (item.getSex().equals("男")) {
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }


        TextView vip_bg = helper.getView(R.id.vip_bg);
        // Each badge shows only for the exact value "是"; null or anything else hides it.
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

        ImageView item_image = helper.getView(R.id.item_image);
        // The viewer opens at index 0 with getImgs passed as Serializable, so that list must be
        // Serializable or the cast throws; the listener is replaced on each bind.
        item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                bundle.putInt("item", 0);
                bundle.putSerializable("listPath", (Serializable) item.getImgs());

                RxActivityTool.skipActivity(mContext, NetPicShowActivity.class, bundle);

            }
        })
        ;
        // The shown picture comes from getPicList, while the viewer receives getImgs.
        Glide.with(mContext)
                .load(item.getPicList())
                .centerCrop()
                .into(item_image);


    }


    /**
     * Callback type stored by setOnImageClickListener, carrying the tapped view, a position and a
     * child position.
     */
    public interface OnImageClickListener {
        void onItemClick(View view, int position, int childViewPos);
    }
}
