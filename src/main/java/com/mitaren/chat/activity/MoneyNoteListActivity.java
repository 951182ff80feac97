/*
 * Lists one kind of account record, picked by the integer type extra, with pull-to-refresh and
 * page-by-page loading. initView reads the type, sets the title and wires up the list and the
 * refresh layout. initData appends each page it receives and switches load-more off once a page
 * comes back short. refresh resets the page and the list and re-enables paging before it loads
 * again.
 */
package com.mitaren.chat.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DetailListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.DetailAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoneyNoteListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashnote_layout;
    }

    @BindView(R.id.rec_recharge_list)
    RecyclerView recRechargeList;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    private DetailAdapter mAdapter;
    private int page = 1;
    /**
     * Sent unchanged as the type field, and it chooses the title; values 0 to 3 have titles, and
     * any other value leaves the title unset.
     */
    private int type=0;
    private List<DetailListBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        // The intent must carry extras; if the type key is absent, getInt gives 0 and the
        // red-packet record title is used.
        this.type = getIntent().getExtras().getInt("type");
        if (this.type==0) {
            setTitle("红包记录");
        }else if (this.type==1) {
            setTitle("愿望币记录");
        }else if (this.type==2) {
            setTitle("金币记录");
        }else if (this.type==3) {
            setTitle("会员充值记录");
        }
        initRv();
        initSrl();
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recRechargeList.setLayoutManager(linearLayoutManager);
        recRechargeList.setNestedScrollingEnabled(false);
        mAdapter = new DetailAdapter(R.layout.item_details, mList);
        recRechargeList.setAdapter(mAdapter);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            refresh();
        });

        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            // The counter is raised before the request, so it asks for the next page, which is
            // appended to what is already shown.
            page++;
            initData();
        });
    }

    private void refresh() {
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Load-more is turned back on because a short page in an earlier load may have switched it
        // off.
        srlAll.setEnableLoadmore(true);
        initData();
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DetailListBean>>> listener = bean -> {
            mList.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
            // A full page is taken to be 10 rows, so a page of 7 marks the end and stops further
            // load-more calls.
            if (bean.getData().size() < 10) {
                srlAll.setEnableLoadmore(false);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("type", type);
        // The page goes out as a string, while type goes out as an int.
        map.put("pageIndex", ""+page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().listCashNote(new ProgressSubscriber<>(listener, this, true), body);
    }

}
