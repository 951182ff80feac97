/*
 * Shows a paged list of posts fetched for the signed-in member, with pull-to-refresh, load-more,
 * image preview, sharing, greeting and a per-post toggle counter. initView builds the list and
 * adapter, then wires the refresh layout. initData posts an encoded request for the page number
 * held in page and appends what comes back to mList. mList is the same list the adapter draws, so
 * every change to it is followed by a notify call. The refresh handlers set page and isShowDialog,
 * and initData reads both when it builds the request.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.DTAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.model.SayModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的动态
 */

public class MyDtActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Log tag used by the response log in httpLike.
     */
    private static final String TAG = "DTFragment";
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    /**
     * Built in init over mList; its notify calls redraw the rows after mList changes.
     */
    private DTAdapter mAdapter;
    /**
     * Dialog from the latest initShareDialog call; the click callbacks dismiss whichever dialog is
     * stored here.
     */
    private Dialog mShareDialog;

    /**
     * Page number sent in the next request, starting at 1; refresh resets it and load-more
     * increments it before calling initData.
     */
    private int page = 1;
    /**
     * Flag passed to ProgressSubscriber by initData; it is true only for the first load, since
     * refresh and load-more set it to false before requesting.
     */
    private boolean isShowDialog = true;

    /**
     * Backing list shared with mAdapter; it is created in init, so init must run before initData
     * or any click handler.
     */
    private List<DTBean> mList;

    /**
     * Resets to page 1 and empties the list first, so stale rows disappear before the new first
     * page arrives and nothing is appended twice.
     */
    private void refresh() {
        isShowDialog = false;
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    //上拉刷新加载更多
    private void initSrl() {
        // finishRefresh(1000) closes the indicator after a fixed delay, independent of when the
        // request returns.
        srlAll.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // The page is advanced before the request so initData sends the next page number.
            page++;
            initData();
        });

    }

    private void init() {
        mList = new ArrayList<>();
        ((SimpleItemAnimator) recMain.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        // The adapter keeps the mList reference, so later addAll and clear calls show up after a
        // notify.
        mAdapter = new DTAdapter(R.layout.item_dt,  mList);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // index is the picture index inside the item and position is the item position. The
        // preview reads the mediaList built in initData.
        mAdapter.setOnImageClickListener((view, index, position) -> {
            PictureSelector.create(MyDtActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(index, mList.get(position).getMediaList());
        });
    }
    @Override
    protected void initView() {
        setTitle("我的动态");
        init();
        initSrl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dt_layout;
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> onNext = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> listBaseBean) {
                // An empty first page shows the placeholder image and a toast; an empty later page
                // falls to the else branch and adds nothing.
                if (listBaseBean.getData().isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                } else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll(listBaseBean.getData());
                    // Every item in mList is reprocessed, not only the new page, so imgs and
                    // mediaList are rebuilt from picList each time. Example: picList "a.jpg,b.jpg"
                    // gives imgs [a.jpg, b.jpg] and two LocalMedia with those paths, while an
                    // empty picList splits into a single empty string, giving one empty entry.
                    for (int i = 0; i < mList.size(); i++) {
                        String[] pics = mList.get(i).getPicList().split(",");
                        List<String> strings = new ArrayList<>();
                        List<LocalMedia> mediaList = new ArrayList<>();
                        for (int j = 0; j < pics.length; j++) {
                            LocalMedia localMedia = new LocalMedia();
                            strings.add(pics[j]);
                            localMedia.setPath(pics[j]);
                            mediaList.add(localMedia);
                        }
                        mList.get(i).setImgs(strings);
                        mList.get(i).setMediaList(mediaList);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        };
        // The coordinates stored under the keys lat and lng go into the request along with the
        // page and the member id.
        String lat = SharedHelper.readValueByKey(this, "lat");
        String lon = SharedHelper.readValueByKey(this, "lng");
        // The signed-in member's id is set both in the constructor and as the sending member id.
        DTModel dtModel = new DTModel(page, 0, SharedHelper.readId(this), lat, lon);
        dtModel.setSendMemberId(SharedHelper.readId(MyDtActivity.this));
        // The model is passed through Des3Util.getJiaMi and sent as the JSON request body; the
        // other requests in this class build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(dtModel));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<BaseBean<List<DTBean>>>(onNext, this, isShowDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                page--;
            }
        }, body);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each child view id picks one action for the post at position.
        switch (view.getId()) {
            case R.id.iv_logo://查看头像
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getMemberId());
                RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);
                break;
            case R.id.iv_share://分享
                // The share image is the post's first picture, or an empty string when that first
                // entry is empty, as it is for a post whose picList was empty.
                if (!mList.get(position).getImgs().get(0).isEmpty())
                    initShareDialog(mList.get(position).getImgs().get(0), position);
                else
                    initShareDialog("", position);
                break;
            case R.id.tv_say_hello: //打招呼
                // A greeting to one's own post is refused with a toast, and no request is sent.
                if (SharedHelper.readId(this).equals(mList.get(position).getMemberId())) {
                    RxToast.normal("不能给自己打招呼");
                } else {
                    httpSayHello(position);
                }
                break;
            case R.id.zanLinear: //点赞
                httpLike(position);
                break;
        }
    }

    private void initShareDialog(String path, int pos) {

        // The share listener is set again on the DialogUtil singleton on each call, so the
        // callbacks use only the latest path and pos.
        mShareDialog = DialogUtil.getInstance().showShareDialog(this, 1);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {

                // Only this option opens a screen: it passes the post id, image, member name,
                // content and type 0 to ShareMemberActivity, then closes the dialog.
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 0);

                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void qZoneOnClick(View v) {
                //qZone分享

            }

            // Closes the dialog and does nothing else; circleOnClick behaves the same.
            @Override
            public void weixinOnClick(View v) {
                //微信分享
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
            }
        });

        mShareDialog.show();
    }

    /**
     * Sends a greeting from the signed-in member to the post's author; the success listener only
     * shows a toast.
     */
    private void httpSayHello(int position) {
        SubscriberOnNextListener<BaseBean> listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                //显示打招呼成功
                RxToast.normal("打招呼成功");
            }
        };
        SayModel say = new SayModel();
        say.setMemberId(SharedHelper.readId(this));
        say.setOtherMemberId(mList.get(position).getMemberId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(say));
        HttpMethods.getInstance().callMember(new ProgressSubscriber<>(listener, this, true), body);

    }


    //点赞
    private void httpLike(int position) {
        // The local post state changes only after the server call succeeds.
        SubscriberOnNextListener<BaseBean> onNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {

                Log.d(TAG, "onNext: " + baseBean.toString());
                // Toggles sfdz between 0 and 1 and moves zanNum with it: sfdz 0 with zanNum 5
                // becomes sfdz 1 with 6, and a second successful call returns it to 0 and 5. Only
                // the changed row is redrawn.
                if (mList.get(position).getSfdz() == 0) {
                    mList.get(position).setSfdz(1);
                    mList.get(position).setZanNum(mList.get(position).getZanNum() + 1);
                } else {
                    mList.get(position).setSfdz(0);
                    mList.get(position).setZanNum(mList.get(position).getZanNum() - 1);
                }
                mAdapter.notifyItemChanged(position);
                RxToast.normal(baseBean.getMsg());
            }
        };
        // The request names the post id, the signed-in member and type 0.
        ZanModel zan = new ZanModel();
        zan.setBdzId(mList.get(position).getId());
        zan.setDzrId(SharedHelper.readId(this));
        zan.setType(0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(zan));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(onNext, this, true), body);

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped post is sent whole as a Parcelable under the key dt, and DTmsgActivity is
        // started with request code 16.
        Intent intent = new Intent(this, DTmsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dt", mList.get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, 16);
    }
}
