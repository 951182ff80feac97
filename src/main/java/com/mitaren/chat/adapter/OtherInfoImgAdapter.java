/*
 * Shows a list of image URLs, loading each string directly into iv_dt_img.
 */
package com.mitaren.chat.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

import java.util.List;

/**
 * 用于列表展示
 */
public class OtherInfoImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OtherInfoImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // CenterCrop runs before RoundedCorners(20), so the cropped image gets corners with a
        // 20-pixel radius.
        Glide.with(mContext).load(item).transform(new CenterCrop(), new RoundedCorners(20)).into((ImageViewPlus) helper.getView(R.id.iv_dt_img));
    }
}
