/*
 * Binds VideoGiftBean items into gift cells of a fixed height given to the constructor. Each cell
 * shows the price with the "金币" suffix, the name, and the image loaded through Glide. No data list
 * is passed to the constructor, so items have to be supplied to the adapter later.
 */
package com.mitaren.chat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.VideoGiftBean;
import com.mitaren.chat.R;

public class GiftListAdapter extends BaseQuickAdapter<VideoGiftBean, BaseViewHolder> {

    private int mHeiht;

    public GiftListAdapter(int layoutResId, int height) {
        super(layoutResId);
        mHeiht = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoGiftBean item) {
        LinearLayout ll_gift = helper.getView(R.id.ll_gift);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_gift.getLayoutParams();
        // The height is forced again on every bind. The cast requires that ll_gift sits inside a
        // LinearLayout; with any other parent it throws ClassCastException.
        layoutParams.height = mHeiht;
        ll_gift.setLayoutParams(layoutParams);

        // A price of 10, for example, is shown as "10金币".
        helper.setText(R.id.tv_gift_number, item.getPrice() + "金币");
        helper.setText(R.id.tv_gift_name, item.getName());
        Glide.with(mContext).load(item.getImagePath()).into((ImageView) helper.getView(R.id.iv_gift));
    }
}
