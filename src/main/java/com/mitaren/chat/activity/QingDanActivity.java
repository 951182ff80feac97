/*
 * Shows a menu of five record rows and opens a list for the one tapped. Four rows open
 * MoneyNoteListActivity with an int "type" extra, and the fifth opens TiXianNoteListActivity with
 * no extras.
 */
package com.mitaren.chat.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.vondear.rxtool.RxActivityTool;

public class QingDanActivity extends BaseActivity {


    @BindView(R.id.goldLinear)
    View goldLinear;
    @BindView(R.id.superVipLinear)
    View superVipLinear;
    @BindView(R.id.wishMoneyLinear)
    View wishMoneyLinear;
    @BindView(R.id.tixianLinear)
    View tixianLinear;
    @BindView(R.id.hongbaoLinear)
    View hongbaoLinear;
    /**
     * Not read or written anywhere else in this class.
     */
    private int selectIndex = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("清单");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingdan_layout;
    }

    @OnClick({R.id.goldLinear, R.id.superVipLinear, R.id.wishMoneyLinear, R.id.tixianLinear, R.id.hongbaoLinear})
    public void onViewClicked(View view) {
        // A new Bundle is made for each tap, and its "type" value is what reaches
        // MoneyNoteListActivity: goldLinear sends 2, superVipLinear 3, wishMoneyLinear 1 and
        // hongbaoLinear 0, while the tixianLinear branch leaves the bundle unused.
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.goldLinear) {
            //金币
            bundle.putInt("type", 2);
            RxActivityTool.skipActivity(mContext, MoneyNoteListActivity.class, bundle);
        } else if (view.getId() == R.id.superVipLinear) {
            //超级会员
            bundle.putInt("type", 3);
            RxActivityTool.skipActivity(mContext, MoneyNoteListActivity.class, bundle);
        } else if (view.getId() == R.id.wishMoneyLinear) {
            //购买祝福
            bundle.putInt("type", 1);
            RxActivityTool.skipActivity(mContext, MoneyNoteListActivity.class, bundle);
        } else if (view.getId() == R.id.tixianLinear) {
            //提现
            RxActivityTool.skipActivity(mContext, TiXianNoteListActivity.class);
        } else if (view.getId() == R.id.hongbaoLinear) {
            //红包
            bundle.putInt("type", 0);
            RxActivityTool.skipActivity(mContext, MoneyNoteListActivity.class, bundle);
        }

    }
}
