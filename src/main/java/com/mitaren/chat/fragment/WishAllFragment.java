/*
 * Lists wishes in a vertical list with pull-to-refresh and paged load-more, and lets the user act
 * on each row. initData posts the page number, type and stored user id, appends the returned
 * wishes to mList, and rebuilds the image lists of every row from its comma-separated picture
 * string. A row tap opens a detail screen whose result replaces the row. Child taps finish a wish,
 * ask to help, open the share dialog or open a profile, and the network replies update the
 * affected row. An EventBus message tagged "wish" triggers a full refresh; the registration made
 * in initViews is undone in onDestroyView.
 */
package com.mitaren.chat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.adapter.WishAllAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.model.WishModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideEngine;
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

public class WishAllFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    Unbinder unbinder;
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    private WishAllAdapter mAdapter;
    private List<WishListBean> mList;

    private Dialog mShareDialog;

    /**
     * List category sent with list and help requests; getInstance sets it, and onCreate restores
     * it from the arguments.
     */
    private int type;
    private int page = 1;
    /**
     * Starts false, so even the first load runs without a progress dialog; every assignment here
     * also sets it to false.
     */
    private boolean isShowDialog = false;

    /**
     * Stores type both in the field, for use right away, and in the arguments Bundle, which the
     * system keeps when it recreates the fragment.
     */
    public static WishAllFragment getInstance(int type) {
        WishAllFragment fragment = new WishAllFragment();
        fragment.type = type;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; EventBus rejects registering an object that
        // is already registered, so a rebuilt view needs this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        srlAll.setEnableLoadmore(true);
        initLayout();
        initSrl();
        return view;
    }

    /**
     * Delivered on the main thread, so refresh can touch the list and views directly; events with
     * other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent eventBusBean) {
        if (eventBusBean.getTag().equals("wish")) {
            refresh();
        }
    }

    /**
     * Finds the row by id and replaces it through the adapter; with no match, or before initLayout
     * has created the list, nothing changes.
     */
    public void updateWish(WishListBean bean) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (bean.getId().equals(mList.get(i).getId())) {
                    mAdapter.setData(i, bean);
                    return;
                }
            }
        }
    }

    /**
     * Removes the first row whose id matches; the id of bean must not be null, since equals is
     * called on it.
     */
    public void deteleWish(WishListBean bean) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (bean.getId().equals(mList.get(i).getId())) {
                    mList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
    private void initLayout() {
        mList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(manager);
        mAdapter = new WishAllAdapter(R.layout.item_wish, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        // picPosition is the tapped image within the row at position, and the preview opens the
        // media list that initData built for that row.
        mAdapter.setOnImageClickListener(new WishAllAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int picPosition, int position) {
                // 预览图片
                PictureSelector.create(mContext)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(picPosition, mList.get(position).getMediaList());
            }
        });


    }


    @Override
    protected void initData() {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<List<WishListBean>>>() {
            @Override
            public void onNext(BaseBean<List<WishListBean>> bean) {
                // An empty first page shows the "none" placeholder and stops load-more; an empty
                // later page takes the else branch instead.
                if (bean.getData().isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    srlAll.setEnableLoadmore(false);
                } else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll(bean.getData());
                    // Runs over the whole list, not only the new page, so rows from earlier pages
                    // are rebuilt too. For a picList of "a.jpg,b.jpg", a row gets imgs [a.jpg,
                    // b.jpg] and two LocalMedia entries with those paths.
                    for (int i = 0; i < mList.size(); i++) {
                        String[] split = mList.get(i).getPicList().split(",");
                        List<String> list = new ArrayList<>();
                        List<LocalMedia> listLocalMedia = new ArrayList<>();
                        for (int j = 0; j < split.length; j++) {
                            LocalMedia localMedia = new LocalMedia();

                            list.add(split[j]);
                            localMedia.setPath(split[j]);

                            listLocalMedia.add(localMedia);
                        }

                        mList.get(i).setImgs(list);
                        mList.get(i).setMediaList(listLocalMedia);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A short page ends paging. With 7 items returned, load-more is turned off. A
                    // full page turns it back on, which matters after a refresh that follows a
                    // short page.
                    if (bean.getData().size() < 10) {
                        srlAll.setEnableLoadmore(false);
                    } else {
                        srlAll.setEnableLoadmore(true);
                    }
                }
            }
        };

        // Request fields: the stored user id as otherMemberId, the current page and the list type.
        Map<String, Object> map = new HashMap<>();
        map.put("otherMemberId", SharedHelper.readId(mContext));
        map.put("pageIndex", page);
        map.put("type", type);

        // The string that Des3Util.getJiaMi returns for the map is sent as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().listWish(new ProgressSubscriber(onNextListener, mContext, isShowDialog), body);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // Closes the header after 1000 ms, independent of the request.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // Advanced before the request, so after page 2 has loaded the next load-more asks for
            // page 3.
            page++;
            initData();
        });
    }

    /**
     * Clears the list and redraws before requesting page 1, so the new results replace the old
     * rows instead of following them.
     */
    private void refresh() {
        page = 1;
        isShowDialog = false;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_wish_go:
                // The action depends on the button's current label: only that exact text, spaces
                // included, finishes the wish, and any other label leads to a help request.
                if (((TextView) view).getText().toString().equals(" 完成愿望 ")) {
                    finishWish(position);
                } else {
                    // A help request is sent only while canHelp is 0; success sets it to 1, so
                    // later taps on that row do nothing.
                    if (mList.get(position).getCanHelp() == 0) {
                        httpGoWish(position);
                    }
                }
                break;
            case R.id.iv_share:
                initShareDialog(mList.get(position).getPicList(), position);
                break;
            case R.id.iv_logo:
                // Compares the poster's id with the stored user id: the user's own wishes open
                // PeopleMsgActivity, and other wishes open OtherPeopleMsgActivity with that
                // member's id.
                if (mList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                    RxActivityTool.skipActivity(mContext,PeopleMsgActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mList.get(position).getMemberId());
                    RxActivityTool.skipActivity(mContext,OtherPeopleMsgActivity.class,bundle);
                }
                break;
        }
    }

    /**
     * position is the row position at tap time and is used again when the response arrives.
     */
    private void httpGoWish(int position) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean o) {
                RxToast.normal("已通知对方");
                mList.get(position).setCanHelp(1);
                mAdapter.notifyDataSetChanged();
            }
        };
        WishModel wishModel = new WishModel(type);
        wishModel.setMemberId(SharedHelper.readId(mContext));
        wishModel.setWishId(mList.get(position).getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(wishModel));
        HttpMethods.getInstance().saveWishHelp(new ProgressSubscriber(onNextListener, mContext, isShowDialog), body);
    }

    /**
     * On success the row at position is removed through the adapter, using the position captured
     * when the share dialog was opened.
     */
    private void deleteWish(int position) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean o) {
                RxToast.normal("删除成功！");
                mAdapter.remove(position);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("id", mList.get(position).getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteWish(new ProgressSubscriber(onNextListener, mContext, isShowDialog), body);
    }

    /**
     * The row's status is set to 1 only after the server replies, then the list is redrawn.
     */
    private void finishWish(int position) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean o) {
                RxToast.normal("操作成功");
                mList.get(position).setStatus(1);
                mAdapter.notifyDataSetChanged();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("id", mList.get(position).getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().finishWish(new ProgressSubscriber(onNextListener, mContext, isShowDialog), body);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, WishMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("wish", mList.get(position));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // Opens the detail with the wish as a Parcelable and its position, under request code 10.
        startActivityForResult(intent, 10);
    }

    /**
     * Handles only request code 10 with RESULT_OK; the detail screen must return the row's
     * position extra and the updated wish under "bean", which then replaces that row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    int position = data.getIntExtra("position", -1);

                    WishListBean bean = data.getParcelableExtra("bean");

                    mAdapter.setData(position, bean);
                    break;
            }
        }
    }

    /**
     * Builds the share dialog for one row, passing 2 when the wish belongs to the current user and
     * 1 otherwise. The local type hides the field of the same name.
     */
    private void initShareDialog(String picList, int position) {
        int type;
        if (mList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
            type = 2;
        } else {
            type = 1;
        }
        mShareDialog = DialogUtil.getInstance().showShareDialog(mContext, type);
        ((TextView) mShareDialog.findViewById(R.id.title)).setText("让好友帮忙实现");

        // The callbacks capture this row's position and picList and read the row from mList when
        // tapped.
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                // The first two callbacks pass the row's picture string, a fixed title, the row's
                // content and a fixed link to DialogUtil's share methods.
                DialogUtil.getInstance().shareWeChat(picList,"萤火", mList.get(position).getContent(),"http://www.app-download.example/downApk.client");
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(picList, "萤火", mList.get(position).getContent(), "http://www.app-download.example/downApk.client");
            }

            @Override
            public void qqOnClick(View v) {
                // This callback sends the row's id, picture string, poster name and content, with
                // type 1, to ShareMemberActivity.
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getId());
                bundle.putString("image", picList);
                bundle.putString("title", mList.get(position).getMemberName());
                bundle.putString("content", mList.get(position).getContent());
                bundle.putInt("type", 1);
                RxActivityTool.skipActivity(mContext,ShareMemberActivity.class,bundle);
                mShareDialog.dismiss();
                mShareDialog.dismiss();
            }

            @Override
            public void qZoneOnClick(View v) {
                //删除愿望
                mShareDialog.dismiss();
                // Deletes instead of sharing; the row disappears only after the request in
                // deleteWish succeeds.
                deleteWish(position);
            }
        });
        mShareDialog.show();
    }
}
