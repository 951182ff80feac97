/*
 * Shows a paged list of SystemMsgBean notices for the signed-in member. initView sets up the
 * RecyclerView, its adapter over mList and the refresh callbacks, and initData fetches page number
 * page. Each fetch is appended to mList and then redrawn. Pull-to-refresh resets page to 1 and
 * clears mList before fetching, and load-more advances page. Tapping a row opens
 * OtherPeopleMsgActivity with that message's id.
 */
package com.mitaren.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.GuanZhuMsgAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 关注提醒
 */
public class GuanZhuPushMsgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Sent as pageIndex and starts at 1; load-more increments it and only refresh sets it back to
     * 1.
     */
    private int page = 1;
    /**
     * Passed to ProgressSubscriber on each request.
     */
    private boolean isShowDialog = false;

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;

    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    protected int getLayoutId() {
        return R.layout.activity_guanzhu_push_msg_layout;
    }

    private List<SystemMsgBean> mList;
    private GuanZhuMsgAdapter mAdapter;
    @Override
    protected void initView() {
        setTitle("关注提醒");
        // Load-more starts enabled; initData turns it off on an empty first page or when a page
        // has fewer than 10 items.
        srlAll.setEnableLoadmore(true);
        initLayout();
        initSrl();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new GuanZhuMsgAdapter(R.layout.item_zan_msg,mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<SystemMsgBean>>> beanSubscriberOnNextListener = bean -> {
            // An empty first page shows the none image. An empty later page goes to the else
            // branch, adds nothing and, since 0 < 10, turns load-more off.
            if (bean.getData().isEmpty() && page==1){
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                srlAll.setEnableLoadmore(false);
            }else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
                // A full page is taken to be 10 items. For example, 7 items on page 2 means no
                // page 3 is requested.
                if (bean.getData().size()<10){
                    srlAll.setEnableLoadmore(false);
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId",SharedHelper.readId(this));
        map.put("pageIndex",page);
        // The memberId/pageIndex map is passed through Des3Util.getJiaMi and sent as a JSON-typed
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().listGuanZhunMsg(new ProgressSubscriber<>(beanSubscriberOnNextListener, this,isShowDialog),body);
    }

    /**
     * 上拉加载下拉刷新
     */
    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The header closes after 1000 ms whether or not the request has finished.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // Increment first so the request asks for the next page, not the one already shown.
            page++;
            initData();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter shares mList, so the row position indexes it directly.
        SystemMsgBean systemMsgBean = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id",systemMsgBean.getMsgId());
        RxActivityTool.skipActivity(mContext,OtherPeopleMsgActivity.class, bundle);
    }
    //刷新
    private void refresh() {
        page = 1;
        isShowDialog = false;
        // Clearing before the fetch makes page 1 replace the list instead of being appended to
        // stale rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }
}
