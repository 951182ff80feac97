/*
 * Shows the gifts the signed-in member has received as a three-column grid with pull-to-refresh.
 * initData posts an encoded request carrying only the member id and appends the returned list to
 * mlist, which the adapter draws. refresh clears mlist and resets page before requesting again, so
 * each refresh replaces the grid instead of adding to it.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MeGiftBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.GiftMeAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyGiftActivity extends BaseActivity {
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;


    /**
     * page is only compared with 1 to decide whether to show the empty placeholder; it is not sent
     * in the request.
     */
    private int page = 1;
    /**
     * Starts false, and refresh sets it to false as well.
     */
    private boolean isShowDialog = false;


    private List<MeGiftBean> mlist;

    private GiftMeAdapter mAdapter;

    @Override

    protected void initView() {
        setTitle("我收到的礼物");
        initRv();
        // The request carries no page and brings the whole list, so only pull-to-refresh is on.
        srlAll.setEnableLoadmore(false);
        initSrl();
    }

    private void initRv() {
        mlist = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recMain.setLayoutManager(manager);
        recMain.setNestedScrollingEnabled(false);
        mAdapter = new GiftMeAdapter(R.layout.item_gift_me, mlist);
        recMain.setAdapter(mAdapter);

    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            page++;
            initData();
        });
    }

    private void refresh() {
        page = 1;
        isShowDialog = false;
        // Clearing before the request keeps the same gifts from being appended twice.
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<MeGiftBean>>> nextListener = listBaseBean -> {
            // An empty response while page is 1 shows the placeholder and a toast; otherwise the
            // placeholder is hidden and the items are appended.
            if (listBaseBean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
            } else {
                none.setVisibility(View.INVISIBLE);
                mlist.addAll(listBaseBean.getData());
                mAdapter.notifyDataSetChanged();
            }
        };

        UserModel user = new UserModel();
        user.setMemberId(SharedHelper.readId(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(user));
        HttpMethods.getInstance().receiverLiWu(new ProgressSubscriber<>(nextListener, this, isShowDialog), body);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift_layout;
    }
}
