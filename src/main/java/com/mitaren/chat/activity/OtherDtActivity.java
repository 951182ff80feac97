/*
 * Shows another member's posts, whose id arrives as the "id" extra, in a paged list with pull-down
 * refresh and pull-up load-more. initData requests the current page for that member along with the
 * viewer's id and stored location. It appends the reply to mList and turns each post's
 * comma-separated picture string into image and media lists. Row buttons send a greeting, open the
 * poster's profile, open a share dialog or toggle a like, and the like reply updates the row in
 * place. Tapping a row opens the post detail screen for a result.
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
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherDtActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    private DTAdapter mAdapter;
    private List<DTBean> mList;
    /**
     * 1-based page passed as DTModel's first argument; refresh resets it to 1, and load-more adds
     * one before each request.
     */
    private int page = 1;
    /**
     * Third ProgressSubscriber argument for list requests; it stays true until a refresh or
     * load-more sets it to false.
     */
    private boolean isShowDialog = true;
    /**
     * Dialog from the latest initShareDialog call; the share callbacks dismiss this field, so it
     * is replaced each time a share is opened.
     */
    private Dialog mShareDialog;

    /**
     * Member whose posts are listed; it is read from the "id" extra in initView and sent as
     * sendMemberId.
     */
    private String mOtherId;
    private static final String TAG = "DTFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dt_layout;
    }

    /**
     * Resets page and empties the list before initData, so the first page replaces the old rows
     * instead of being appended to them.
     */
    private void refresh() {
        isShowDialog = false;
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    private void initSrl() {
        //下拉刷新
        srlAll.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        //上拉加载
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            page += 1;
            initData();

        });
    }

    private void init() {
        mList = new ArrayList<>();
        ((SimpleItemAnimator) recMain.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new DTAdapter(R.layout.item_dt, mList);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Image taps open a full-screen preview of the post's mediaList, starting at the tapped
        // picture; viewPosition is the picture index and position is the row index.
        mAdapter.setOnImageClickListener((view, viewPosition, position) ->
                PictureSelector.create(OtherDtActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(viewPosition, mList.get(position).getMediaList()));

    }

    @Override
    protected void initView() {
        // getExtras() must be non-null here, so this screen has to be started with a Bundle
        // holding "id".
        mOtherId=getIntent().getExtras().getString("id");
        getIntent().getExtras().getString("name");
        setTitle("动态");
        init();
        initSrl();
    }

    @Override
    protected void initData() {

        SubscriberOnNextListener<BaseBean> getListOnNext = bean -> {

            // Only an empty first page shows the placeholder and a toast; an empty later page
            // appends nothing and leaves load-more enabled.
            if (((List) bean.getData()).isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
            } else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll((Collection) bean.getData());
                // The loop rebuilds imgs and mediaList for every post in mList, not only the new
                // page, so earlier rows are recomputed on each load. For example, picList
                // "a.jpg,b.jpg" gives two strings and two LocalMedia with those paths.
                for (int i = 0; i < mList.size(); i++) {
                    // An empty picList splits into one empty string, so imgs gets a single empty
                    // entry, which the share case checks with isEmpty.
                    String[] pics = mList.get(i).getPicList().split(",");
                    List<String> imgs = new ArrayList<>();
                    List<LocalMedia> mediaList=new ArrayList<>();
                    for (int j = 0; j < pics.length; j++) {
                        LocalMedia localMedia=new LocalMedia();
                        imgs.add(pics[j]);
                        localMedia.setPath(pics[j]);
                        mediaList.add(localMedia);
                    }
                    mList.get(i).setImgs(imgs);
                    mList.get(i).setMediaList(mediaList);
                }
                mAdapter.notifyDataSetChanged();
            }
        };

        String lat=SharedHelper.readValueByKey(this,"lat");
        String lng=SharedHelper.readValueByKey(this,"lng");
        // The request carries page, a fixed 0, the viewer's id and the lat/lng strings saved in
        // SharedHelper, plus sendMemberId for the listed member; it is passed through
        // Des3Util.getJiaMi and sent as JSON.
        DTModel model = new DTModel(page, 0,
                SharedHelper.readId(this), lat, lng);
        model.setSendMemberId(mOtherId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));

        HttpMethods.getInstance().dt_list(new ProgressSubscriber(getListOnNext, this, isShowDialog), body);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_say_hello://打招呼
                // A greeting is refused locally when the post's member id equals the logged-in id.
                if (SharedHelper.readId(OtherDtActivity.this).equals(mList.get(position).getMemberId())){
                    RxToast.normal("不能给自己打招呼");
                    return;
                }
                httpSayHello(position);
                break;
            case R.id.iv_logo://头像
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getMemberId());
                RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);
                break;
            case R.id.iv_share://分享
                // The share image is the post's first picture, or "" when that entry is empty, as
                // for a post with no pictures.
                if (!mList.get(position).getImgs().get(0).isEmpty()) {
                    initShareDialog(mList.get(position).getImgs().get(0), position);
                } else {
                    initShareDialog("", position);
                }
                break;
            case R.id.zanLinear://点赞
                httpLike(position);
                break;
            default:
                break;
        }
    }

    private void initShareDialog(String imgUrl, int pos) {
        String userId=SharedHelper.readId(mContext);
        int type;
        // type is 2 for the current user's own post and 1 otherwise, and is passed to
        // showShareDialog.
        if (mList.get(pos).getMemberId().equals(userId)){
            type=2;
        }else {
            type=1;
        }
        mShareDialog = DialogUtil.getInstance().
                showShareDialog(this,type);
        // The listener is set on the instance from DialogUtil.getInstance() after the dialog is
        // built, and each callback reads mList at pos only when tapped.
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                // QQ sharing goes through ShareMemberActivity with the post id, the image, the
                // author name as title, the content and type 0.
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", imgUrl);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 0);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void qZoneOnClick(View view) {

            }

            @Override
            public void circleOnClick(View view) {
                // Both WeChat options close the dialog first, then share the image, a fixed title,
                // the post content and a fixed download link.
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(imgUrl, "萤火"
                        , mList.get(pos).getContent(), "http://www.app-share.example/downApk.client");
            }

            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(imgUrl, "萤火"
                        , mList.get(pos).getContent(), "http://www.app-share.example/downApk.client");
            }

        });
        mShareDialog.show();
    }

    private void httpSayHello(int pos) {

        // A successful greeting only shows a toast; the list is not changed.
        SubscriberOnNextListener<BaseBean> getSayHello = bean -> {
            RxToast.normal("打招呼成功");
        };
        SayModel model=new SayModel();
        model.setMemberId(SharedHelper.readId(this));
        model.setOtherMemberId(mList.get(pos).getMemberId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().callMember(new ProgressSubscriber<>(getSayHello, this, true), body);
    }

    private void httpLike(int pos) {
        SubscriberOnNextListener<BaseBean> getLike = bean -> {
            Log.d(TAG, "onNext: " + bean.toString());
            // The like state flips locally only after the server replies: sfdz 0 with zanNum 5
            // becomes 1 and 6, and sfdz 1 with 6 goes back to 0 and 5.
            if (mList.get(pos).getSfdz() == 0) {//未点赞
                mList.get(pos).setSfdz(1);   //设置点赞
                mList.get(pos).setZanNum(mList.get(pos).getZanNum() + 1);//加1
            } else {
                mList.get(pos).setSfdz(0);
                mList.get(pos).setZanNum(mList.get(pos).getZanNum() - 1);
            }
            mAdapter.notifyItemChanged(pos);
            RxToast.normal(bean.getMsg());
        };
        ZanModel model=new ZanModel();
        // ZanModel carries the post id as bdzId, the viewer as dzrId and type 0; the same request
        // is sent for both like and unlike.
        model.setBdzId(mList.get(pos).getId());
        model.setDzrId(SharedHelper.readId(this));
        model.setType(0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(getLike, this, true), body);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //动态详情
        Intent intent = new Intent(this, DTmsgActivity.class);
        Bundle bundle = new Bundle();
        // The whole DTBean is passed as a Parcelable under "dt", not just its id, and the detail
        // screen starts with request code 16.
        bundle.putParcelable("dt", mList.get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, 16);
    }
}
