/*
 * Lists the people who have taken up a wish and shows each record's state along with the buttons
 * the viewer may use. Two ids decide what appears: the wish publisher's id given to the
 * constructor, and the logged-in id read from SharedHelper on every bind. The publisher sees
 * agree/reject on a new record and a confirm button once the helper reports completion. The helper
 * sees a complete button while the work is in progress. Taps on the avatar, status text and both
 * buttons go to the base adapter's child-click listener.
 */
package com.mitaren.chat.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.WishRecordBean;
import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

/**
 * 愿望清单实现点亮列表适配器
 */
public class WishAllRecordAdapter extends BaseQuickAdapter<WishRecordBean, BaseViewHolder> {
    /**
     * Id of the wish's publisher; equals is called on it for statuses 0 and 2, so it must be
     * non-null.
     */
    private String dtMemberId;

    public WishAllRecordAdapter(int layoutResId, List<WishRecordBean> data,String dtMemberId) {
        super(layoutResId, data);
        this.dtMemberId = dtMemberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, WishRecordBean item) {
        helper.setText(R.id.tv_comment_time, item.getAddDate());
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.tv_status);
        helper.addOnClickListener(R.id.btn_jujue);
        helper.addOnClickListener(R.id.btn_tongyi);
        helper.setText(R.id.tv_dt_age,item.getAge());
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView btn_tongyi = helper.getView(R.id.btn_tongyi);
        TextView btn_jujue = helper.getView(R.id.btn_jujue);
        // Read again for every row, so a change of logged-in account shows up on the next bind.
        String memberId = SharedHelper.readId(mContext);
        // Only statuses 0, 1, 2, 21 and 3 are handled; for any other value no branch runs, and a
        // recycled row keeps the status text and button states from its previous item.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_status,"已接单");
            // The status text is set but hidden for a new record, so the row shows only the
            // publisher's buttons or nothing at all.
            helper.setVisible(R.id.tv_status,false);
            tv_status.setTextColor(Color.parseColor("#02CFA5"));//颜色
            if (this.dtMemberId.equals(memberId)){//动态发布者
                btn_tongyi.setText("同意");
                btn_tongyi.setVisibility(View.VISIBLE);
                btn_jujue.setVisibility(View.VISIBLE);
            }else{
                btn_tongyi.setVisibility(View.GONE);
                btn_jujue.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status,"实现中");
            helper.setVisible(R.id.tv_status,true);
            tv_status.setTextColor(Color.parseColor("#3B89F8"));
            // Here the button goes to the record's own member, the helper, not to the publisher;
            // memberId must be non-null because equals is called on it.
            if (memberId.equals(item.getMemberId())){
                btn_tongyi.setText("完成");
                btn_tongyi.setVisibility(View.VISIBLE);
                btn_jujue.setVisibility(View.GONE);
            }else{
                btn_tongyi.setVisibility(View.GONE);
                btn_jujue.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 2) {
            // The button label is set before the check, so non-publishers still get it even though
            // their button is hidden.
            btn_tongyi.setText("确定");
            helper.setVisible(R.id.tv_status,true);
            tv_status.setTextColor(Color.parseColor("#049A30"));
            if (this.dtMemberId.equals(memberId)){//动态发布者
                btn_tongyi.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status,"对方已帮您完成");
            }else{
                btn_tongyi.setVisibility(View.GONE);
                helper.setText(R.id.tv_status,"已完成，等待对方确认");
            }
            // Rejecting is no longer offered once the helper has reported completion, whoever is
            // viewing.
            btn_jujue.setVisibility(View.GONE);
        } else if (item.getStatus() == 21) {
            helper.setText(R.id.tv_status,"已完成");
            helper.setVisible(R.id.tv_status,true);
            tv_status.setTextColor(Color.parseColor("#049A30"));
            btn_tongyi.setVisibility(View.GONE);
            btn_jujue.setVisibility(View.GONE);
        }else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status,"已拒绝");
            helper.setVisible(R.id.tv_status,true);
            tv_status.setTextColor(Color.parseColor("#999999"));
            btn_tongyi.setVisibility(View.GONE);
            btn_jujue.setVisibility(View.GONE);
        }
        View sex_bg=helper.getView(R.id.sex_bg);
        ImageView sex_logo =helper.getView(R.id.sex_logo);
        // Any sex value other than "男", null included, takes the female icon and background.
        if ("男".equals(item.getSex())) {//男
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        helper.setText(R.id.tv_comment_name, item.getMemberName());
        // No placeholder or error image is set, so an avatar that fails to load leaves whatever
        // the recycled view already showed.
        Glide.with(mContext).load(item.getHeadPic()).into((ImageViewPlus) helper.getView(R.id.iv_logo));
    }
}
