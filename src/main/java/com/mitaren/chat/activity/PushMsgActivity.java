/*
 * Shows unread counts for five message categories and opens the matching list when a category row
 * is tapped. getData posts the stored member id, passed through Des3Util.getJiaMi into a JSON
 * body, to getMsgTipNum. The MsgTiShiBean in the reply goes to insertData, which writes each
 * count, hides zero badges and stores the total under "unreadnum". getData runs on every onResume
 * and again each time a "NUM_CHANGE" broadcast reaches MyReceiver, which initView registers.
 */
package com.mitaren.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MsgTiShiBean;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.Manifest;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.SystemMsgAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.RxActivityTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PushMsgActivity extends BaseActivity {
    private int page = 1;
    @BindView(R.id.zanLinear)
    View zanLinear;
    @BindView(R.id.pingLunLinear)
    View pingLunLinear;
    @BindView(R.id.sysLinear)
    View sysLinear;
    @BindView(R.id.guanzhuLinear)
    View guanzhuLinear;
    @BindView(R.id.wishLinear)
    View wishLinear;
    @BindView(R.id.zanNum)
    TextView zanNum;
    @BindView(R.id.plNum)
    TextView plNum;
    @BindView(R.id.gzNum)
    TextView gzNum;
    @BindView(R.id.wishNum)
    TextView wishNum;
    private SystemMsgAdapter mAdapter;
    private List<SystemMsgBean> mList;
    private MyReceiver myreceiver;
    /**
     * Never changed in this class, so every count request hands false to ProgressSubscriber.
     */
    private boolean isShowDialog = false;
    @BindView(R.id.msgNum)
    TextView msgNum;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NUM_CHANGE");

        myreceiver = new MyReceiver();
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myreceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myreceiver, intentFilter, Manifest.permission.RECEIVE_MSG, null);
        }
        setTitle("系统消息");
        initLayout();
    }

    /**
     * An inner class so that it can call the enclosing activity's getData.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked against the same string the filter registers, so any other
            // action that arrives is ignored.
            if (intent.getAction().equals("NUM_CHANGE")) {
                getData();
            }
        }
    }


    /**
     * 填充数据
     *
     * @param bean
     */
    public void insertData(MsgTiShiBean bean) {
        //渲染页面
        zanNum.setText(bean.getZanNum() + "");
        // Each count is joined with "" so that setText receives a String; an int argument would be
        // read as a string resource id.
        plNum.setText(bean.getPlNum() + "");
        gzNum.setText(bean.getGzNum() + "");
        wishNum.setText(bean.getWishNum() + "");
        msgNum.setText(bean.getMsgNum() + "");

        //刷新未读消息数量 保存未读数量到共享参数
        SharedHelper.saveKeyValue(activity, "unreadnum", bean.getTotal() + "");

        // INVISIBLE rather than GONE keeps each badge's space, so the row does not shift when a
        // count drops to zero; for example, zanNum 0 hides the zanNum view and 3 shows "3".
        if (bean.getZanNum() == 0) {
            zanNum.setVisibility(View.INVISIBLE);
        } else {
            zanNum.setVisibility(View.VISIBLE);
        }
        if (bean.getPlNum() == 0) {
            plNum.setVisibility(View.INVISIBLE);
        } else {
            plNum.setVisibility(View.VISIBLE);
        }
        if (bean.getGzNum() == 0) {
            gzNum.setVisibility(View.INVISIBLE);
        } else {
            gzNum.setVisibility(View.VISIBLE);
        }
        if (bean.getWishNum() == 0) {
            wishNum.setVisibility(View.INVISIBLE);
        } else {
            wishNum.setVisibility(View.VISIBLE);
        }
        if (bean.getMsgNum() == 0) {
            msgNum.setVisibility(View.INVISIBLE);
        } else {
            msgNum.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取接口数据
     */
    private void getData() {
        //定义一个观察者对象
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The cast expects getMsgTipNum's reply to carry a MsgTiShiBean in its data, and
                // any other type would throw ClassCastException here.
                MsgTiShiBean bean = (MsgTiShiBean) baseBean.getData();
                //填充页面数据
                insertData(bean);
            }
        };
        //准备参数集合
        Map<String, Object> map = new HashMap<>();
        // The request map holds only the stored member id, which Des3Util.getJiaMi turns into the
        // body text.
        map.put("memberId", SharedHelper.readId(this));
        //准备请求
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        //生成请求体
        RequestBody body = RequestBody.create(mediaType, Des3Util.getJiaMi(map));
        // The call returns before the reply arrives, and insertData runs later from onNext, so the
        // badges show their old values until then.
        HttpMethods.getInstance().getMsgTipNum(new ProgressSubscriber<>(listener, this, isShowDialog), body);
    }

    @OnClick({R.id.zanLinear, R.id.pingLunLinear, R.id.guanzhuLinear, R.id.wishLinear, R.id.sysLinear})
    public void onViewClick(View view) {
        // The zanLinear and pingLunLinear rows both open ZanOrPlPushMsgActivity and differ only by
        // the "type" extra, 0 or 1; the other three rows open their own activities without extras.
        if (view.getId() == R.id.zanLinear) {
            //跳转点赞
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            RxActivityTool.skipActivity(mContext, ZanOrPlPushMsgActivity.class, bundle);
        } else if (view.getId() == R.id.pingLunLinear) {
            //跳转评论
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            RxActivityTool.skipActivity(mContext, ZanOrPlPushMsgActivity.class, bundle);
        } else if (view.getId() == R.id.guanzhuLinear) {
            //跳转关注
            RxActivityTool.skipActivity(mContext, GuanZhuPushMsgActivity.class);
        } else if (view.getId() == R.id.wishLinear) {
            //跳转祝福
            RxActivityTool.skipActivity(mContext, WishPushMsgActivity.class);
        } else if (view.getId() == R.id.sysLinear) {
            //跳转系统通知
            RxActivityTool.skipActivity(mContext, NoticePushMsgActivity.class);
        }
    }


    @Override
    protected void onResume() {
        // Fetching here reloads the counts each time the screen returns to the foreground, for
        // example after coming back from one of the opened lists.
        super.onResume();
        getData();
    }


    private void initLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_msg_layout;
    }

}
