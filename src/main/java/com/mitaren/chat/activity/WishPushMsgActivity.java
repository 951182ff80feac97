/*
 * Shows a paged list of wish notifications for the signed-in member and opens a detail screen for
 * a tapped item. initView sets up the list and the pull-to-refresh listeners. initData fetches the
 * page held in page and appends the results to mList, which the adapter reads directly. Pull-down
 * resets page to 1 and clears the list before fetching, while pull-up increments page first.
 * Paging ends when a page returns fewer than ten items.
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
import com.mitaren.chat.adapter.WishMsgAdapter;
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

public class WishPushMsgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    private WishMsgAdapter mAdapter;
    /**
     * Shared with the adapter: it is appended to and cleared in place, never reassigned after
     * initLayout, so the adapter keeps seeing the same list.
     */
    private List<SystemMsgBean> mList;
    private int page = 1;
    /**
     * Passed to each request's subscriber; both refresh and load-more set it to false before
     * fetching.
     */
    private boolean isShowDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_push_msg_layout;
    }

    @Override
    protected void initView() {
        setTitle("愿望提醒");
        srlAll.setEnableLoadmore(true);
        initLayout();
        initSrl();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new WishMsgAdapter(R.layout.item_zan_msg, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<SystemMsgBean>>> getMsgOnNext = bean -> {
            // An empty first page means no messages at all, so the placeholder image shows and
            // paging stops. An empty later page falls to the else branch, adds nothing and stops
            // paging because 0 < 10.
            if (bean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                srlAll.setEnableLoadmore(false);
            } else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
                // A short page is taken as the last one: 10 items keep load-more on, 7 items turn
                // it off.
                if (bean.getData().size() < 10) {
                    srlAll.setEnableLoadmore(false);
                }
            }


        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("pageIndex", page);
        // The parameter map goes through Des3Util.getJiaMi, and its result is sent as the JSON
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().listWishMsg(new ProgressSubscriber<BaseBean<List<SystemMsgBean>>>(getMsgOnNext, this, isShowDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                page--;
            }
        }, body);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshlayout -> {
            // The indicator closes after a fixed 1000 ms rather than when the request finishes.
            refreshlayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            isShowDialog = false;
            // Incremented before initData because initData reads page when it builds the request.
            page++;
            initData();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMsgBean bean = mList.get(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the message's id under the key "id".
        bundle.putString("id", bean.getMsgId());
        RxActivityTool.skipActivity(mContext, WishMsgActivity.class, bundle);
    }

    private void refresh() {
        page = 1;
        isShowDialog = false;
        srlAll.setEnableLoadmore(true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }
}
