/*
 * Shows another member's posts as a paginated two-column staggered grid and opens a detail screen
 * when one is tapped. getInstance stores the member's id and name. initViews binds the views,
 * subscribes to EventBus and sets up the grid and the refresh/load-more layout. initData requests
 * one page, and its response is appended to mList. mList, page and isShowDialog are shared by the
 * refresh path (page reset to 1, list cleared), the load-more path (page incremented) and the
 * response handler, which splits each post's comma-separated picture string into image and
 * LocalMedia lists before notifying the adapter.
 */
package com.mitaren.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.MyVedioActivity2;
import com.mitaren.chat.adapter.VideoListPAdapter;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.fragment.FragmentLazy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人详情页动态
 */

public class MemberVideoFragment extends FragmentLazy implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    Unbinder unbinder;
    private String mOtherName;
    private String mOtherId;
    /**
     * Passed to ProgressSubscriber as its dialog flag. It starts true for the first request;
     * refresh and load-more set it to false, and nothing in this class sets it back.
     */
    private boolean isShowDialog = true;
    /**
     * One-based page number sent in each request. The response handler compares it with 1 to tell
     * an empty first page from an empty later page.
     */
    private int page = 1;
    /**
     * Created in initRec and handed by reference to the adapter, so changes here followed by
     * notifyDataSetChanged redraw the grid. Items are also modified in place after each load.
     */
    private List<DTBean> mList;
    private VideoListPAdapter mAdapter;

    /**
     * The ids are also kept in the arguments, so onCreate restores them when the system recreates
     * the fragment.
     */
    public static MemberVideoFragment getInstance(String otherId, String otherName){
        MemberVideoFragment fragment = new MemberVideoFragment();
        fragment.mOtherId = otherId;
        fragment.mOtherName = otherName;
        Bundle args = new Bundle();
        args.putString("id", otherId);
        args.putString("name", otherName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without setArguments; the two fields then
        // keep their default of null.
        if (getArguments() != null) {
            mOtherId = getArguments().getString("id");
            mOtherName = getArguments().getString("name");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dt_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration happens with each new view and is undone in onDestroyView, giving one
        // registration per view lifetime.
        EventBus.getDefault().register(this);
        initRec();
        initSrl();
        return rootView;
    }

    /**
     * Removal uses DTBean equality, so a bean that is not in the list leaves it unchanged but
     * still triggers a full redraw. mList must already exist, which initRec ensures.
     */
    public void deleteVedio(DTBean bean){
        mList.remove(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by id, replaces only the first match and then stops; if no id matches, nothing is
     * redrawn. The bean's id must be non-null because equals is called on it.
     */
    public void updateVedio(DTBean bean){
        for (int i = 0; i < mList.size(); i++) {
            if(bean.getId().equals(mList.get(i).getId())){
                mList.set(i,bean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter are touched on the UI thread. Any tag
     * other than "dt" is ignored, and the tag must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent event) {
        if(event.getTag().equals("dt")){
            refresh();
        }
    }

    /**
     * The list is emptied and the adapter notified before the request, so the grid clears at once
     * and page 1 then refills it.
     */
    public void refresh(){
        isShowDialog = false;
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is closed after 1000 ms, regardless of when the request finishes.
                refreshLayout.finishRefresh(1000);
                refresh();
            }
        });

        //加载更多
        srlAll.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                isShowDialog = false;
                // Advancing the page before initData makes the request fetch the next page, whose
                // items are appended to mList.
                page++;
                initData();
            }
        });
    }

    private void initRec() {
        mList = new ArrayList<>();

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items by itself to close gaps
        // between the columns; the scroll listener below triggers that manually.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recMain.setLayoutManager(layoutManager);
        recMain.addItemDecoration(new StaggeredDividerItemDecoration(mContext,3,2));
        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Filled with the first completely visible adapter position in each of the two
                // spans. For example, after scrolling back to the top with positions 0 and 1 fully
                // visible, the array is {0, 1}. Once scrolling has stopped, the span assignments
                // are recomputed so that gaps near the top close.
                int[] spanCounts = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(spanCounts);
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (spanCounts[0] == 1 || spanCounts[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        // 创建Adapter
        mAdapter = new VideoListPAdapter(R.layout.item_video1, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> listener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> listBaseBean) {
                // The view was destroyed while the request was pending: unbind has nulled the views.
                if (none == null) {
                    return;
                }
                // Only an empty first page shows the placeholder and disables load-more. An empty
                // later page takes the else branch instead: nothing is added, and because 0 < 10,
                // load-more is turned off.
                if (listBaseBean.getData().isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    srlAll.setEnableLoadmore(false);
                } else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll(listBaseBean.getData());
                    // Rebuilds the image lists for every item in mList, not just the new page, so
                    // earlier pages are processed again on each load. For a picList of
                    // "a.jpg,b.jpg" an item gets imgs [a.jpg, b.jpg] and two LocalMedia with those
                    // paths. A picList that StringUtil.isEmpty reports as empty yields two empty
                    // lists rather than null.
                    for (int i = 0; i < mList.size(); i++) {
                        List<String> img = new ArrayList<>();
                        List<LocalMedia> mediaList = new ArrayList<>();
                        if(!StringUtil.isEmpty(mList.get(i).getPicList())){
                            // split drops trailing empty strings but keeps inner ones, so "a,,b"
                            // gives three entries, one of them an empty path.
                            String[] split = mList.get(i).getPicList().split(",");
                            // 处理图片 加入到数组中
                            for (int j = 0; j < split.length; j++) {
                                LocalMedia localMedia = new LocalMedia();
                                img.add(split[j]);
                                localMedia.setPath(split[j]);
                                mediaList.add(localMedia);
                            }
                        }
                        mList.get(i).setImgs(img);
                        mList.get(i).setMediaList(mediaList);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A page with fewer than 10 items is treated as the last one. A full page turns
                    // load-more back on, which matters after a refresh that follows a short page.
                    if (listBaseBean.getData().size() < 10) {
                        srlAll.setEnableLoadmore(false);
                    } else {
                        srlAll.setEnableLoadmore(true);
                    }
                }
            }
        };
        // The location is read as stored strings from SharedHelper and sent along with the page.
        String lat = SharedHelper.readValueByKey(mContext, "lat");
        String lng = SharedHelper.readValueByKey(mContext, "lng");
        // The model carries the page, the id from SharedHelper.readId and the location.
        // setSendMemberId then adds the viewed member's id taken from the arguments.
        DTModel dtModel = new DTModel(page, 1, SharedHelper.readId(mContext), lat, lng);
        dtModel.setSendMemberId(mOtherId);
        // The model is passed through Des3Util.getJiaMi, and the result is sent as a JSON-typed
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(dtModel));
        // ProgressSubscriber receives the listener, the context and the current dialog flag; the
        // response reaches onNext above.
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<BaseBean<List<DTBean>>>(listener, mContext, isShowDialog)
                , body);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard keeps unregister from running when this instance is not subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unbind nulls the bound views, and the null check on none in onNext detects exactly that.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The whole list is passed as Parcelables (it is an ArrayList), along with the
        // tapped position, the current page number and the viewed member's id.
        bundle.putParcelableArrayList("list", (ArrayList<DTBean>) mList);
        bundle.putInt("page",page);
        bundle.putString("id",mOtherId);
        RxActivityTool.skipActivity(mContext, MyVedioActivity2.class,bundle);
    }
}
