/*
 * Shows a paged list of like or comment notifications for the signed-in member, chosen by the type
 * extra the activity is started with. The type picks the title and is sent with every request, so
 * one screen serves both kinds. Paging is driven by page: pull-down resets it to 1 and clears
 * mList, pull-up increments it, and each initData call appends the returned items. A tapped item
 * opens one of two detail screens, depending on the item's own type code.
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
import com.mitaren.chat.adapter.ZanMsgAdapter;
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

public class ZanOrPlPushMsgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    private ZanMsgAdapter mAdapter;
    private List<SystemMsgBean> mList;
    /*
     * 0赞
     * 1评论
     */
    private int type = 0;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zan_push_msg_layout;
    }

    @Override
    protected void initView() {
        // Requires the starting intent to carry a Bundle; getInt gives 0 when the key is absent,
        // which selects the first title. Any value other than 0 gets the second title.
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            setTitle("赞提醒");
        } else {
            setTitle("评论提醒");
        }
        srlAll.setEnableLoadmore(true);
        initLayout();
        initSrl();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new ZanMsgAdapter(R.layout.item_zan_msg, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<SystemMsgBean>>> getMsgOnNext = bean -> {
            // An empty first page shows the placeholder and stops paging; an empty later page adds
            // nothing and also stops paging because 0 < 10.
            if (bean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                srlAll.setEnableLoadmore(false);
            } else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
                // Fewer than ten items marks the last page: 10 items leave load-more on, 4 items
                // switch it off.
                if (bean.getData().size() < 10) {
                    srlAll.setEnableLoadmore(false);
                }
            }


        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        // The same type read in initView is sent on every page, so paging never mixes the two
        // kinds.
        map.put("type", type);
        map.put("pageIndex", page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().listZanMsg(new ProgressSubscriber<BaseBean<List<SystemMsgBean>>>(getMsgOnNext, this, isShowDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                page--;
            }
        }, body);
    }

    /**
     * Declared after initData but, as a field, already usable there; refresh and load-more both
     * reset it to false.
     */
    private boolean isShowDialog = false;

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshlayout -> {
            // Closes the indicator after a fixed 1000 ms, independent of when the request returns.
            refreshlayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            isShowDialog = false;
            page++;
            initData();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMsgBean bean = mList.get(position);
        // Item type codes are strings. "40" or "70" go to DTmsgActivity, and every other code,
        // including null, goes to VedioMsgActivity.
        if ("40".equals(bean.getType()) || "70".equals(bean.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getMsgId());
            RxActivityTool.skipActivity(mContext, DTmsgActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getMsgId());
            RxActivityTool.skipActivity(mContext, VedioMsgActivity.class, bundle);
        }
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
