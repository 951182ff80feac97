/*
 * Shows one member's posts as a vertically paged video feed and lets the viewer comment on, like,
 * share or delete a post. onCreate reads the member id, binds views, then builds the pager list,
 * the scroll-driven playback helper, pull-to-refresh, the first feed fetch and a bottom comment
 * dialog, in that order. The feed and the comments each page through their own counter (page,
 * comment_page): refresh resets it to 1 and clears the list, while load-more increments it, and
 * every response appends to the list behind an adapter. mPosition, set on each post child click,
 * tells the comment dialog which post it serves. The isShowDialog flag is shared by the feed,
 * comment-list and delete requests; it starts true and any refresh or load-more sets it false.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.DialogCommentAdapter;
import com.mitaren.chat.adapter.VideoListAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.MessageModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.yc.pagerlib.recycler.OnPagerListener;
import com.yc.pagerlib.recycler.PagerLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Handles child clicks on the post adapter itself; the comment adapter gets its own anonymous
 * listener.
 */
public class MyVideoActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "MyVideoActivity";
    private VideoListAdapter mAdapter;
    private List<DTBean> mList;
    PagerLayoutManager viewPagerLayoutManager;
    ScrollCalculatorHelper mscrollCalculatorHelper;
    @BindView(R.id.iv_return)
    ImageView backBtn;
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    /**
     * Member whose posts are listed; initData sends it as sendMemberId on every page request.
     */
    private String otherMemberId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_layout);
        // Lets the layout draw behind the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        ButterKnife.bind(this);

        // The caller must supply the member id under the "id" extra before the feed is first
        // loaded.
        Bundle extras = getIntent().getExtras();
        otherMemberId = extras.getString("id");

        initView();
    }


    protected void initView() {
        // initLayout must run first because it creates mList and mAdapter, which initData's
        // callback and refresh use; initCommentDialog must finish before any comment button is
        // tapped.
        initLayout();
        initScroll();
        initSrl();
        initData();
        initCommentDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the shared video player in step with the activity lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees every player when the screen goes away so no video keeps playing or holding
        // resources.
        GSYVideoManager.releaseAllVideos();
    }

    private void initSrl() {

        srlAll.setOnRefreshListener(refreshlayout -> {
            // The spinner is closed after a fixed 1000 ms, whether or not the request has
            // returned.
            refreshlayout.finishRefresh(1000);
            refresh();
        });

        srlAll.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            // Hides the progress dialog for this and later requests; the next page is appended to
            // mList by initData's callback.
            isShowDialog = false;
            page++;
            initData();
        });
    }

    private void refresh() {
        // The list is emptied before page is reset so page 1 replaces the old items rather than
        // being appended after them.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        isShowDialog = false;
        initData();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        mList = new ArrayList<>();
        // A vertical pager layout shows one post per screen, which is what onPageRelease and
        // onPageSelected report on.
        viewPagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        recMain.setLayoutManager(viewPagerLayoutManager);
        mAdapter = new VideoListAdapter(R.layout.item_video, mList);
        mAdapter.setOnItemChildClickListener(this);
        recMain.setAdapter(mAdapter);

        viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                System.out.println("OnPagerListener---onInitComplete--初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("OnPagerListener---onPageRelease--" + position + "-----" + isNext);
                // The page left is often recycled by now; then there is no view to fade.
                BaseViewHolder holder = (BaseViewHolder) recMain.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    ImageView imageView = holder.getView(R.id.imageFengMian);
                    imageView.animate().alpha(1.0f).setDuration(1000).start();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----" + isBottom);
            }
        });
    }

    private void initRv() {

    }

    /**
     * 初始化滚动监听
     */
    private void initScroll() {
        // The play band is centred on the screen's vertical middle and reaches
        // RxImageTool.dip2px(180) above and below it; for example, with a 2000 px screen and 540
        // from dip2px, the band runs from 460 to 1540 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mscrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, dm.heightPixels / 2 - RxImageTool.dip2px(180), dm.heightPixels / 2 + RxImageTool.dip2px(180));
        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept across calls and refreshed on every scroll event before being handed to the
            // helper.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mscrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = viewPagerLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = viewPagerLayoutManager.findLastVisibleItemPosition();
                mscrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, 1);
            }

        });
    }

    private int mPosition;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private DialogCommentAdapter mCommentAdapter;
    private List<MessageBean> mCommentList = new ArrayList<>();
    Dialog mCommentDialog;
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private LinearLayout ll_huifu;

    /**
     * 有关评论框的
     */
    private void initCommentDialog() {
        // Built once and reused; each opening only refills mCommentList and calls show.
        mCommentDialog = new Dialog(this, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        mSrlComment = (SmartRefreshLayout) dialogView.findViewById(R.id.srl_comment);
        mRvComment = (RecyclerView) dialogView.findViewById(R.id.rec_comment);
        mIvClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        mIvNone = (ImageView) dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = (TextView) dialogView.findViewById(R.id.tv_send_message);
        mEtInput = (EditText) dialogView.findViewById(R.id.et_input);
        ll_huifu = (LinearLayout) dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        Window win = mCommentDialog.getWindow();
        WindowManager manager = getWindowManager();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 1200 pixels, whatever the screen size.
        lp.height = 1200;
        win.setAttributes(lp);
        mCommentDialog.setContentView(dialogView);
        initListener();

        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        // A tap on a commenter's avatar opens the viewer's own profile when the id
                        // matches the stored one, and otherwise opens that member's profile with
                        // the id.
                        if (mCommentList.get(position).getMemberId().equals(SharedHelper.readId(MyVideoActivity.this))) {
                            RxActivityTool.skipActivity(MyVideoActivity.this, PeopleMsgActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mCommentList.get(position).getMemberId());
                            RxActivityTool.skipActivity(MyVideoActivity.this, OtherPeopleMsgActivity.class, bundle);
                        }
                        break;
                }
            }
        });

    }

    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            // Reloads from page 1 for the same post, without reopening the dialog.
            refreshCommentList(false);
        });

        mSrlComment.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1500);
            // Fetches the next page for the post in mPosition, so the dialog keeps following the
            // last post clicked.
            comment_page++;
            isShowDialog = false;
            httpGetComment(mPosition, false);
        });

        mTvSendMessage.setOnClickListener(v -> {
            // Only a truly empty field is rejected, with the field's hint shown as the toast; text
            // made only of spaces is still sent.
            if (mEtInput.getText().toString().isEmpty()) {
                RxToast.normal(mEtInput.getHint().toString());
                return;
            }
            httpSendMessage(mPosition);
        });

        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });
    }

    private int page = 1;
    private int comment_page = 1;
    private boolean isShowDialog = true;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so that later comment load, load-more and send calls all target
        // this post.
        this.mPosition = position;
        switch (view.getId()) {
            case R.id.plLinear:
                refreshCommentList(true);
                break;
            case R.id.shareLinear:
                // The video path with a fixed query suffix appended is passed on as the share
                // image.
                String imgUrl = mList.get(position).getVideoPath() + "?vframe/jpg/offset/1";
                initShareDialog(imgUrl, position);
                break;
            case R.id.zanLinear:
                httpLike(position);
                break;
            case R.id.iv_logo:
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getMemberId());
                RxActivityTool.skipActivity(MyVideoActivity.this, OtherPeopleMsgActivity.class, bundle);
                break;
        }
    }

    private boolean isShowGiftDialog = false;

    private void initShareDialog(String imgUrl, int pos) {
        String thisUseId = SharedHelper.readId(this);
        int type = 0;

        // 区分开是自己的还是别人的
        if (mList.get(pos).getMemberId().equals(thisUseId)) {
            type = 2;
        } else {
            type = 1;
        }

        mShareDialog = DialogUtil.getInstance().showShareDialog(this, type);

        // The listener is set on the shared DialogUtil instance after each show and replaces any
        // earlier one, so its callbacks always use this post's pos and imgUrl.
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", imgUrl);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 2);
                RxActivityTool.skipActivity(MyVideoActivity.this, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(imgUrl, "萤火", mList.get(pos).getContent(), "http://www.app-download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                mShareDialog.dismiss();
                // On this sheet, the qZone button deletes the post.
                deleteDongTai(pos);
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(imgUrl, "萤火", mList.get(pos).getContent(), "http://www.app-download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    private Dialog mShareDialog;

    private void deleteDongTai(int pos) {
        SubscriberOnNextListener<BaseBean> msgListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean t) {
                if (t.isSuccess()) {
                    RxToast.normal("删除成功！");
                    // Removes by the index captured when the share sheet was opened, then redraws
                    // the whole list.
                    mList.remove(pos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(pos).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(msgListener, this, isShowDialog), body);
    }

    private void httpLike(int pos) {
        SubscriberOnNextListener<BaseBean> msgListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean t) {
                Log.d(TAG, "onNext: " + t.toString());
                // The like state flips on any response: sfdz 0 becomes 1 and the count rises, for
                // example 5 to 6, while any other sfdz becomes 0 and the count drops by one.
                if (mList.get(pos).getSfdz() == 0) {
                    mList.get(pos).setSfdz(1);
                    mList.get(pos).setZanNum(mList.get(pos).getZanNum() + 1);
                } else {
                    mList.get(pos).setSfdz(0);
                    mList.get(pos).setZanNum(mList.get(pos).getZanNum() - 1);
                }
                // Only the clicked row is redrawn, not the whole list.
                mAdapter.refreshPartItem(pos);
                RxToast.normal(t.getMsg());
            }
        };

        ZanModel zanModel = new ZanModel();
        zanModel.setBdzId(mList.get(pos).getId());
        zanModel.setDzrId(SharedHelper.readId(this));
        zanModel.setType(1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(zanModel));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(msgListener, this, true), body);
    }

    /**
     * Resets to the first comment page and empties the list before fetching. isOpen only
     * decides whether the sheet opens when the response arrives.
     */
    private void refreshCommentList(boolean isOpen) {
        comment_page = 1;
        // Emptying the list first keeps the page-1 response from being appended after the old
        // comments.
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        isShowDialog = false;
        //获取点击位置的评论数据
        httpGetComment(mPosition, isOpen);
    }

    private void httpGetComment(int pos, boolean isOpen) {
        SubscriberOnNextListener<BaseBean> msgListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean t) {
                // The dialog opens only once data arrives, so a failed request leaves it closed.
                if (isOpen) {
                    mCommentDialog.show();
                }

                // The empty-state image shows only when page 1 is empty. An empty later page takes
                // the else branch, hides the image and adds nothing; comment_page has still moved
                // on.
                if (((List) t.getData()).isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll((Collection) t.getData());
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };
        EvaListModel msgModel = new EvaListModel();
        msgModel.setPageIndex(comment_page);
        msgModel.setObjId(mList.get(pos).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(msgModel));
        // The post is looked up by pos in mList when the request is built, so pos must still be a
        // valid index.
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<>(msgListener, this, isShowDialog), body);
    }

    private void httpSendMessage(int pos) {
        // The keyboard is hidden through the reply bar's window token before the request goes out.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean> msgListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean t) {
                RxToast.normal("评论成功");
                mEtInput.setText("");
                // Reloads comments from page 1 so the new one appears, and leaves the dialog in
                // its current state.
                refreshCommentList(false);
            }
        };
        Gson gson = new Gson();
        MessageModel msgModel = new MessageModel();
        msgModel.setType(0);
        msgModel.setObjId(mList.get(pos).getId());
        msgModel.setMemberId(SharedHelper.readId(this));
        msgModel.setContent(mEtInput.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(msgModel));
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<>(msgListener, this, false), body);
    }

    // 隐藏软键盘
    private void HideSoftInput(IBinder token) {
        // A view that is not attached has no token, so there is no window to hide the keyboard
        // from.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initData() {
        SubscriberOnNextListener<BaseBean> msgListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean t) {
                // An empty first page shows the empty image and a toast. An empty later page only
                // hides the image; page keeps the value load-more gave it.
                if (((List) t.getData()).isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                } else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll((Collection) t.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        // Latitude and longitude are read as stored strings from shared preferences and sent with
        // the request unchanged.
        String lat = SharedHelper.readValueByKey(this, "lat");
        String lng = SharedHelper.readValueByKey(this, "lng");
        DTModel dtModel = new DTModel(page, 1, SharedHelper.readId(this), lat, lng);
        dtModel.setSendMemberId(otherMemberId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(dtModel));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<>(msgListener, this, isShowDialog), body);
    }


    /**
     * Returns by closing this screen; the binding class wires this through a debouncing click
     * listener.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
