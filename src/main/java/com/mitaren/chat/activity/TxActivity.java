/*
 * A screen that only sets its title and its layout. initData does nothing.
 */
package com.mitaren.chat.activity;

import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;

public class TxActivity extends BaseActivity {
    @Override
    protected void initView() {
        setTitle("提现");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx_layout;
    }

    @Override
    protected void initData() {

    }
}
