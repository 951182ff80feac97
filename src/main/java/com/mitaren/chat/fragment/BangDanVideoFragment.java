/*
 * Shows a paged ranking list of posts in a RecyclerView, requested for the signed-in member and
 * this fragment's type. initViews binds the views, registers with EventBus and builds the list,
 * adapter and refresh listeners, and initData posts a request for the current page. Its callback
 * appends the returned posts to mList, the same list object the adapter draws from.
 * Pull-to-refresh and DT events reset to page 1 and clear the list before fetching, while
 * load-more raises page and appends. onDestroyView undoes the EventBus registration and view
 * binding done in initViews.
 */
package com.mitaren.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.mitaren.chat.activity.VedioMsgActivity;
import com.mitaren.chat.adapter.BangDanVedioAdapter;
import com.mitaren.chat.event.EventTag;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BangDanVideoFragment extends FragmentLazy implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Set by ButterKnife in initViews and set back to null by unbind in onDestroyView, so these
     * views are usable only between those two calls.
     */
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    /**
     * Empty-state image, made visible only when page 1 comes back empty.
     */
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    Unbinder unbinder;

    /**
     * The adapter is built over mList in initRec, so mList must only be cleared or added to, never
     * replaced, or the adapter would keep drawing the old list.
     */
    private BangDanVedioAdapter mAdapter;
    private List<DTBean> mList;
    /**
     * Passed to each ProgressSubscriber; it starts true and every refresh and load-more sets it
     * false, so only the first fetch passes true.
     */
    private boolean isShowDialog=true;
    /**
     * 1-based page sent as pageIndex: refresh resets it to 1 and each load-more adds 1 before the
     * request.
     */
    private int page=1;
    private String mOtherId;

    private int type;

    /**
     * The type is stored on the field and in the arguments, and sent as the "type" value in
     * initData.
     */
    public static BangDanVideoFragment getInstance(int type){
        BangDanVideoFragment fragment = new BangDanVideoFragment();         //将数据传入fragment中
        fragment.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment starts with no fields set: the type comes back from the arguments.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dt_layout,container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; events arrive on the main thread through
        // refreshData.
        EventBus.getDefault().register(this);
        // initRec must run before any refresh or initData, since both use mList and mAdapter.
        initRec();
        initSrl();
        return view;
    }

    /**
     * 删除视频并刷新列表<br/>
     */
    public void deleteVedio(DTBean dtBean){
        // List.remove(Object) matches with DTBean's equals; with no match the list is unchanged,
        // but the adapter is still notified.
        mList.remove(dtBean);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * 更新视频并刷新列表<br/>
     */
    public void updateVedio(DTBean dtBean){
        // Matches by id and replaces only the first item with that id, then stops; the argument's
        // id must not be null.
        for (int i=0;i<mList.size();i++){
            if (dtBean.getId().equals(mList.get(i).getId())){
                mList.set(i,dtBean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * eventbus接收信息 刷新数据<br/>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent messageEvent) {
        // Only DT-tagged events reload the list; any other tag is ignored.
        if (messageEvent.getTag().equals(EventTag.DT)){
            refresh();
        }

    }

    public void refresh() {
        isShowDialog=false;
        // Page goes back to 1 and the list is emptied before the request, so the response is not
        // appended after stale rows and onNext's empty-first-page check applies.
        page=1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The header is closed after a fixed 1000 ms delay, whether or not the request has
            // finished.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog=false;
            // Raised before initData so the request carries the next index: after page 1, the
            // first load-more asks for page 2.
            page++;
            initData();
        });
    }

    private void initRec() {
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(layoutManager);
        mAdapter = new BangDanVedioAdapter(R.layout.item_bang_dan, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> rankListOnNext = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> listBaseBean) {
                // An empty first page shows the empty image and a toast. An empty later page goes
                // to the else branch, adds nothing, and turns load-more off because 0 < 10.
                if (listBaseBean.getData().isEmpty()&&page==1){
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                }else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll(listBaseBean.getData());
                    // The loop covers the whole list, not just the new page, and rebuilds imgs and
                    // mediaList for each item from its comma-separated picList. For example,
                    // "a.jpg,b.jpg" gives two paths and two LocalMedia with those paths; an item
                    // whose picList StringUtil.isEmpty reports as empty gets two empty lists.
                    for (int i=0;i<mList.size();i++){

                        List<String> imgList=new ArrayList<>();
                        List<LocalMedia> localMedias=new ArrayList<>();
                        //首先为本地新界面添加要展示的图片链接
                        if (!StringUtil.isEmpty(mList.get(i).getPicList())){
                            String[] split = mList.get(i).getPicList().split(",");
                            for (int j=0;j<split.length;j++){
                                LocalMedia localMedia = new LocalMedia();
                                imgList.add(split[j]);
                                localMedia.setPath(split[j]);
                                localMedias.add(localMedia);
                            }
                        }

                        mList.get(i).setImgs(imgList);
                        mList.get(i).setMediaList(localMedias);
                    }
                    // A page with fewer than 10 items is taken as the last, so load-more is turned
                    // off. A full page turns it back on after a refresh that follows a short page.
                    if (listBaseBean.getData().size()<10){
                        srlAll.setEnableLoadmore(false);
                    }else {
                        srlAll.setEnableLoadmore(true);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // The member id, type and page go into a map that Des3Util.getJiaMi turns into the JSON
        // request body; isShowDialog and page are read at call time.
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("memberId",SharedHelper.readId(mContext));
        stringStringMap.put("type",type);
        stringStringMap.put("pageIndex",page);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(stringStringMap));
        HttpMethods.getInstance().listDynamicPaiHangBang(new ProgressSubscriber<>(rankListOnNext,mContext,isShowDialog),requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking isRegistered first means unregister is skipped when the fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // unbinder is set only in initViews; unbind clears the three bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the post's id is passed to the detail screen, looked up in mList at the tapped
        // position.
        Bundle bundle=new Bundle();
        bundle.putString("id",mList.get(position).getId());
        RxActivityTool.skipActivity(mContext, VedioMsgActivity.class,bundle);
    }
}
