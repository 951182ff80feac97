/*
 * Binds each MeGiftBean into a cell that shows the gift name and count, with the image loaded
 * through the GlideUtil head-image loader.
 */
package com.mitaren.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.MeGiftBean;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.GlideUtil;

import java.util.List;

public class GiftMeAdapter extends BaseQuickAdapter<MeGiftBean, BaseViewHolder> {

    public GiftMeAdapter(int layoutResId, List<MeGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeGiftBean item) {
        // This gives two lines, for example "Rose" over "x3" for a count of 3.
        helper.setText(R.id.tv_gift_num, item.getPresentName() + "\nx" + item.getCount());
        GlideUtil.getInstance().loadHeadImg(mContext, (ImageView) helper.getView(R.id.iv_logo), item.getImagePath());
    }
}
