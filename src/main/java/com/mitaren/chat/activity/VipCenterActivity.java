/*
 * Membership centre screen: loads the plans for sale, lets the user choose an ordinary VIP plan in
 * a three-column grid or the single SVIP plan, and places an order paid through PayUtils' alipay
 * or wxpay call. initView registers this activity as a payment listener and as a "PaySuccess"
 * broadcast receiver, sets up the grid and the click handlers, and fetches the member's SVIP flag
 * and code. initData fills the grid from the server. The choice is held in selectVipType,
 * mPosition and svipBean, which httpBuy reads once a pay option is tapped. A successful payment
 * reloads member data, and onDestroy removes both registrations.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MemberBean;
import com.netease.nim.uikit.net.entity.PayResultBean;
import com.netease.nim.uikit.net.entity.RechargeBondBean;
import com.netease.nim.uikit.net.entity.UserBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.Manifest;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.RechargeVIPAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.RechargePayModel;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.pay.PayListenerUtils;
import com.mitaren.chat.pay.PayResultListener;
import com.mitaren.chat.pay.PayUtils;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 会员中心
 */
public class VipCenterActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.rec_recharge)
    RecyclerView recRecharge;
    @BindView(R.id.svipInfoRelation)
    RelativeLayout svipInfoRelation;
    @BindView(R.id.svipImage)
    ImageView svipImage;
    @BindView(R.id.vipRelation)
    RelativeLayout vipRelation;
    @BindView(R.id.vipTv)
    TextView vipTv;
    @BindView(R.id.vipImage)
    ImageView vipImage;
    @BindView(R.id.svipRelation)
    RelativeLayout svipRelation;
    @BindView(R.id.svipTv)
    TextView svipTv;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.svipmonth)
    TextView svipmonth;
    @BindView(R.id.svipPrice)
    TextView svipPrice;
    @BindView(R.id.ygmLinear)
    View ygmLinear;
    @BindView(R.id.yqmTv)
    TextView yqmTv;
    @BindView(R.id.yqmYqbtn)
    TextView yqmYqbtn;
    @BindView(R.id.wgmLinear)
    View wgmLinear;
    @BindView(R.id.yqmEdit)
    EditText yqmEdit;
    @BindView(R.id.yqmBtnSubmit)
    TextView yqmBtnSubmit;
    @BindView(R.id.cjhyInfo)
    ImageView cjhyInfo;
    /**
     * mlist is the adapter's backing list: initData appends to it, and the item click handler
     * changes check flags on its items in place, then notifies the adapter.
     */
    private RechargeVIPAdapter mAdapter;
    private List<RechargeBondBean> mlist;
    /**
     * The SVIP plan taken out of the server list in initData; it stays null until that response
     * arrives.
     */
    private RechargeBondBean svipBean;

    /**
     * Index into mlist of the checked VIP plan. It starts at 0, which matches the item initData
     * checks first.
     */
    private int mPosition;

    /**
     * Switched by the two tabs in onViewClicked and sent as the order's type in httpBuy.
     */
    private int selectVipType = 1;//1:vip  2:svip


    @Override
    protected void initView() {
        setTitle("会员中心");
        // Paired with removeListener in onDestroy; it lets payment results come back through
        // onPaySuccess, onPayError and onPayCancel.
        PayListenerUtils.getInstance(this).addListener(this);
        // A "PaySuccess" broadcast reaches broadcastReceiver, which calls setUserInfo.
        IntentFilter filter = new IntentFilter("PaySuccess");
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter, Manifest.permission.RECEIVE_MSG, null);
        }

        initRv();

        getMemberInfoByMemberId();
    }

    private void initRv() {
        yqmBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; any other text, including spaces alone, is sent
                // as it is to bindCode.
                if (yqmEdit.getText().toString().isEmpty()) {
                    RxToast.normal("请填写邀请码！");
                    return;
                }
                httpSet();
            }
        });

        yqmYqbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制数据
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied value is SharedHelper.readNimId, not the code shown in yqmTv.
                cmb.setText(SharedHelper.readNimId(mContext));
                RxToast.normal("复制成功，请发给邀请人！");
            }
        });

        cjhyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TcWebActivity.class);
                intent.putExtra("title", "超级会员规则");
                // The rules page comes from the same BASE_URL as the API and opens in
                // TcWebActivity through the "title" and "url" extras.
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=superVipInfoCode");
                startActivity(intent);
            }
        });

        mlist = new ArrayList<>();
        // Three plans per row; nested scrolling is turned off so the grid does not scroll on its
        // own inside its parent.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recRecharge.setLayoutManager(manager);
        recRecharge.setNestedScrollingEnabled(false);
        mAdapter = new RechargeVIPAdapter(R.layout.item_recharge_vip, mlist);
        recRecharge.setAdapter(mAdapter);

        // Single choice: the tapped item is checked and every other item unchecked. For example,
        // tapping position 2 of [A checked, B, C] gives [A, B, C checked] and mPosition 2.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;

            for (int i = 0; i < mlist.size(); i++) {
                if (i == position) {
                    mlist.get(position).setCheck(true);
                } else {
                    mlist.get(i).setCheck(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void getMemberInfoByMemberId() {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<MemberBean>>() {
            @Override
            public void onNext(BaseBean<MemberBean> bean) {
                // Caches the SVIP flag and code under "SVIP" and "SVIPCODE". onViewClicked reads
                // them back when the SVIP tab is opened, so that tab shows the last successful
                // response.
                SharedHelper.saveKeyValue(mContext, "SVIP", bean.getData().getIsSupperVip());
                SharedHelper.saveKeyValue(mContext, "SVIPCODE", bean.getData().getSuperVipCode());
                yqmTv.setText(SharedHelper.readValueByKey(mContext, "SVIPCODE"));
            }
        };
        Map map = new HashMap();
        map.put("memberId", SharedHelper.readId(mContext));
        // The request map goes through Des3Util.getJiaMi and is posted as a JSON body; each
        // request here that has a body is built the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getMemberInfoByMemberId(new ProgressSubscriber<>(listener, mContext, false), body);
    }

    private void httpSet() {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> bean) {
                RxToast.normal(bean.getMsg());
                // On success the returned data is stored as "sjId", and the code entry form is
                // swapped for the view that shows the code.
                SharedHelper.saveKeyValue(mContext, "sjId", bean.getData());
                wgmLinear.setVisibility(View.GONE);
                ygmLinear.setVisibility(View.VISIBLE);
            }
        };

        Map map = new HashMap();
        map.put("memberId", SharedHelper.readId(this));
        map.put("code", yqmEdit.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().bindCode(new ProgressSubscriber<>(listener, this, false), body);
    }

    private void httpBuy(int type) {
        // An SVIP order takes the SVIP plan; a VIP order needs an item of mlist at mPosition.
        // Before initData's response arrives the list is empty and this get throws.
        String id = (selectVipType == 2 ? svipBean : mlist.get(mPosition)).getId();

        // type is 0 from the Alipay button and 1 from the WeChat button in initPayDialog; the
        // callback takes the matching payload from the order result and passes it to PayUtils.
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<PayResultBean>>() {
            @Override
            public void onNext(BaseBean<PayResultBean> bean) {
                if (type == 0)
                    PayUtils.getInstance(VipCenterActivity.this).alipay(2, bean.getData().getAlipay());
                else
                    PayUtils.getInstance(VipCenterActivity.this).wxpay(1, bean.getData().getWxpay());
            }
        };

        // The order carries the member id, the plan id, the payment type (0 or 1) and the
        // membership kind (1 VIP, 2 SVIP).
        RechargePayModel model = new RechargePayModel();
        model.setMemberId(SharedHelper.readId(this));
        model.setObjId(id);
        model.setPayType(type);
        model.setType(selectVipType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().createOrder(new ProgressSubscriber<>(listener, this, true), body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center_layout;
    }

    /**
     * Refreshes member info on each "PaySuccess" broadcast. onPaySuccess makes the same
     * setUserInfo call.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setUserInfo();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView; unregisterReceiver throws if the receiver is
        // not registered.
        unregisterReceiver(broadcastReceiver);
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<List<RechargeBondBean>>>() {

            @Override
            public void onNext(BaseBean<List<RechargeBondBean>> baseBean) {

                // The first plan whose name contains "SVIP" feeds the SVIP labels and moves to
                // svipBean, so the grid lists only the remaining plans. For example, [A, SVIP, B]
                // becomes a grid of A and B, with A checked.
                for (int i = 0; i < baseBean.getData().size(); i++) {
                    // contains is case-sensitive, so a plan named with a lowercase "svip" stays in
                    // the grid.
                    if (baseBean.getData().get(i).getName().contains("SVIP")) {
                        svipmonth.setText(baseBean.getData().get(i).getVipMonth() + "个月");
                        svipPrice.setText("¥" + baseBean.getData().get(i).getMoney() + "元");
                        // remove(i) returns the plan, so it leaves the list in the same step. The
                        // break means only the first match is taken, and any later SVIP-named plan
                        // stays in the grid.
                        svipBean = baseBean.getData().remove(i);
                        break;
                    }
                }

                // Plans are appended, not replaced, so a second response would add its plans after
                // the first ones.
                mlist.addAll(baseBean.getData());
                // Checks the first grid item to match mPosition's starting value of 0; this needs
                // at least one non-SVIP plan in the response.
                mlist.get(0).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        };
        HttpMethods.getInstance().listChargeVip(new ProgressSubscriber(listener, this, true));

    }


    private void setUserInfo() {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<UserBean>>() {

            @Override
            public void onNext(BaseBean<UserBean> baseBean) {
                boolean vip = baseBean.getData().getMemberInfo().getMemberLevel().equals("否");
            }
        };
        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(userModel));
        HttpMethods.getInstance().getMemberCenterInfo(new ProgressSubscriber<>(listener, this, false), body);

    }

    @Override
    public void onPaySuccess() {
        // After a completed payment, both the member centre data and the cached SVIP flag and code
        // are reloaded, so the SVIP tab shows the new state the next time it opens.
        setUserInfo();
        getMemberInfoByMemberId();
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }

    @OnClick({R.id.vipRelation, R.id.svipRelation, R.id.tv_pay})
    public void onViewClicked(View view) {
        //判断会员类型
        if (view.getId() == R.id.tv_pay) {
            initPayDialog();
        } else if (view.getId() == R.id.vipRelation) {
            // The VIP tab turns itself orange, turns the SVIP tab grey, shows the plan grid and
            // hides the SVIP panel and the code entry form.
            selectVipType = 1;
            vipRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
            vipTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            svipRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            svipTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            recRecharge.setVisibility(View.VISIBLE);
            vipImage.setVisibility(View.VISIBLE);
            svipInfoRelation.setVisibility(View.GONE);
            svipImage.setVisibility(View.GONE);
            wgmLinear.setVisibility(View.GONE);
        } else if (view.getId() == R.id.svipRelation) {
            // The SVIP tab does the reverse of the VIP tab, then picks between the code entry form
            // and the code display from the cached values.
            selectVipType = 2;
            vipRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            vipTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            svipRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
            svipTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            recRecharge.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);

            svipInfoRelation.setVisibility(View.VISIBLE);
            svipImage.setVisibility(View.VISIBLE);
            // Cases: a flag equal to "是" shows the cached code. Otherwise an empty cached code
            // shows the entry form and a non-empty one shows the code. For example, any other flag
            // with an empty code gives the form.
            if (SharedHelper.readValueByKey(mContext, "SVIP").equals("是")) {
                wgmLinear.setVisibility(View.GONE);
                ygmLinear.setVisibility(View.VISIBLE);
                yqmTv.setText(SharedHelper.readValueByKey(mContext, "SVIPCODE"));
            } else {
                if (StringUtil.isEmpty(SharedHelper.readValueByKey(this, "SVIPCODE"))) {
                    wgmLinear.setVisibility(View.VISIBLE);
                    ygmLinear.setVisibility(View.GONE);
                } else {
                    wgmLinear.setVisibility(View.GONE);
                    ygmLinear.setVisibility(View.VISIBLE);
                    yqmTv.setText(SharedHelper.readValueByKey(mContext, "SVIPCODE"));
                }
            }
        }
    }

    /**
     * Holds the dialog from the latest initPayDialog call; each pay callback dismisses it after
     * starting the order.
     */
    private Dialog mPayDialog;

    private void initPayDialog() {
        mPayDialog = DialogUtil.getInstance().showPayDialog(this);
        // Alipay becomes payment type 0 and WeChat becomes type 1 in httpBuy; onYuE does nothing.
        DialogUtil.getInstance().setOnPayClickListener(new DialogUtil.OnPayClickListener() {
            @Override
            public void onYuE(View v) {

            }

            @Override
            public void onAliPay(View v) {
                httpBuy(0);
                // The dialog closes right after the request starts; the order result arrives later
                // in httpBuy's listener.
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
}
