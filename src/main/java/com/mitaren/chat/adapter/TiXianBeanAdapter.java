/*
 * Shows each TiXianBean as a selectable amount, its money value followed by "元". The bean's
 * isCheck flag chooses between a highlighted style and a plain style.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.TiXianBean;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 用于列表展示
 */
public class TiXianBeanAdapter extends BaseQuickAdapter<TiXianBean, BaseViewHolder> {
    public TiXianBeanAdapter(int layoutResId, @Nullable List<TiXianBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiXianBean item) {
        TextView priceTv = helper.getView(R.id.priceTv);
        ImageView monthImg = helper.getView(R.id.monthImg);
        priceTv.setText(item.getMoney() + "元");
        View monthRelation = helper.getView(R.id.monthRelation);
        // Checked shows the marker with an orange border and orange text. Unchecked hides the
        // marker, with a gray border and color_333333 text. Setting both states on every bind
        // stops a reused row from keeping an old selection. For money of 50, the text reads "50元".
        if (item.isCheck()) {
            monthImg.setVisibility(View.VISIBLE);
            monthRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            monthImg.setVisibility(View.GONE);
            monthRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
