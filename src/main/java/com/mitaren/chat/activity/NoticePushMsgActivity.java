/*
 * Shows the current user's system notices as a paged list that grows on pull-up and restarts on
 * pull-down. initView builds the list and the refresh handlers. initData requests the page held in
 * page and appends the reply to mList, which the adapter displays. Load-more raises page before
 * calling initData, refresh resets page to 1 and clears mList first, and a failed request steps
 * page back. Tapping a row opens a detail screen chosen by the notice type.
 */
package com.mitaren.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.SystemMsgAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticePushMsgActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    /**
     * 1-based page number sent as pageIndex; refresh, load-more and the error handler keep it in
     * step with mList.
     */
    private int page = 1;
    /**
     * Backing list shared with mAdapter; it is changed in place and then followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<SystemMsgBean> mList;
    private SystemMsgAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_push_msg_layout;
    }

    @Override
    protected void initView() {
        setTitle("系统提醒");
        // Load-more starts enabled; initData turns it off when a page comes back short, and
        // refresh turns it on again.
        srlAll.setEnableLoadmore(true);
        initLayout();
        initSrl();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new SystemMsgAdapter(R.layout.item_system_msg,mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Passed as the third ProgressSubscriber argument on every request; refresh and load-more both
     * set it to false.
     */
    private boolean isShowDialog = false;

    @Override
    protected void initData() {

        SubscriberOnNextListener<BaseBean> getListOnNext = bean -> {
            // An empty first page means there are no notices at all, so the placeholder shows and
            // load-more stops.
            if (((List) bean.getData()).isEmpty() && page == 1) {//无数据
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                srlAll.setEnableLoadmore(false);

            } else {//有数据
                // An empty later page also lands here: nothing is appended, and its size of 0 is
                // below 10, so load-more stops.
                none.setVisibility(View.INVISIBLE);
                mList.addAll((Collection) bean.getData());
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 is taken as the last one; for example, 10 rows on page 1
                // keep load-more on, then 3 rows on page 2 are appended and turn it off.
                if (((List) bean.getData()).size() < 10) {
                    srlAll.setEnableLoadmore(false);
                }
            }
        };

        // The request body is a map of memberId and pageIndex, passed through Des3Util.getJiaMi
        // and sent as UTF-8 JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("pageIndex",page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));

        HttpMethods.getInstance().listPushMsg(new ProgressSubscriber(getListOnNext, this, isShowDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                page--;
            }
        }, body);

    }

    private void initSrl() {
        //下拉刷新
        srlAll.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) only ends the header animation after a second; the actual reload
            // runs in refresh.
            refreshLayout.finishRefresh(1000);
            refresh();
        });


        srlAll.setOnLoadmoreListener(refreshLayout -> {

            refreshLayout.finishLoadmore(1000);
            isShowDialog=false;
            // page is advanced before initData so the request asks for the next page; the onError
            // override undoes this if the request fails.
            page++;
            initData();

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMsgBean bean=mList.get(position);
        // A notice without a msgId (a greeting, a speed-up) has no detail to open. Types "0" and
        // "70" open DTmsgActivity. Any other type, including null, opens VedioMsgActivity.
        if (StringUtil.isEmpty(bean.getMsgId())) {
            return;
        }
        if ("0".equals(bean.getType())||"70".equals(bean.getType())){//动态
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getMsgId());
            RxActivityTool.skipActivity(mContext, DTmsgActivity.class, bundle);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getMsgId());
            RxActivityTool.skipActivity(mContext, VedioMsgActivity.class, bundle);
        }

    }
    private void refresh() {
        // Order matters: page and the load-more flag are reset and the list is cleared before
        // initData, so the reply fills an empty list starting from page 1.
        page = 1;
        isShowDialog = false;
        srlAll.setEnableLoadmore(true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }
}
