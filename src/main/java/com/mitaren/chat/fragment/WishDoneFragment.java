/*
 * Shows wishes in a pull-to-refresh list, keeping either the wishes whose status is not 2 or only
 * those whose status is 2, depending on the type given to getInstance. initData posts the current
 * member id and filters the response into mList, which the WishAdapter shares. It also builds each
 * item's image and media lists for the adapter and the full-screen preview. Pull-to-refresh and
 * any MessageEvent tagged "wish" both go through refresh, which resets the page and empties the
 * list before reloading. Row taps open the wish detail screen, and child taps open the wish
 * member's profile or send a help request.
 */
package com.mitaren.chat.fragment;

import android.content.Intent;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.adapter.WishAdapter;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.model.WishModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishDoneFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    /**
     * Returned by ButterKnife.bind in initViews and released in onDestroyView; unbinding it twice
     * throws.
     */
    Unbinder unbinder;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    /**
     * The same list object is handed to the adapter, so the rows change by adding to or clearing
     * it and then calling notifyDataSetChanged.
     */
    private List<WishListBean> mList;
    private WishAdapter mAdapter;
    /**
     * Only checked as page == 1, to decide whether an empty result shows the empty image. refresh
     * sets it back to 1 and the load-more listener adds one, though load-more is switched off in
     * initViews.
     */
    private int page = 1;
    /**
     * Passed to ProgressSubscriber with each request; it starts false, and refresh and load-more
     * set it false again.
     */
    private boolean isShowDialog = false;
    @BindView(R.id.none)
    ImageView none;
    private int type;//区分全部与完成

    /**
     * The type goes into a field and into the arguments, which keep it when the system recreates
     * the fragment.
     */
    public static WishDoneFragment getInstance(int type) {
        WishDoneFragment sf = new WishDoneFragment();
        sf.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        sf.setArguments(args);
        return sf;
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
    public void onDestroyView() {
        super.onDestroyView();
        // initViews registers on every view creation, so the registration is dropped along with
        // the view; EventBus refuses to register the same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wish_list_layout, container, false);
        // The views must be bound before srlAll and recMain are touched below.
        unbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        srlAll.setEnableLoadmore(false);
        initLayout();
        initSrl();
        return v;
    }

    /**
     * Delivered on the main thread; only events whose tag equals "wish" reload the list, and all
     * others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent msg) {
        if (msg.getTag().equals("wish")) {
            refresh();
        }
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(manager);
        mAdapter = new WishAdapter(R.layout.item_wish, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // position is the preview's starting index and openPosition picks the wish in mList whose
        // media list is shown; for example, (2, 0) opens the first wish's images at its third
        // picture.
        mAdapter.setOnImageClickListener(new WishAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position, int openPosition) {
                //查看大图
                PictureSelector.create(mContext)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, mList.get(openPosition).getMediaList());
            }
        });
    }

    /**
     * Runs for the lazy first load and again from refresh and load-more. The request carries only
     * the member id, and each kept item is appended to mList.
     */
    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<WishListBean>>> baseSubscriber = new SubscriberOnNextListener<BaseBean<List<WishListBean>>>() {
            @Override
            public void onNext(BaseBean<List<WishListBean>> bean) {
                // An empty first page shows the empty image and a toast; mList is not touched on
                // this path.
                if (bean.getData().isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                } else {
                    none.setVisibility(View.INVISIBLE);
                    // Filters by status. With type 1, items with statuses 1, 2 and 3 keep those
                    // with 1 and 3; with any other type, only the item with status 2 is kept.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (type == 1) {
                            if (bean.getData().get(i).getStatus() != 2) {//全部
                                mList.add(bean.getData().get(i));
                            }
                        } else {//完成
                            if (bean.getData().get(i).getStatus() == 2) {
                                mList.add(bean.getData().get(i));
                            }
                        }
                    }
                    // A non-empty response can still filter down to nothing, so the empty state is
                    // checked again after filtering.
                    if (mList.isEmpty() && page == 1) {
                        none.setVisibility(View.VISIBLE);
                        RxToast.normal(getString(R.string.no_data));
                    }
                    //        处理数据
                    for (int i = 0; i < mList.size(); i++) {
                        // A picList of "a.jpg,b.jpg" gives imgs [a.jpg, b.jpg] and two LocalMedia
                        // entries with those same two paths.
                        String[] arrayStr = mList.get(i).getPicList().split(",");
                        List<String> imgList = new ArrayList<>();
                        List<LocalMedia> localMedias = new ArrayList<>();
                        for (int j = 0; j < arrayStr.length; j++) {
                            LocalMedia localMedia = new LocalMedia();
                            imgList.add(arrayStr[j]);
                            localMedia.setPath(arrayStr[j]);
                            localMedias.add(localMedia);
                        }
                        mList.get(i).setImgs(imgList);
                        mList.get(i).setMediaList(localMedias);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

        };
        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(mContext));
        // The member id model is turned into the body string by Des3Util.getJiaMi and sent with a
        // JSON media type.
        String body = Des3Util.getJiaMi(userModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
        HttpMethods.getInstance().listWish(new ProgressSubscriber(baseSubscriber, mContext, isShowDialog), requestBody);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The header closes after a fixed 1000 ms delay, whether or not the request has
            // returned yet.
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
        // onNext only appends, so the old rows must be cleared first or a reload would repeat
        // them.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on any other child view do nothing.
        switch (view.getId()) {
            case R.id.iv_logo:
                Bundle bundle = new Bundle();
                // The profile screen gets the wish's member id under the key "id".
                bundle.putString("id", mList.get(position).getMemberId());
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                break;
            case R.id.tv_wish_go:
                httpGoWish(position);
                break;
        }
    }

    /**
     * Asks the server to take on the wish at the given row; success only shows a toast, and the
     * list is not reloaded.
     */
    private void httpGoWish(int position) {
        SubscriberOnNextListener<BaseBean<String>> baseSubscriber = new SubscriberOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> bean) {
                RxToast.normal("接收愿望成功");
            }

        };
        WishModel wishModel = new WishModel(0);
        wishModel.setMemberId(SharedHelper.readId(mContext));
        wishModel.setWishId(mList.get(position).getId());
        String body = Des3Util.getJiaMi(wishModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
        HttpMethods.getInstance().saveWishHelp(new ProgressSubscriber(baseSubscriber, mContext, isShowDialog), requestBody);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, WishMsgActivity.class);
        Bundle bundle = new Bundle();
        // The wish goes over as a Parcelable together with its row index, and the screen is
        // started with request code 16.
        bundle.putParcelable("wish", mList.get(position));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 16);
    }
}
