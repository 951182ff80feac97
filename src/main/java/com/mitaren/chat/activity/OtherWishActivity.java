/*
 * Shows another member's wish list with their wish-coin balance, and lets the viewer open, help,
 * finish, share, delete or boost wishes. initView reads the member id and boost flag from the
 * intent extras, builds the list over mList and registers MyReceiver. It then asks for the coin
 * balance, while initData and refresh fetch the list page set by page. Every server call sends its
 * map or model through Des3Util.getJiaMi as a JSON body to an HttpMethods endpoint and handles the
 * answer in a SubscriberOnNextListener. finishWish and deleteWish broadcast UPDATE_WISH or
 * DELETE_WISH with the changed wish, and MyReceiver applies such broadcasts to mList by id.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.Manifest;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.OtherWishAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.OtherModel;
import com.mitaren.chat.model.WishModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherWishActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    @BindView(R.id.ywjjRelation)
    View ywjjRelation;
    @BindView(R.id.wishMoney)
    TextView wishMoney;
    @BindView(R.id.jiaSuBtn)
    TextView jiaSuBtn;
    /**
     * Backing list shared with mAdapter: code in this class changes mList directly and then
     * notifies the adapter, so positions in mList are adapter positions.
     */
    private List<WishListBean> mList;
    private OtherWishAdapter mAdapter;
    /**
     * Page number sent for list loads. refresh() resets it to 1, and initData treats page 1
     * specially when the result is empty.
     */
    private int page = 1;
    /**
     * Passed as the third argument of every ProgressSubscriber except the boost request, which
     * passes true.
     */
    private boolean isShowDialog = false;
    private Dialog mShareDialog;

    private String mOtherId;
    /**
     * Boost state from the "canJiaSu" extra: 0 means the boost button still works, 1 means it is
     * grayed out and taps are ignored.
     */
    private int canJiaSu = 0;
    private MyReceiver myReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish_layout;
    }

    @Override
    protected void initView() {
        // The "id" extra is the member whose wishes are shown. It is read without a null check, so
        // callers must always supply the extras bundle.
        mOtherId = getIntent().getExtras().getString("id");
        String name = getIntent().getExtras().getString("name");
        canJiaSu = getIntent().getExtras().getInt("canJiaSu");

        setTitle("愿望");
        wishMoney.setText("");

        // Load-more is turned off here, so the list is normally filled by a single request for
        // page 1.
        srlAll.setEnableLoadmore(false);

        initLayout();

        initSrl();

        getWishMoney();

        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are the ones finishWish and deleteWish broadcast, so this screen hears its
        // own changes as well as those from other screens.
        intentFilter.addAction("UPDATE_WISH");
        intentFilter.addAction("DELETE_WISH");
        myReceiver = new MyReceiver();
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter, Manifest.permission.RECEIVE_MSG, null);
        }


        // Already boosted on arrival: show the gray button. The click guard below then keeps
        // httpCallFriends from running again.
        if (canJiaSu == 1) {
            jiaSuBtn.setBackgroundResource(R.drawable.btn_gray_20_shape);
        }

        jiaSuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a still-boostable screen sends the request. After a successful boost
                // httpCallFriends sets canJiaSu to 1, so a second tap does nothing.
                if (canJiaSu == 0) {
                    httpCallFriends();
                }
            }
        });

    }

    /**
     * 获取愿望币／
     */
    private void getWishMoney() {
        // The response data string is shown as-is in wishMoney. The request body holds only
        // memberId set to the viewed member's id.
        SubscriberOnNextListener<BaseBean<String>> moneyListener = bean -> {
            wishMoney.setText(bean.getData());
        };
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("memberId", mOtherId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(stringMap));
        HttpMethods.getInstance().getWishMoney(new ProgressSubscriber<>(moneyListener
                , this, isShowDialog), body);
    }

    /**
     * 接受广播消息，更新列表
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For an update, the wish whose id matches is replaced in place at its index. For a
            // delete, that row is removed. For example, if mList holds ids A, B, C and the
            // broadcast carries B, then index 1 is changed. Only the first match is touched, and a
            // wish not in the list is ignored.
            if ("UPDATE_WISH".equals(intent.getAction())) {
                WishListBean wish = intent.getExtras().getParcelable("wishObj");
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(wish.getId())) {
                        mAdapter.setData(i, wish);
                        break;
                    }
                }
            } else if ("DELETE_WISH".equals(intent.getAction())) {
                WishListBean wish = intent.getExtras().getParcelable("wishObj");
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(wish.getId())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in initView, so that MyReceiver stops getting
        // broadcasts once the activity is gone.
        super.onDestroy();
        //解绑广播接受者
        unregisterReceiver(myReceiver);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // ywjjRelation is hidden when the viewed member is the logged-in user, as found by
        // comparing the "id" extra with the stored id.
        if (mOtherId.equals(SharedHelper.readId(mContext))) {
            ywjjRelation.setVisibility(View.GONE);
        }
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        mAdapter = new OtherWishAdapter(R.layout.item_wish, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        // index is the image index within one wish, and position is that wish's position in
        // mList.
        mAdapter.setOnImageClickListener((view, index, position) -> {
            // Opens a preview of the tapped wish's images, starting at index, over the LocalMedia
            // list that initData built from that wish's picList.
            PictureSelector.create((OtherWishActivity.this))
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(index, mList.get(position).getMediaList());

        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<WishListBean>>> msgListener = bean -> {
            // An empty first page shows the empty-state image and a toast. Any other result,
            // including an empty later page, hides it and appends. For example, page 1 with no
            // wishes shows none, while page 2 with no wishes just keeps the existing rows.
            if (!bean.getData().isEmpty() || page != 1) {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                // Every wish in mList gets its image path list and LocalMedia list rebuilt, not
                // just those just added. The comma-separated picList is split so that each path
                // yields one string and one LocalMedia.
                for (int i = 0; i < mList.size(); i++) {
                    String[] strs = mList.get(i).getPicList().split(",");
                    List<String> list = new ArrayList<>();
                    List<LocalMedia> medialist = new ArrayList<>();
                    for (int j = 0; j < strs.length; j++) {
                        LocalMedia media = new LocalMedia();
                        list.add(strs[j]);
                        media.setPath(strs[j]);
                        medialist.add(media);
                    }
                    mList.get(i).setImgs(list);
                    mList.get(i).setMediaList(medialist);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
            }
        };
        WishModel model = new WishModel(0);
        // memberId is the viewed member and otherMemberId the current user. httpCallFriends sends
        // the two ids the other way round.
        model.setMemberId(mOtherId);
        model.setOtherMemberId(SharedHelper.readId(mContext));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().listWish(new ProgressSubscriber<>(msgListener,
                this, isShowDialog), body);
    }

    /**
     * 初始化上拉下拉刷新控件
     */
    private void initSrl() {
        // Pull-to-refresh lets the spinner end after 1000 ms on its own timer, separate from the
        // request that refresh() starts.
        srlAll.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            //列表刷新
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // The page is advanced before initData so that the request asks for the next page, and
            // its results are appended to mList.
            page++;
            initData();
        });
    }

    /**
     * 前往愿望
     *
     * @param position
     */
    private void httpGoWish(int position) {
        // On success the layout refreshes itself. autoRefresh triggers the refresh listener from
        // initSrl, which reloads from page 1 so the wish's new help state shows.
        SubscriberOnNextListener<BaseBean<String>> goWishListener = bean -> {
            RxToast.normal("已通知对方");
            srlAll.autoRefresh();
        };
        WishModel model = new WishModel(1);
        model.setMemberId(SharedHelper.readId(this));
        // The request pairs the current user as memberId with the tapped wish's id.
        model.setWishId(mList.get(position).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveWishHelp(
                new ProgressSubscriber<>(goWishListener, this, isShowDialog), body);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, WishMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("wish", mList.get(position));
        intent.putExtras(bundle);
        // The wish at the clicked position is passed under "wish", with request code 16.
        startActivityForResult(intent, 16);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // page, mList and the adapter are all reset before initData. The old rows therefore vanish
        // at once, and an empty answer counts as an empty first page.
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
                // The button's displayed text chooses the action. Text equal to the finish label
                // completes the wish, and any other text asks to help, but only when the wish's
                // getCanHelp() is 0.
                if (((TextView) view).getText().toString().equals("完成愿望")) {
                    finishWish(position);
                } else {
                    if (mList.get(position).getCanHelp() == 0) {
                        httpGoWish(position);
                    }
                }

                break;
            case R.id.iv_logo:
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getMemberId());
                // Opens the profile of the wish's owner, taken from the item's memberId.
                RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);

                break;
            case R.id.iv_share:
                // Shares the wish's picList string as the image path, together with its position.
                initShareDialog(mList.get(position).getPicList(), position);
                break;
            default:
                break;
        }
    }

    /**
     * 完成愿望
     *
     * @param position
     */
    private void finishWish(int position) {
        SubscriberOnNextListener<BaseBean<String>> finishListener = bean -> {
            RxToast.normal("操作成功");

            // The wish is marked with status 1 locally and the whole list redrawn, without
            // reloading from the server.
            mList.get(position).setStatus(1);
            mAdapter.notifyDataSetChanged();

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The changed wish is broadcast under UPDATE_WISH so that receivers, MyReceiver among
            // them, can replace the matching item by id.
            intent.setAction("UPDATE_WISH");
            bundle.putParcelable("wishObj", mList.get(position));
            intent.putExtras(bundle);
            sendBroadcast(intent);
        };
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", mList.get(position).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(stringMap));
        HttpMethods.getInstance().finishWish(new ProgressSubscriber<>(finishListener, mContext,
                isShowDialog), body);
    }

    /**
     * 初始化分享的弹窗
     *
     * @param path 图片路径
     */
    private void initShareDialog(String path, int pos) {
        String userId = SharedHelper.readId(mContext);
        int type;
        // The dialog type is 2 when the wish belongs to the logged-in user and 1 otherwise, and it
        // is passed to showShareDialog.
        if (mList.get(pos).getMemberId().equals(userId)) {
            type = 2;
        } else {
            type = 1;
        }
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity, type);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                // Shares through ShareMemberActivity, passing the wish's id, image path, owner
                // name and content, with type 1.
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 1);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();

                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(path, "萤火", mList.get(pos).getContent(),
                    "http://www.app-download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                // In this dialog the qZone callback deletes the wish at pos rather than sharing
                // it.
                deleteWish(pos);
                mShareDialog.dismiss();
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path, "萤火", mList.get(pos).getContent(),
                    "http://www.app-download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    /**
     * 删除愿望
     *
     * @param position
     */
    private void deleteWish(int position) {
        SubscriberOnNextListener<BaseBean<String>> deletelistener = bean -> {
            RxToast.normal("删除成功！");

            // sendBroadcast returns before delivery. The wish is therefore copied into the intent
            // from mList before remove(position) shifts every later index down by one.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setAction("DELETE_WISH");
            bundle.putParcelable("wishObj", mList.get(position));
            intent.putExtras(bundle);
            sendBroadcast(intent);

            mAdapter.remove(position);
        };
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", mList.get(position).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(stringMap));
        HttpMethods.getInstance().deleteWish(new ProgressSubscriber<>(deletelistener, mContext,
                isShowDialog), body);
    }


    //加速
    private void httpCallFriends() {
        SubscriberOnNextListener<BaseBean<String>> listener = new SubscriberOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> baseBean) {
                RxToast.normal("加速成功");
                canJiaSu = 1;
                jiaSuBtn.setBackgroundResource(R.drawable.btn_gray_20_shape);
                wishMoney.setText(baseBean.getData());
            }
        };
        // The current user is memberId and the viewed member is otherMemberId. The response data
        // replaces the shown coin balance.
        OtherModel member = new OtherModel();
        member.setMemberId(SharedHelper.readId(this));
        member.setOtherMemberId(mOtherId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(member));
        // This is the only request here whose ProgressSubscriber gets true as its third argument,
        // not isShowDialog.
        HttpMethods.getInstance().fridJiaSu(new ProgressSubscriber<>(listener, this, true), body);
    }


}
