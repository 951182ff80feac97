/*
 * Shows each RechargeBondBean as a selectable option with its month count and price. The bean's
 * isCheck flag decides the highlighted style, and the adapter only reads that flag.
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
public class RechargeVIPAdapter extends BaseQuickAdapter<RechargeBondBean, BaseViewHolder> {
    public RechargeVIPAdapter(int layoutResId, @Nullable List<RechargeBondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBondBean item) {
        TextView monthTv = helper.getView(R.id.monthTv);
        // For getVipMonth 3 and money 30, the row shows "3个月" and "¥30元".
        monthTv.setText(item.getVipMonth() + "个月");
        TextView priceTv = helper.getView(R.id.priceTv);
        priceTv.setText("¥" + item.getMoney() + "元");
        ImageView monthImg = helper.getView(R.id.monthImg);
        View monthRelation = helper.getView(R.id.monthRelation);
        // Checked shows the marker with an orange border and orange text. Unchecked hides the
        // marker, with a gray border and color_666666 text. Both branches set every property so a
        // reused row does not keep an old selection.
        if (item.isCheck()) {
            monthImg.setVisibility(View.VISIBLE);
            monthRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
            monthTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            monthImg.setVisibility(View.GONE);
            monthRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            monthTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
