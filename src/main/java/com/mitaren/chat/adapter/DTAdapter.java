/*
 * Binds one feed post (DTBean) into a list row: the like state, the greeting button style, the sex
 * badge, the VIP and SVIP tags, a time/city/view-count line, the avatar, the counters and an
 * optional image grid. Taps on the avatar, like area, greeting button and share icon are
 * registered as child clicks and handled by the adapter's child-click listener. Taps on grid
 * images go to the OnImageClickListener given through setOnImageClickListener. Every conditional
 * sets both of its states, because recycled rows still carry the previous item's styling.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.FriendsCircleImageLayout;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.StringUtils;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

public class DTAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {

    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }

    private OnImageClickListener mOnImageClickListener;

    public DTAdapter(int layoutResId, List<DTBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTBean item) {
        // These ids are delivered through BaseQuickAdapter's item-child click callback, not
        // through listeners attached here.
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.zanLinear);
        helper.addOnClickListener(R.id.tv_say_hello);
        helper.addOnClickListener(R.id.iv_share);

        ImageView zanLogo = helper.getView(R.id.zanLogo);
        // Any sfdz value other than 0 shows the selected like icon.
        if (item.getSfdz() == 0) {
            zanLogo.setImageResource(R.mipmap.ic_zan_gray_normal);
        } else {
            zanLogo.setImageResource(R.mipmap.ic_zan_selected);
        }

        helper.setText(R.id.tv_dt_age, item.getAge());
        helper.setText(R.id.tv_dt_name, item.getMemberName());
        helper.setText(R.id.tv_dt_desc, item.getContent());

        // Only sfdc equal to 1 gets the gray background; every other value gets the orange
        // gradient.
        if (item.getSfdc() == 1) {
            helper.setBackgroundRes(R.id.tv_say_hello, R.drawable.btn_gray30_shape);
        } else {
            helper.setBackgroundRes(R.id.tv_say_hello, R.drawable.btn_orange_gradient_shape);
        }

        View sex_bg = helper.getView(R.id.sex_bg);
        ImageView sex_logo = helper.getView(R.id.sex_logo);
        // Only the exact string "男" (male) picks the man badge; any other value, including null,
        // falls to the woman badge.
        if (item!= null && "男".equals(item.getSex())) {
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }

        TextView vip_bg = helper.getView(R.id.vip_bg);
        // The tag is shown only for the exact value "是" (yes); anything else hides it with GONE,
        // so it takes no space.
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

        // Builds "relative time · city · N人看过", leaving out the city segment when it is empty. For
        // example, a relative time T, city "上海" and readNum 12 give "T · 上海 · 12人看过".
        String time = TimeUtils.computeFromNowStr(item.getAddDate());
        if (!StringUtils.isEmpty(item.getCity())) {
            time = time + " · " + item.getCity();
        }
        time = time + " · " + item.getReadNum() + "人看过";
        TextView time_address_look = helper.getView(R.id.time_address_look);
        time_address_look.setText(time);

        ImageViewPlus iv_logo = helper.getView(R.id.iv_logo);
        GlideUtil.getInstance().loadHeadImg(mContext, iv_logo, item.getHeadPic());

        helper.setText(R.id.zanNum, item.getZanNum() + "");
        helper.setText(R.id.plNum, item.getPlNum());


        // Whether the grid is shown depends on getPicList, but the URLs placed in it come from
        // getImgs.
        if (!RxDataTool.isEmpty(item.getPicList())) {
            ((FriendsCircleImageLayout) helper.getView(R.id.circle_layout)).setImageUrls(item.getImgs());
            ((FriendsCircleImageLayout) helper.getView(R.id.circle_layout)).setSpacing(10f);

            ((FriendsCircleImageLayout) helper.getView(R.id.circle_layout)).setOnItemClickListener(new FriendsCircleImageLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // The row position is read when the tap happens, so it still matches the item
                    // after rows above it were inserted or removed.
                    mOnImageClickListener.onItemClick(view, index, helper.getAdapterPosition());
                }
            });
            // The grid is hidden again in the else branch so that a recycled row does not keep the
            // previous post's images.
            helper.getView(R.id.circle_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.circle_layout).setVisibility(View.GONE);
        }

    }


    /**
     * The listener receives the image index within the grid and the adapter position of the row.
     */
    public interface OnImageClickListener {
        void onItemClick(View view, int index, int position);
    }

}
