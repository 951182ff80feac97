/*
 * Shows a paged two-column staggered grid of DTBean items from the server, with pull-to-refresh
 * and load-more. initViews builds the grid and adapter over mList, then wires the refresh layout.
 * Refresh and load-more both lead to initData, which posts a DTModel for the current page and
 * appends the returned items to mList. page and isShowDialog are shared by these paths: refresh
 * clears the list and resets page to 1, while load-more increments page. deleteVedio and
 * updateVedio let other code edit the shown list in place, and the two header buttons open other
 * screens.
 */
package com.mitaren.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.PaiHangBangActivity;
import com.mitaren.chat.activity.ReleaseVideoActivity;
import com.mitaren.chat.activity.vedio.DetailActivity2;
import com.mitaren.chat.adapter.VideoListAdapter1;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.fragment.FragmentLazy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoFragment1 extends FragmentLazy {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    Unbinder unbinder;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.iv_paihangbang)
    ImageView iv_paihangbang;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    /**
     * The adapter is built over mList, and each change to mList below is followed by a notify call
     * on it so the grid redraws.
     */
    private VideoListAdapter1 mAdapter;
    /**
     * Created in initLayout, so initData and the public edit methods need initViews to have run
     * first.
     */
    private List<DTBean> mList;
    private static final String TAG = "VideoFragment";
    private int type;
    private int mPosition;
    private String pathDirs = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";

    /**
     * Starts true, so the first load shows a progress dialog; refresh and load-more set it to
     * false, so their requests run without one.
     */
    private boolean isShowDialog = true;
    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load-more increments
     * it before requesting.
     */
    private int page = 1;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_layout1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initLayout must run before initSrl, because it creates mList and mAdapter, which the
        // refresh callbacks use.
        initLayout();
        initSrl();
        return view;
    }

    /**
     * Removes the first element that DTBean.equals matches; if none matches, the list is unchanged
     * but the grid is still redrawn.
     */
    public void deleteVedio(DTBean bean) {
        mList.remove(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the first entry whose id equals the id of bean and redraws; with no match nothing
     * changes. The id of bean must not be null, since equals is called on it.
     */
    public void updateVedio(DTBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (bean.getId().equals(mList.get(i).getId())) {
                mList.set(i, bean);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
    private void initSrl() {
        // Load-more does not fire while the items don't fill the screen, so a short first page
        // never triggers a request for page 2.
        srlMain.setEnableLoadmoreWhenContentNotFull(false);
        srlMain.setOnRefreshListener(refreshlayout -> {
            // Closes the refresh header after 500 ms whether or not the request has finished.
            refreshlayout.finishRefresh(500);
            refresh();
        });
        srlMain.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(500);
            isShowDialog = false;
            // Advanced before the request, so after pages 1 and 2 have loaded, the next load-more
            // asks for page 3.
            page++;
            initData();
        });
    }

    /**
     * The list is emptied and the grid redrawn before page 1 is requested, so the new results
     * don't follow stale items.
     */
    private void refresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        isShowDialog = false;
        initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reapplied each time the fragment becomes visible: translucent status bar over this
        // fragment's view, then light mode.
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, 0, getView());
        StatusBarUtil.setLightMode(mContext);
    }

    private void initLayout() {
        mList = new ArrayList<>();

        // GAP_HANDLING_NONE leaves the manager to do nothing about gaps between columns, so the
        // scroll listener below handles them by hand.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recMain.setLayoutManager(layoutManager);

        recMain.addItemDecoration(new StaggeredDividerItemDecoration(
                mContext,3.0f,2
        ));
        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per column, matching the span count of 2; each slot receives that
                // column's first fully visible position.
                int[] firstVisibleItem = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItem);
                // When scrolling stops with item 1 fully visible at the top of either column (for
                // example positions [0,1]), the span assignments are cleared so the grid re-lays
                // out near the top and closes gaps.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    if (firstVisibleItem[0] == 1 || firstVisibleItem[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }

            }
        });

        mAdapter = new VideoListAdapter1(R.layout.item_video1, mList);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转页面
                Intent intent = new Intent(mContext, DetailActivity2.class);
                // The detail screen gets the tapped index, the whole list as Parcelables and the
                // current page number.
                intent.putExtra("position",position);
                // The cast holds because initLayout creates mList as an ArrayList.
                intent.putParcelableArrayListExtra("list", (ArrayList<DTBean>) mList);
                intent.putExtra("page", page);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> bean) {

                // An empty first page leaves the list empty and only redraws. An empty later page
                // takes the else branch and appends nothing.
                if (bean.getData().isEmpty() && page == 1) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        String lat = SharedHelper.readValueByKey(mContext, "lat");
        String lng = SharedHelper.readValueByKey(mContext, "lng");

        // Request fields: the current page, the constant 1, the stored user id, and the stored lat
        // and lng strings.
        DTModel model = new DTModel(page, 1, SharedHelper.readId(mContext), lat, lng);
        // The string that Des3Util.getJiaMi returns for the model is sent as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        // The reply goes to onNextListener, and isShowDialog decides whether a progress dialog
        // shows during the call.
        HttpMethods.getInstance().listVedio(new ProgressSubscriber(onNextListener, mContext, isShowDialog), body);
    }


    @OnClick({R.id.iv_release, R.id.iv_paihangbang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release:
                RxActivityTool.skipActivity(mContext,ReleaseVideoActivity.class);
                break;
            case R.id.iv_paihangbang:
                RxActivityTool.skipActivity(mContext, PaiHangBangActivity.class);
                break;
        }
    }



}
