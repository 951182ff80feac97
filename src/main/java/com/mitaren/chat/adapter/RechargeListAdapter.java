/*
 * Shows each RechargeBondBean as a selectable option with its gold amount and price. The bean's
 * isCheck flag alone decides the highlighted style. The adapter only reads that flag, so a new
 * selection appears after the owning screen updates the flags and notifies the adapter.
 */
package com.mitaren.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.RechargeBondBean;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 用于列表展示
 */
public class RechargeListAdapter extends BaseQuickAdapter<RechargeBondBean, BaseViewHolder> {
    public RechargeListAdapter(int layoutResId, @Nullable List<RechargeBondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBondBean item) {
        View monthRelation = helper.getView(R.id.monthRelation);
        ImageView monthImg = helper.getView(R.id.monthImg);
        TextView goldNumber = helper.getView(R.id.goldNumber);
        // Adding "" turns the value into text, so setText is not handed a bare int, which it would
        // treat as a string resource id. For a gold number of 100 and money of 10, the row reads
        // "100" and "10元".
        goldNumber.setText(item.getGoldNumber() + "");
        TextView price = helper.getView(R.id.price);
        price.setText(item.getMoney() + "元");

        // Checked shows the marker with an orange border and orange text. Unchecked hides the
        // marker, with a gray border and color_666666 text. Both branches set every property
        // because rows are reused.
        if (item.isCheck()) {
            monthImg.setVisibility(View.VISIBLE);
            monthRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
            goldNumber.setTextColor(mContext.getResources().getColor(R.color.orange));
            price.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            monthImg.setVisibility(View.GONE);
            monthRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            goldNumber.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            price.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
