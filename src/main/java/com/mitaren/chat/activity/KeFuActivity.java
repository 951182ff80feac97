/*
 * Shows platform customer-service entries as a list whose rows are each a List<KeFuEntity>.
 * initData requests the dictionary items for code "systemKeFu" and adds the whole response as one
 * row. When the adapter reports a click on an entity, that entity is appended as a new single-item
 * row. As a PayResultListener, only success does anything: it closes the screen.
 */
package com.mitaren.chat.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.KeFuEntity;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.KeFuMsgAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.pay.PayResultListener;
import com.mitaren.chat.utils.Des3Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 平台客服咨询
 */
public class KeFuActivity extends BaseActivity  implements PayResultListener{

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    /**
     * Holds the most recently fetched response list.
     */
    private List<KeFuEntity> tempList;

    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    /**
     * Each element is one adapter row; it is the same list handed to the adapter's constructor.
     */
    private List<List<KeFuEntity>> mList;
    private KeFuMsgAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setTitle("平台客服");
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new KeFuMsgAdapter(R.layout.item_kefu_msg,mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnAdapterClickListener(new KeFuMsgAdapter.OnAdapterClickListener() {
            @Override
            public void onAdapterClick(KeFuEntity keFuEntity) {
                    // Wrapping the clicked entity in a one-element list lets it be appended as its
                    // own row at the end.
                    List<KeFuEntity> userList = new ArrayList<>();
                    userList.add(keFuEntity);
                    mAdapter.addData(userList);
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<KeFuEntity>>> beanSubscriberOnNextListener = bean -> {
            tempList = bean.getData();
            // The full response becomes a single row, and setNewData passes mList back to the
            // adapter so it redraws.
            mList.add(tempList);
            mAdapter.setNewData(mList);
        };
        Map<String, Object> map = new HashMap<>();
        map.put("code","systemKeFu");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        // true makes ProgressSubscriber show its progress indicator while the request runs.
        HttpMethods.getInstance().getDictionaryItemList(new ProgressSubscriber<>(beanSubscriberOnNextListener, this,true),body);
    }

    @Override
    public void onPaySuccess() {
        finish();
    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPayError() {
    }
}
