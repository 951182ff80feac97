/*
 * Shows a vertical, page-by-page feed of video posts (DTBean) received through the intent,
 * starting at the given position, and plays the selected page through GSYVideoManager. Page
 * callbacks from DetailLayoutManager call playVideo, which stores the current item's views in
 * fields; setListener then binds like, comment, share and follow handlers, and each of them acts
 * on mList.get(currentPlaying). Each request encrypts a model with Des3Util into a JSON body and
 * sends it through HttpMethods with a ProgressSubscriber. The response callbacks update mList and
 * the stored views, then broadcast the changed item. initView must have built the list, adapter
 * and comment dialog before any of these handlers run, because they all use those fields.
 */
package com.mitaren.chat.activity.vedio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.vedio.widget.DoubleLikeView;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.mitaren.chat.activity.vedio.widget.NetWorkUtil;
import com.mitaren.chat.activity.vedio.widget.SampleCoverVideo;
import com.mitaren.chat.adapter.DialogCommentAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.GzModel;
import com.mitaren.chat.model.MessageModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.fileutils.OkManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the Handler.Callback for mHandler, and as the adapter's RemoveItemListener so
 * DetailAdapter2 can ask for an entry to be dropped by its position.
 */
public class DetailActivity2 extends BaseActivity implements Handler.Callback, DetailAdapter2.RemoveItemListener {
    /**
     * What-code for messages on mHandler; pending ones are removed each time a page is released
     * and all are cleared in onDestroy.
     */
    private final int START_PROGRESS_ANIMATION = 8080;
    private List<DTBean> mList;
    private DetailAdapter2 mAdapter;
    private DetailLayoutManager myLayoutManager;
    private Handler mHandler;
    @BindView(R.id.rec_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_all)
    SmartRefreshLayout refreshView;
    /**
     * Index in mList of the page whose player and views are held in the fields below. It starts
     * from the "position" extra, and every like, comment, follow and share handler reads the item
     * at this index when it runs.
     */
    private int currentPlaying = -1;
    /**
     * Page number for loadData. It starts from the "page" extra, is incremented before each
     * further request, and is reset to 1 by pull-to-refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Player of the current page, replaced each time playVideo finds the view holder of a newly
     * selected position.
     */
    private StandardGSYVideoPlayer videoView;
    private GestureDetector mDetector;
    private ImageView imgPlay;
    /**
     * The views below belong to the page last passed to setListener and are overwritten on every
     * page change.
     */
    DoubleLikeView like;
    TextView give_a_like_num, pl_num;
    ImageView plImage;
    LikeView likeView;
    private long lastDubleTime;//上一次双击时间
    /**
     * Set by onDoubleTap and cleared by the likeView click handler, which uses it to avoid sending
     * a second like request for a double tap.
     */
    private boolean doubleClickWindow;//双击窗口
    /**
     * Download directory for cacheDown, under the root of external storage.
     */
    private String pathDirs = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";
    private ImageView shareImg;
    private Dialog mShareDialog;
    private TextView gzTv;

    //评论实体类集合
    private List<MessageBean> mCommentList;
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    Dialog mCommentDialog;
    private DialogCommentAdapter mCommentAdapter;
    private LinearLayout ll_huifu;
    /**
     * Page index for the comment list; refreshCommentList resets it to 1 and the dialog's
     * load-more increments it.
     */
    private int comment_page = 1;

    /**
     * The comment list is created once here, and initCommentDialog wraps this same instance in its
     * adapter. That is why refreshCommentList clears it in place instead of replacing it.
     */
    public DetailActivity2() {
        mCommentList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_detail1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar content, so the status bar stays readable over the full-screen video.
        StatusBarUtil.setDarkMode(this);
        //保持常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns true (handled) for a null message, any other what-code, or once a player exists.
        // It returns false only for START_PROGRESS_ANIMATION while videoView is still null, which
        // leaves the message to the Handler's own handleMessage.
        if (message == null || START_PROGRESS_ANIMATION != message.what || videoView != null) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        // Starting page; initData scrolls to it.
        currentPlaying = getIntent().getIntExtra("position", 0);
        // mList is replaced by the "list" extra. getParcelableArrayListExtra returns null when the
        // extra is absent, and the adapter and every handler need a non-null list, so callers must
        // pass it.
        mList = getIntent().getParcelableArrayListExtra("list");
        // Page the caller had already loaded, so the next load-more request asks for the page
        // after it.
        mCurrentPage = getIntent().getIntExtra("page", 1);
        refreshView.setEnableLoadmore(true);
        // Handler on the main thread that routes messages to handleMessage above.
        mHandler = new Handler(this);
        refreshView.setEnableScrollContentWhenLoaded(false);
        // Vertical manager that reports page release and page selection to the listener set in
        // initSrl.
        myLayoutManager = new DetailLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(myLayoutManager);
        // The adapter wraps mList itself, so addAll and remove on mList, followed by the matching
        // notify call, are what update the display.
        mAdapter = new DetailAdapter2(R.layout.detail_item2, mList);
        mAdapter.setRemoveItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        initSrl();
        initCommentDialog();
    }

    private void cacheDown(String url) {
        // The target name is the last URL segment with "mp4" removed, e.g. ".../v/abc.mp4" gives
        // pathDirs + "abc.". A download starts only when no file of that name exists.
        String filePath = pathDirs + url.substring(url.lastIndexOf("/") + 1).replace("mp4", "");
        File file = new File(filePath);
        //判断SD卡上有没有下载 没有就下载
        if (!file.exists()) {
            OkManager.getInstance().downLoadFile(url, null, null);
        }
    }

    @Override
    protected void initData() {
        // Scrolls to the starting position, then sets select mode on the layout manager.
        // deleteDongTai uses the same pair of calls to move to a new current page.
        mRecyclerView.scrollToPosition(currentPlaying);
        myLayoutManager.setOnSelect(true);
    }

    /**
     * True while a feed page request started by scroll or load-more is outstanding; it is cleared
     * only in the non-empty branch of loadData's callback.
     */
    private boolean preloading;
    /**
     * Set when page 1 comes back empty, which stops scroll-triggered loading; pull-to-refresh
     * resets it.
     */
    private boolean notPreload;

    /**
     * Fetches page mCurrentPage and appends it, so existing pages keep their positions. For
     * example, with 10 items and 5 returned, notifyItemRangeInserted(10, 5) adds positions 10 to
     * 14. An empty later page also takes the append branch: it inserts nothing but clears
     * preloading.
     */
    private void loadData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> listener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> bean) {
                if (bean.getData().isEmpty() && mCurrentPage == 1) {
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                    notPreload = true;
                } else {
                    preloading = false;
                    int size = mList.size();
                    mList.addAll(bean.getData());
                    mAdapter.notifyItemRangeInserted(size, bean.getData().size());
                }
            }
        };

        // Location values saved in shared preferences go into the page request, together with the
        // user id.
        String lat = SharedHelper.readValueByKey(this, "lat");
        String lng = SharedHelper.readValueByKey(this, "lng");
        DTModel model = new DTModel(mCurrentPage, 1, SharedHelper.readId(this), lat, lng);
        // The body is the string that Des3Util.getJiaMi produces from the model, sent with a JSON
        // media type; every request in this class is built the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        ProgressSubscriber<BaseBean<List<DTBean>>> subscriber =
                new ProgressSubscriber<BaseBean<List<DTBean>>>(listener, this, false);
        HttpMethods.getInstance().listVedio(subscriber, body);
    }

    private void initSrl() {
        // Pull-to-refresh is turned off here, so the refresh listener below only runs if refresh
        // is enabled again.
        refreshView.setEnableRefresh(false);
        refreshView.setOnRefreshListener(refreshlayout -> {
            //刷新数据
            refreshlayout.finishRefresh(1000);
            refreshView.setEnableLoadmore(true);//打开上拉加载功能
            mCurrentPage = 1;
            notPreload = false;
            loadData();
        });
        // Load-more: the preloading guard keeps a single request outstanding, so the page number
        // goes up once per request.
        refreshView.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            if (!preloading) {
                preloading = true;
                mCurrentPage++;
                loadData();
            }
        });

        //findLastVisibleItemPosition() 屏幕最后进入的item的层级
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Preloads when fewer than 3 items remain after the last visible one. For example,
                // with size 10, a last visible position of 8 gives 2 and triggers the next page,
                // while 7 gives 3 and does not.
                int lastPosition = myLayoutManager.findLastVisibleItemPosition();
                if (!preloading && !notPreload && mList.size() > 1
                        && (mList.size() - lastPosition) < 3 && !preloading) {
                    //请求更多的视频数据进行播放
                    preloading = true;
                    mCurrentPage++;
                    loadData();
                }
            }
        });

        myLayoutManager.setOnViewPagerListener(new DetailLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // On page change, releases the attached child on the side being left: child 0 when
                // moving forward, child 1 when moving back. These are indices among the attached
                // views, not adapter positions.
                mHandler.removeMessages(START_PROGRESS_ANIMATION);
                if (isNext) {//播放下一个，则释放前面一个
                    releaseVideo(0);
                } else {//播放前一个，则释放后面一个
                    releaseVideo(1);
                }
                System.out.println("1111111----");
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Starts playback of the newly selected page and rebinds its handlers.
                playVideo(position);
                System.out.println("2222222----");
            }
        });
    }

    @Override
    public void removeItem(int position) {
        // The entry leaves mList at once, but the adapter is notified in a posted runnable. That
        // runs the notification after the current call returns instead of inside the adapter
        // callback that asked for the removal.
        mList.remove(position);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemRemoved(position);
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo(int position) {
        // Skips the call when the same position is already playing, so a repeated selection does
        // not restart the video.
        if (currentPlaying == position && videoView != null && videoView.isInPlayingState()) {
            return;
        }
        // currentPlaying is updated before the holder lookup, so the handlers use the new index
        // even when no holder is found below.
        currentPlaying = position;
        // Returns null when that position is not laid out yet; in that case nothing plays and the
        // old handlers stay bound.
        BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }
        videoView = viewHolder.getView(R.id.video_view);
        shareImg = viewHolder.getView(R.id.shareImg);
        gzTv = viewHolder.getView(R.id.gzTv);
        if (videoView == null) {
            return;
        }
        videoView.requestFocus();
        imgPlay = viewHolder.getView(R.id.img_play);
        //启动播放
        doPlay();
        // Binds the handlers after playback starts, on the same holder whose views were just
        // stored.
        setListener(viewHolder);
    }

    private void doPlay() {
        // Both network types lead to startVideoPlay.
        int type = NetWorkUtil.getAPNType(this);
        if (type == 1) {//wifi
            startVideoPlay();
        } else {
            startVideoPlay();
        }
    }

    private void startVideoPlay() {
        if (videoView == null) {
            return;
        }
        videoView.startPlayLogic();
    }

    /**
     * Stores the like, like-count and comment views of this holder and attaches new handlers to
     * them. The handlers read currentPlaying when they fire, not the position at binding time.
     */
    private void setListener(BaseViewHolder viewHolder) {
        like = viewHolder.getView(R.id.like);
        likeView = viewHolder.getView(R.id.lv_icon);
        give_a_like_num = viewHolder.getView(R.id.give_a_like_num);
        pl_num = viewHolder.getView(R.id.pl_num);
        plImage = viewHolder.getView(R.id.plImage);
        // Tapping the player toggles pause and resume on the shared GSYVideoManager.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.getGSYVideoManager().isPlaying()) {
                    GSYVideoManager.onPause();
                } else {
                    GSYVideoManager.onResume();
                }
            }
        });
        // The detector receives only touches on the `like` overlay, as set below. A double tap
        // plays the heart animation at the touch point and clicks likeView with doubleClickWindow
        // set.
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            //只有执行了这个回调才说明是双击
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastDubleTime = System.currentTimeMillis();
                doubleClickWindow = true;
                like.startAnimator(e);
                likeView.performClick();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap within 600 ms of the last double tap counts as another
                // double tap. For example, a double tap at t=1000 followed by a single tap at
                // t=1500 gives 500 ≤ 600. A later single tap clears the time and toggles pause,
                // showing the play icon only while paused.
                if (System.currentTimeMillis() - lastDubleTime <= 600) {
                    //距上次双击不足600ms，仍按双击处理
                    onDoubleTap(e);
                    return false;
                } else {
                    lastDubleTime = 0;
                    if (videoView.getGSYVideoManager().isPlaying()) {
                        imgPlay.setVisibility(View.VISIBLE);
                        GSYVideoManager.onPause();
                    } else {
                        imgPlay.setVisibility(View.GONE);
                        GSYVideoManager.onResume();
                    }
                    return true;
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the touch listener consume it, so the
                // view keeps receiving the rest of the gesture and the detector can recognise
                // taps.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
        like.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞触发逻辑
                DTBean dtBean = mList.get(currentPlaying);
                if ((doubleClickWindow && likeView.isChecked())
                        || (doubleClickWindow && dtBean.getSfdz() == 1 && !likeView.isChecked())) {//如果双击点赞，只会走一次接口
                    doubleClickWindow = false;
                    return;
                }
                doubleClickWindow = false;
                httpLike(currentPlaying);
            }
        });
        plImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads comments from page 1; the dialog opens only when the response arrives.
                refreshCommentList(true);
            }
        });
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image path passed to the share dialog is the video path with a fixed query
                // string appended.
                initShareDialog(mList.get(currentPlaying).getVideoPath() + "?vframe/jpg/offset/1", currentPlaying);
            }
        });
        gzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpGz();
            }
        });

    }

    /**
     * Sends a follow toggle with the current user as follower and the author of the current item
     * as followee. On success it flips sfgz and the gzTv state locally, then copies the new value
     * to every other item by the same memberId so the author's other pages agree. Finally it
     * broadcasts the update.
     */
    private void httpGz() {
        SubscriberOnNextListener<BaseBean<Object>> listener = new SubscriberOnNextListener<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> bean) {
                if (bean.isSuccess()) {
                    if (mList.get(currentPlaying).getSfgz() == 0) {
                        RxToast.normal("关注成功！");
                        mList.get(currentPlaying).setSfgz(1);
                        gzTv.setText("已关注");
                        gzTv.setBackgroundResource(R.drawable.btn_gray_20_shape);
                        gzTv.setVisibility(View.GONE);
                    } else {
                        RxToast.normal("取消关注成功！");
                        mList.get(currentPlaying).setSfgz(0);
                        gzTv.setText("关注");
                        gzTv.setBackgroundResource(R.drawable.btn_orange_shape);
                        gzTv.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        if (i != currentPlaying) {
                            if (mList.get(i).getMemberId().equals(mList.get(currentPlaying).getMemberId())) {
                                mList.get(i).setSfgz(mList.get(currentPlaying).getSfgz());
                            }
                        }
                    }
                    sendBroadcastToMain(0);
                }
            }
        };

        GzModel model = new GzModel();
        model.setGzrId(SharedHelper.readId(this));
        model.setBgzId(mList.get(currentPlaying).getMemberId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        ProgressSubscriber<BaseBean<Object>> subscriber = new ProgressSubscriber<BaseBean<Object>>(listener, this, true);
        HttpMethods.getInstance().saveGuanZhu(subscriber, body);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players only once a player has been taken. It then clears pending messages
        // and posts a RefreshItemEvent with the final position and type 2; httpLike posts type 1.
        if (videoView != null) {
            GSYVideoManager.releaseAllVideos();
        }
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 2));
    }

    /**
     * 暂停播放
     */
    private void releaseVideo(int index) {
        // index is a child index among the RecyclerView's attached views; nothing happens when no
        // child is attached there.
        SampleCoverVideo videoView;
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        videoView = itemView.findViewById(R.id.video_view);
        if (this.videoView == null) {
            return;
        }
        videoView.release();
    }

    /**
     * Toggles the like on the item at postion, the index captured when the click happened. On
     * success, an item marked liked whose view is unchecked is forced to unchecked with the
     * default icon; otherwise the view toggles. The count then follows the view: for example,
     * zanNum 7 with the view now checked becomes 8.
     */
    private void httpLike(int postion) {
        SubscriberOnNextListener<BaseBean<Object>> listener = new SubscriberOnNextListener<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> bean) {
                if (bean.isSuccess()) {
                    DTBean dtBean = mList.get(postion);
                    if (!(dtBean.getSfdz() == 1 && !likeView.isChecked())) {
                        likeView.toggle();
                    } else {
                        likeView.setChecked(false);
                        likeView.setDefaultIcon(getResources().getDrawable(R.drawable.not_thumb_up));
                    }
                    // sfdz flips between 0 and 1 on every successful response, independent of the
                    // view branch above.
                    mList.get(postion).setSfdz(mList.get(postion).getSfdz() == 1 ? 0 : 1);
                    int givelike_num = mList.get(postion).getZanNum();
                    if (likeView.isChecked()) {
                        mList.get(postion).setZanNum(++givelike_num);
                    } else {
                        mList.get(postion).setZanNum(--givelike_num);
                    }
                    give_a_like_num.setText(mList.get(postion).getZanNum() + "");
                    //刷新当前item
                    EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));
                    sendBroadcastToMain(0);
                }
            }
        };
        ZanModel model = new ZanModel();
        model.setBdzId(mList.get(postion).getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        ProgressSubscriber<BaseBean<Object>> subscriber = new ProgressSubscriber<BaseBean<Object>>(listener, mContext, true);
        HttpMethods.getInstance().saveDianZan(subscriber, body);
    }

    /**
     * ----------------------------------------------------------------------------------------------------------------------------------------
     * ----------------------------------------------------------------------------------------------------------------------------------------
     * ----------------------------------------------------------------------------------------------------------------------------------------
     * ----------------------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------评论相关接口处理-----------------------------------------------------------------------
     */

    private void refreshCommentList(boolean isShowDialog) {
        // Resets to page 1 and empties the shared list in place, so the dialog shows no stale
        // comments while the request runs.
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(isShowDialog);
    }

    /**
     * When isShowDialog is true, the dialog is shown in the response callback, so it opens with
     * data. An empty page 1 shows the empty image; any other page is appended, and an empty later
     * page hides that image and appends nothing.
     */
    private void httpGetComment(boolean isShowDialog) {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> listener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> bean) {
                if (isShowDialog) {
                    mCommentDialog.show();
                }
                if (bean.getData().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(bean.getData());
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };

        EvaListModel model = new EvaListModel();
        model.setPageIndex(comment_page);
        // Comments are fetched for the item that is current when the request is made.
        model.setObjId(mList.get(currentPlaying).getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        ProgressSubscriber<BaseBean<List<MessageBean>>> subscriber = new ProgressSubscriber<BaseBean<List<MessageBean>>>(listener, mContext, false);
        HttpMethods.getInstance().listPingLun(subscriber, body);
    }

    private void httpSendMessage() {
        // Hides the keyboard before the request is sent.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean<Object>> listener = new SubscriberOnNextListener<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> bean) {
                RxToast.normal("评论成功");
                mEtInput.setText("");
                // plNum is held as a string, so it is parsed, incremented and written back, e.g.
                // "12" becomes "13". It must parse as an integer, because Integer.parseInt throws
                // otherwise.
                int pl = Integer.parseInt(mList.get(currentPlaying).getPlNum()) + 1;
                mList.get(currentPlaying).setPlNum(pl + "");
                pl_num.setText(mList.get(currentPlaying).getPlNum());
                // Reloads page 1 so the new comment appears, without showing the dialog again.
                refreshCommentList(false);
                sendBroadcastToMain(0);
            }
        };
        MessageModel model = new MessageModel();
        model.setType(0);
        model.setObjId(mList.get(currentPlaying).getId());
        model.setMemberId(SharedHelper.readId(mContext));
        model.setContent(mEtInput.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        ProgressSubscriber<BaseBean<Object>> subscriber = new ProgressSubscriber<BaseBean<Object>>(listener, mContext, false);
        HttpMethods.getInstance().savePingLun(subscriber, body);
    }

    /**
     * A null token means the view is not attached to a window, and nothing is done.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {//关闭软键盘
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the comment dialog once; each later open only refreshes its list. The adapter wraps
     * mCommentList. The window sits at the bottom at full width with a fixed height of 1200
     * pixels.
     */
    private void initCommentDialog() {
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View commentDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null, false);
        mSrlComment = commentDialogView.findViewById(R.id.srl_comment);
        mRvComment = commentDialogView.findViewById(R.id.rec_comment);
        mIvClose = commentDialogView.findViewById(R.id.iv_close);
        mIvNone = commentDialogView.findViewById(R.id.iv_none);
        mTvSendMessage = commentDialogView.findViewById(R.id.tv_send_message);
        mEtInput = commentDialogView.findViewById(R.id.et_input);
        ll_huifu = commentDialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);

        //视图RecyclerView初始化设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        // The adapter gets the list created in the constructor; every later change is made to that
        // instance.
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        //获取Dialog窗体视图
        Window dialogWindow = mCommentDialog.getWindow();
        getWindowManager();
        // The window is placed at the bottom with no padding, so the sheet spans the full screen
        // width.
        dialogWindow.setGravity(Gravity.BOTTOM);                            //Dialog底部显示
        dialogWindow.setWindowAnimations(R.style.dialogStyle);      //添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);   //消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height in pixels, not scaled to the screen size.
        lp.height = 1200;
        dialogWindow.setAttributes(lp);
        mCommentDialog.setContentView(commentDialogView);

        //设置监听事件
        initListener();
        // Tapping a commenter's avatar opens the user's own profile when the memberId equals the
        // stored user id; otherwise it opens the other user's profile, passing that id.
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        if (mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                            //点击自己的头像进入自己的资料页
                            RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mCommentList.get(position).getMemberId());
                            RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1; load-more increments comment_page before fetching, so pages
     * are requested in order.
     */
    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            refreshCommentList(false);
        });
        mSrlComment.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1500);
            comment_page++;
            httpGetComment(false);
        });

        mTvSendMessage.setOnClickListener(v -> {
            // Only a completely empty input is blocked, and its hint is shown as the message; text
            // made of spaces is still sent.
            if (mEtInput.getText().toString().isEmpty()) {
                RxToast.normal(mEtInput.getHint().toString());
            } else {
                //发送消息
                httpSendMessage();
            }
        });
        mIvClose.setOnClickListener(v -> mCommentDialog.dismiss());
    }

    /**
     * The dialog type is 2 when the current user owns the item and 1 otherwise. The click listener
     * is set on the DialogUtil singleton, so each call replaces the previous one.
     */
    private void initShareDialog(String path, int pos) {
        String id = SharedHelper.readId(mContext);
        int type;
        // Compares the author id with the stored user id to choose the dialog variant.
        type = mList.get(pos).getMemberId().equals(id)?2:1;
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity,type);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 2);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class,bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                // Shares the cover path and the item content with a fixed title and link.
                DialogUtil.getInstance().shareWechatMoments(path ,"萤火", mList.get(pos).getContent(),"http://download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View view) {
                mShareDialog.dismiss();
                // This button deletes the post instead of sharing it.
                deleteDongTai(pos);
            }

            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path ,"萤火", mList.get(pos).getContent(),"http://download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    /**
     * deleteDongTai()
     * <p>
     * 功能：删除该条动态
     */
    private void deleteDongTai(int position) {
        // Deletion request. On success the broadcast and the local list update follow the rules
        // noted below; when only one item is left, mList is not changed.
        SubscriberOnNextListener<BaseBean<Object>> listener = new SubscriberOnNextListener<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> bean) {
                if (bean.isSuccess()) {
                    RxToast.normal("删除成功！");
                    // The broadcast parcels mList.get(currentPlaying), the deleted item, before it
                    // leaves the list.
                    sendBroadcastToMain(1);
                    // The local list is adjusted only when more than one item remains. Position 0
                    // stays at index 0, which is now the next item. Deleting the last item moves
                    // to the new last index, e.g. size 5 deleting 4 gives 3. Any other position
                    // keeps its index, which now holds the following item.
                    if (mList.size()>1) {
                        if (position == 0) {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = 0;
                        } else if (position == mList.size()-1) {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = mList.size() - 1;
                        } else {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = position;
                        }
                        // Scrolls to the new current index and sets select mode again, as initData
                        // does.
                        mRecyclerView.scrollToPosition(currentPlaying);
                        myLayoutManager.setOnSelect(true);
                    }
                }
            }
        };

        // The request carries only the item's id.
        Map maps = new HashMap();
        maps.put("id", mList.get(position).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(maps));
        ProgressSubscriber<BaseBean<Object>> subscriber = new ProgressSubscriber<BaseBean<Object>>(listener, mContext, false);
        HttpMethods.getInstance().deleteDongTai(subscriber, body);
    }

    /**
     * Type 0 sets the action UPDATE_VEDIO and type 1 sets DELETE_VEDIO; any other value leaves no
     * action set. The current item is always parcelled under "dtObj".
     */
    public void sendBroadcastToMain(int type) {
        //发送广播 刷新动态页面
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (type == 0) {
            intent.setAction("UPDATE_VEDIO");
        } else if (type == 1) {
            intent.setAction("DELETE_VEDIO");
        }
        bundle.putParcelable("dtObj", mList.get(currentPlaying));
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player when the activity leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player when the activity returns to the foreground.
        GSYVideoManager.onResume();
    }
}
