/*
 * Binds each wish in the all-wishes list to its row and picks the action button by comparing the
 * wish's member id with the logged-in id from SharedHelper. For the owner, an open wish (status 0)
 * gets an orange "complete" button. For anyone else, it gets a "help" button whose background
 * depends on canHelp. A finished wish hides the button and shows the finished badge instead. Taps
 * on the button, avatar and share icon go through the base adapter's child-click mechanism, while
 * a tap on the picture opens WishMsgActivity directly for a result.
 */
package com.mitaren.chat.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.TimeUtils;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

/**
 * Rows come from the layout id passed in; each list entry is a WishListBean.
 */
public class WishAllAdapter extends BaseQuickAdapter<WishListBean, BaseViewHolder> {
    public WishAllAdapter(int layoutResId, List<WishListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WishListBean item) {
        // Only registers the child views with the base adapter; what each tap does is decided by
        // whoever sets the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_wish_go);
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.iv_share);
        ImageView tv_wish_finish = helper.getView(R.id.tv_wish_finish);
        TextView tv_wish_go = helper.getView(R.id.tv_wish_go);
        // item.getMemberId() must be non-null here because equals is called on it.
        if (item.getMemberId().equals(SharedHelper.readId(mContext))) {// 登录的用户
            // 0  未完成
            if (item.getStatus() == 0) {
                tv_wish_go.setText(" 完成愿望 ");
                tv_wish_go.setBackgroundResource(R.drawable.btn_orange_shape);
                helper.setVisible(R.id.tv_wish_go, true);
                // The button and the finished badge are set in both branches of each case, so a
                // recycled row never shows both at once.
                tv_wish_finish.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.tv_wish_go, false);
                tv_wish_finish.setVisibility(View.VISIBLE);
            }
        } else {// 跟登录用户非自己
            if (item.getStatus() == 0) { // 帮Ta实现
                tv_wish_go.setText(" 帮TA实现 ");
                helper.setVisible(R.id.tv_wish_go, true);
                // The button stays visible and still registered for clicks when canHelp is
                // non-zero; only its background changes to gray, and a zero value gives orange.
                if (item.getCanHelp() != 0)
                    tv_wish_go.setBackgroundResource(R.drawable.btn_gray_20_shape);//按钮选择背景
                else
                    tv_wish_go.setBackgroundResource(R.drawable.btn_orange_shape);
                tv_wish_finish.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.tv_wish_go, false);
                tv_wish_finish.setVisibility(View.VISIBLE);
            }
        }

        //性别
        View sex_bg = helper.getView(R.id.sex_bg);
        ImageView sex_logo = helper.getView(R.id.sex_logo);
        // Calling equals on the literal tolerates a null sex, so null or any value other than "男"
        // gets the female icon and background.
        if ("男".equals(item.getSex())) {//男
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        TextView vip_bg = helper.getView(R.id.vip_bg);
        TextView vip_super_bg = helper.getView(R.id.vip_super_bg);
        vip_bg.setText("VIP");
        vip_super_bg.setText("SVIP");
        //用户年龄
        helper.setText(R.id.tv_wish_age, "" + item.getAge());
        helper.setText(R.id.tv_wish_name, item.getMemberName());// 昵称
        // Type 0 shows the content as is; any other type adds a prefix, so type 1 with content "X"
        // displays "[私密] X".
        helper.setText(R.id.tv_wish_desc, (item.getType() == 0 ? "" : "[私密] ") + item.getContent());//愿望
        helper.setText(R.id.tv_wish_time, TimeUtils.computeFromNowStr(item.getAddDate()));//时间
        //加载头像
        GlideUtil.getInstance().loadHeadImg(mContext, (ImageView) helper.getView(R.id.iv_logo), item.getHeadPic());
        //图片
        ImageView personalImage = helper.getView(R.id.item_image);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item.
        personalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("wish", item);
                // The position is read when the tap happens, not when the row is bound, so it
                // matches the row's current place after inserts or removals.
                bundle.putInt("position", helper.getAdapterPosition());
                // mContext must be an Activity for this cast; request code 1 sends the result back
                // to that activity's onActivityResult.
                RxActivityTool.skipActivityForResult((Activity) mContext, WishMsgActivity.class, bundle, 1);
            }
        });
        // The same default image covers loading, a null model and a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default);
        // Cropping happens before rounding, so the 20-pixel corners are cut on the final cropped
        // bitmap.
        options = options.transform(new CenterCrop(), new RoundedCorners(20));
        Glide.with(mContext).load(item.getPicList()).apply(options).into(personalImage);
    }

    /**
     * Both int parameters are passed through as given; the shown code defines no meaning for the
     * second one.
     */
    public interface OnImageClickListener {
        void onItemClick(View view, int position, int positions);
    }

    private OnImageClickListener mOnImageClickListener;//定义接口变量

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }

}
