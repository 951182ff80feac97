/*
 * Binds each VideoGiftBean into a dialog gift cell: its name and price as text, and its image
 * loaded through the shared GlideUtil head-image loader into iv_logo.
 */
package com.mitaren.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.VideoGiftBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.GlideUtil;

import java.util.List;

public class DialogGiftAdapter extends BaseQuickAdapter<VideoGiftBean, BaseViewHolder> {

    public DialogGiftAdapter(int layoutResId, List<VideoGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoGiftBean item) {
        helper.setText(R.id.tv_gift_name, item.getName());
        helper.setText(R.id.tv_gift_price, item.getPrice());
        // The gift picture goes through the same loader used for member avatars, so it gets
        // whatever options that loader applies.
        GlideUtil.getInstance().loadHeadImg(mContext, (ImageView) helper.getView(R.id.iv_logo), item.getImagePath());
    }
}
