/*
 * Shows gold-coin packages in a three-column grid with the member's current balance. The selected
 * package and a chosen payment method become an order. mPosition and the check flags in mlist
 * track the single selected package. showPayDialog opens the method picker, and httpBuy creates
 * the order and hands the returned payload to PayUtils. The activity is registered with
 * PayListenerUtils in initView and removed in onDestroy, and onPaySuccess refreshes the balance.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.PayResultBean;
import com.netease.nim.uikit.net.entity.RechargeBean;
import com.netease.nim.uikit.net.entity.RechargeBondBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.RechargeListAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.RechargePayModel;
import com.mitaren.chat.pay.PayListenerUtils;
import com.mitaren.chat.pay.PayResultListener;
import com.mitaren.chat.pay.PayUtils;
import com.mitaren.chat.utils.Des3Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 金币充值：列出金币套餐和当前金币，选好支付方式后下单，订单交给 PayUtils
 */
public class RechargeListActivity extends BaseActivity implements PayResultListener {

    private TextView tvGoldNumber;
    private RechargeListAdapter mAdapter;
    /**
     * Packages from the server. The adapter is built over this list, and each change here is
     * followed by notifyDataSetChanged.
     */
    private List<RechargeBondBean> mlist = new ArrayList<>();
    /**
     * Index of the selected package, read by httpBuy. Its default of 0 matches the first item that
     * initData marks as checked.
     */
    private int mPosition;
    private Dialog mPayDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_list_layout;
    }

    @Override
    protected void initView() {
        setTitle("金币充值");
        // Paired with removeListener in onDestroy. The three PayResultListener methods at the end
        // are the callbacks registered here.
        PayListenerUtils.getInstance(this).addListener(this);
        tvGoldNumber = findViewById(R.id.tv_gold_number);
        RecyclerView recRecharge = findViewById(R.id.rec_recharge);
        recRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RechargeListAdapter(R.layout.item_recharge_gold, mlist);
        recRecharge.setAdapter(mAdapter);
        // Leaves exactly one item checked. For example, tapping position 2 of 6 sets check true on
        // index 2 and false on the other five, then redraws the grid.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setCheck(i == position);
            }
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_pay).setOnClickListener(v -> showPayDialog());
    }

    @Override
    protected void initData() {
        // Appends to mlist and checks the first package, so the highlight agrees with mPosition's
        // default of 0.
        SubscriberOnNextListener<BaseBean<List<RechargeBondBean>>> listener = bean -> {
            mlist.addAll(bean.getData());
            if (!mlist.isEmpty()) {
                mlist.get(0).setCheck(true);
            }
            mAdapter.notifyDataSetChanged();
        };
        HttpMethods.getInstance().listChargeGold(new ProgressSubscriber<>(listener, this, true));
        // The balance is requested alongside the package list, and again from onPaySuccess.
        getWalletInfo();
    }

    /**
     * Posts the member id as an encrypted map and writes the returned gold number into the header
     * text.
     */
    private void getWalletInfo() {
        SubscriberOnNextListener<BaseBean<RechargeBean>> listener =
                bean -> tvGoldNumber.setText("当前金币：" + bean.getData().getGoldNumber());
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getWalletInfo(new ProgressSubscriber<>(listener, this, false), body);
    }

    private void showPayDialog() {
        // With no packages loaded there is nothing to buy, so httpBuy is never reached with an
        // empty list.
        if (mlist.isEmpty()) {
            return;
        }
        mPayDialog = DialogUtil.getInstance().showPayDialog(this);
        DialogUtil.getInstance().setOnPayClickListener(new DialogUtil.OnPayClickListener() {
            @Override
            public void onYuE(View v) {

            }

            // Each payment button starts the order and closes the dialog. The payment itself
            // continues later, in the order callback.
            @Override
            public void onAliPay(View v) {
                httpBuy(0);
                mPayDialog.dismiss();
            }

            @Override
            public void onWeiXinPay(View v) {
                httpBuy(1);
                mPayDialog.dismiss();
            }
        });
        mPayDialog.show();
    }

    /**
     * payType 0 支付宝，1 微信；订单类型 3 是金币充值
     */
    private void httpBuy(int payType) {
        // The reply carries a payload for each method, and the branch passes PayUtils the one
        // matching payType.
        SubscriberOnNextListener<BaseBean<PayResultBean>> listener = bean -> {
            if (payType == 0) {
                PayUtils.getInstance(RechargeListActivity.this).alipay(2, bean.getData().getAlipay());
            } else {
                PayUtils.getInstance(RechargeListActivity.this).wxpay(1, bean.getData().getWxpay());
            }
        };
        RechargePayModel model = new RechargePayModel();
        model.setMemberId(SharedHelper.readId(this));
        // The ordered package is whichever one mPosition points at when the button is pressed.
        model.setObjId(mlist.get(mPosition).getId());
        model.setPayType(payType);
        model.setType(3);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().createOrder(new ProgressSubscriber<>(listener, this, true), body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    /**
     * Reloads the balance so the header shows coins added by the payment.
     */
    @Override
    public void onPaySuccess() {
        getWalletInfo();
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }
}
