/*
 * Shows a member's video posts as a full-screen vertical pager, one post per page, and plays the
 * video of whichever page is selected. The first batch of posts, the start position and the page
 * number come in the launching Intent. Further pages of the same member's posts are appended from
 * dt_list when the user scrolls near the end or pulls up. The field currentPlaying indexes mList
 * and is shared by the like, follow, comment, share and delete actions. Each action sends an
 * encrypted JSON body, updates the DTBean on success and broadcasts it back to other screens.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.mitaren.chat.activity.vedio.DetailAdapter2;
import com.mitaren.chat.activity.vedio.DetailLayoutManager;
import com.mitaren.chat.activity.vedio.RefreshItemEvent;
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
 * Acts as its own Handler.Callback for the progress message code and as the adapter's
 * RemoveItemListener, so item removal is driven from inside the adapter.
 */
public class MyVedioActivity2 extends BaseActivity implements Handler.Callback, DetailAdapter2.RemoveItemListener {
    /**
     * Message code that onPageRelease removes from mHandler's queue before a page's player is
     * released.
     */
    private final int START_PROGRESS_ANIMATION = 8080;
    @BindView(R.id.srl_all)
    SmartRefreshLayout refreshView;
    @BindView(R.id.rec_main)
    RecyclerView mRecyclerView;
    private DetailLayoutManager myLayoutManager;
    private DetailAdapter2 mAdapter;
    private List<DTBean> mList;
    /**
     * Index into mList of the page that is playing or should play; it stays -1 until initView
     * reads the Intent, and onResume only plays when it is 0 or more.
     */
    private int currentPlaying = -1;
    /**
     * Guard shared by the scroll listener and the load-more listener so only one next-page request
     * is in flight; it is cleared when a response reaches the append branch of loadData.
     */
    private boolean preloading;
    /**
     * Page number for dt_list, seeded from the Intent so load-more continues after the pages the
     * caller already fetched.
     */
    private int mCurrentPage = 1;
    private int isPrepared;
    private boolean isBuffer;
    private Handler mHandler;
    private StandardGSYVideoPlayer videoView;
    private String otherMemberId;

    /**
     * Set when a refresh returns an empty first page; it blocks scroll-triggered preloading until
     * the next pull-to-refresh clears it.
     */
    private boolean notPreload;
    //双击效果相关
    DoubleLikeView like;
    LikeView likeView;
    private ImageView shareImg;
    private Dialog mShareDialog;
    private TextView gzTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while videos play; the translucent status and navigation flags let
        // the video draw behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true (handled) for a null message, any other code, or when a player exists; only
        // START_PROGRESS_ANIMATION with no player returns false, which passes the message on to
        // the Handler's own handleMessage.
        return msg == null || START_PROGRESS_ANIMATION != msg.what || videoView != null;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        // The Intent must carry extras with a "list" of DTBean and a "position" inside that list,
        // since mList and currentPlaying are used unchecked below.
        currentPlaying = getIntent().getExtras().getInt("position",0);
        mList = getIntent().getExtras().getParcelableArrayList("list");
        mCurrentPage = getIntent().getExtras().getInt("page",1);
        currentPlaying = getIntent().getExtras().getInt("position",0);
        otherMemberId = getIntent().getExtras().getString("id");
        refreshView.setEnableLoadmore(true);
        mHandler = new Handler(this);
        // With this off, appended items do not scroll into view automatically after load-more
        // finishes.
        refreshView.setEnableScrollContentWhenLoaded(false);
        myLayoutManager = new DetailLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(myLayoutManager);
        // The adapter holds the same mList reference, so later edits to mList only need the
        // matching notify call to reach the pager.
        mAdapter = new DetailAdapter2(R.layout.detail_item2, mList);
        mAdapter.setRemoveItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        initSrl();
        initCommentDialog();
        // Prefetches the starting video into the local cache directory before playback begins.
        cacheDown(mList.get(currentPlaying).getVideoPath());
    }

    @Override
    protected void initData() {
        // Jumps to the starting page, then sets select mode on the layout manager; deleteDongTai
        // repeats this same pair after removing an item.
        mRecyclerView.scrollToPosition(currentPlaying);
        myLayoutManager.setOnSelect(true);
    }

    /**
     * Cache directory on external storage that cacheDown checks before downloading.
     */
    private String pathDirs = Environment.getExternalStorageDirectory()+"/com.mitaren.chat/cache/video/";

    private void cacheDown(String url){

        // Builds the cache file name from the last URL segment with "mp4" removed, e.g.
        // ".../v/abc.mp4" gives pathDirs + "abc."; a download is only requested when that file
        // does not exist.
        String path = pathDirs + url.substring(url.lastIndexOf("/")+1).replace("mp4","");
        File file = new File(path);
        if (!file.exists()){
            OkManager.getInstance().downLoadFile(url,null,null);
        }

    }

    /**
     * Requests page mCurrentPage of otherMemberId's posts; the response either replaces the list
     * (page 1) or appends to it.
     */
    private void loadData(){
        SubscriberOnNextListener<BaseBean<List<DTBean>>> listener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> data) {
                // Page 1 comes from pull-to-refresh and replaces the list.
                if (mCurrentPage == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // An empty later page takes the else branch: nothing is appended, and its size 0
                // being under 10 turns load-more off.
                if (data.getData().isEmpty() && mCurrentPage==1){
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                    notPreload = true;
                }else {
                    preloading = false;
                    // The old size is read before addAll so the inserted range starts at the old
                    // end, e.g. 12 items plus 10 new gives notifyItemRangeInserted(12, 10).
                    int lastIndex = mList.size();
                    mList.addAll(data.getData());
                    // notify代替notifyDataSetChanged刷新
                    mAdapter.notifyItemRangeInserted(lastIndex, data.getData().size());
                    // A page shorter than 10 items is treated as the last one, so pull-up loading
                    // stops until a refresh re-enables it.
                    if (data.getData().size()<10){
                        refreshView.setEnableLoadmore(false);
                    }
                }
            }
        };
        String lat = SharedHelper.readValueByKey(this,"lat");
        String lng = SharedHelper.readValueByKey(this,"lng");
        // Location comes from stored "lat" and "lng" values, and the viewer's own id is read from
        // SharedHelper.
        DTModel model = new DTModel(mCurrentPage, 1,SharedHelper.readId(this), lat, lng);
        model.setSendMemberId(otherMemberId);
        // The model is encrypted by Des3Util.getJiaMi and sent under a JSON content type; every
        // request here is built the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<BaseBean<List<DTBean>>>(listener,this,false),body);
    }

    private void initSrl() {
        refreshView.setOnRefreshListener(refreshLayout -> {
            // The header closes after 1000 ms whatever the response; the page resets to 1 and both
            // load-more and preloading are re-enabled, and onNext clears the old list.
            refreshLayout.finishRefresh(1000);
            refreshView.setEnableLoadmore(true);
            mCurrentPage = 1;
            notPreload = false;
            loadData();
        });
        refreshView.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            // Shares the preloading guard with the scroll listener so a pull-up and a near-end
            // scroll cannot request the same next page twice.
            if (!preloading) {
                preloading = true;
                mCurrentPage++;
                loadData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于1才需要预加载
                int lastVisibleItemPosition = myLayoutManager.findLastVisibleItemPosition();
                // Preloads when the list has more than one item and the last visible position is
                // within two of the end, e.g. size 10 with last visible 8 gives 2 < 3 and loads,
                // while last visible 7 gives 3 and does not.
                if (!preloading && !notPreload && !(mList.size() <= 1) && (mList.size() - lastVisibleItemPosition < 3) && !preloading) {
                    preloading = true;
                    mCurrentPage++;
                    loadData();
                }
            }
        });
        myLayoutManager.setOnViewPagerListener(new DetailLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Drops any queued progress messages so none is handled after the player is
                // released.
                mHandler.removeMessages(START_PROGRESS_ANIMATION);
                int index = 0;
                // Index is a child index among attached views, not an adapter position: moving
                // forward releases the first attached child, moving back the second.
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A status of -1 marks a post that cannot be played yet, so only a message is
                // shown and playback does not start.
                if (mList.get(position).getStatus()==-1){
                    showToams("服务器正在处理该视频，暂时无法播放！");
                }else {
                    playVideo(position);
                }
            }
        });
    }

    @Override
    public void removeItem(int pos) {
        // The item leaves mList at once, while the notify is posted to run on a later pass of this
        // thread's looper, after the adapter's current callback returns; pos must be a valid
        // index.
        mList.remove(pos);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemRemoved(pos);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes or starts the current page whenever the activity returns to the foreground.
        if (currentPlaying >= 0) {
            playVideo(currentPlaying);
        }
    }

    private void playVideo(int position) {
        // Playing the same position again is skipped only while its player is actually playing; a
        // paused or idle player falls through and restarts.
        if (currentPlaying == position){ //表示正在播放
            if (videoView!=null && videoView.isInPlayingState()){
                return;
            }
        }
        currentPlaying = position;
        // The view holder is null when the page is not laid out yet; currentPlaying is still
        // updated, so nothing plays until a later call finds the view.
        BaseViewHolder vh = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (vh == null || vh.itemView == null) {
            return;
        }
        // These views are cached in fields, so the follow, share and like handlers always act on
        // the most recently played page.
        videoView = vh.getView(R.id.video_view);
        shareImg = vh.getView(R.id.shareImg);
        gzTv = vh.getView(R.id.gzTv);
        if (videoView == null) {
            return;
        }
        videoView.requestFocus();
        imgPlay = vh.getView(R.id.img_play);
        doPlay();
        // Listeners are rebound every time a page starts playing, replacing the ones bound for the
        // previous page.
        setListener(vh);
    }

    private void doPlay() {
        if (NetWorkUtil.getAPNType(MyVedioActivity2.this) == 1) {
            startVideoPlay();
        } else {
            startVideoPlay();
        }
    }

    private void startVideoPlay() {
        if (videoView == null) {
            return;
        }
        // Starts playback through the GSY player's startPlayLogic.
        videoView.startPlayLogic();
    }

    TextView give_a_like_num;
    ImageView plImage;
    TextView pl_num;
    private ImageView imgPlay;

    /**
     * Binds the current page's like overlay, like icon, counters and buttons; each call creates a
     * new GestureDetector and replaces all listeners.
     */
    private void setListener(BaseViewHolder vh) {
        like = vh.getView(R.id.like);
        likeView = vh.getView(R.id.lv_icon);
        give_a_like_num = vh.getView(R.id.give_a_like_num);
        pl_num = vh.getView(R.id.pl_num);
        plImage = vh.getView(R.id.plImage);

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses or resumes the shared GSYVideoManager according to whether it is playing
                // now.
                if (videoView.getGSYVideoManager().isPlaying()) {
                    GSYVideoManager.onPause();
                } else {
                    GSYVideoManager.onResume();
                }
            }
        });
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap within 600 ms of the last double tap is treated as
                // another double tap, so rapid tapping keeps liking instead of pausing; e.g. a
                // double tap at t and a single tap at t+400 ms runs onDoubleTap again.
                long differ = System.currentTimeMillis() - lastDubleTime;
                if (differ <= 600) {
                    onDoubleTap(e);
                    return false;
                }
                // Resets the timestamp so a later single tap outside the window pauses or resumes
                // normally.
                lastDubleTime = 0;
                if (videoView.getGSYVideoManager().isPlaying()) {
                    // The play icon is shown while paused and hidden while playing.
                    imgPlay.setVisibility(View.VISIBLE);
                    GSYVideoManager.onPause();
                } else {
                    imgPlay.setVisibility(View.GONE);
                    GSYVideoManager.onResume();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastDubleTime = System.currentTimeMillis();
                // Marks the next like click as coming from a double tap, which the likeView click
                // listener reads to avoid unliking.
                doubleClickWindow = true;
                like.startAnimator(e);
                // Routes the double tap through likeView's click listener so both tap paths share
                // the same like rules.
                likeView.performClick();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the rest of the
                // gesture.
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
                // The like overlay's touches go to the detector, and its result decides whether
                // the touch is consumed.
                return mDetector.onTouchEvent(event);
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DTBean item = mList.get(currentPlaying);
                // A double tap never unlikes: when it comes from a double tap and the view is
                // already checked, or the post is liked (sfdz 1) but the view is unchecked, no
                // request is sent; the flag is cleared either way.
                if (doubleClickWindow && likeView.isChecked() || (doubleClickWindow && item.getSfdz() == 1 && !likeView.isChecked())) {
                    doubleClickWindow = false;
                    return;
                }
                doubleClickWindow = false;
                httpLike(currentPlaying);
            }
        });

        plImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads comments from page 1 for the current post; the dialog only opens once
                // the first response arrives.
                refreshCommentList(true);
            }
        });

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a fixed query to the video path and passes the result as the share
                // image, together with the current index.
                initShareDialog(mList.get(currentPlaying).getVideoPath()+"?vframe/jpg/offset/1",currentPlaying);
            }
        });

        gzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpGz();
            }
        });

    }

    /**
     * Sends the same request to follow or unfollow the current post's author; the response branch
     * picks the new state from the item's sfgz.
     */
    private void httpGz(){
        SubscriberOnNextListener<BaseBean> listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                if (data.isSuccess()){
                    // sfgz 0 means the author was not followed, so success sets 1 and hides the
                    // button; otherwise it sets 0 and shows it again.
                    if (mList.get(currentPlaying).getSfgz()==0){
                        RxToast.normal("关注成功！");
                        mList.get(currentPlaying).setSfgz(1);
                        gzTv.setText("已关注");
                        gzTv.setBackgroundResource(R.drawable.btn_gray_20_shape);
                        gzTv.setVisibility(View.GONE);
                    }else {
                        RxToast.normal("取消关注成功！");
                        mList.get(currentPlaying).setSfgz(0);
                        gzTv.setText("关注");
                        gzTv.setBackgroundResource(R.drawable.btn_orange_shape);
                        gzTv.setVisibility(View.VISIBLE);
                    }
                    // Copies the new follow state onto every other post by the same author, e.g.
                    // items 2 and 5 of one member both change when item 2 is followed.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i!=currentPlaying){
                            if (mList.get(i).getMemberId().equals(mList.get(currentPlaying).getMemberId())){
                                mList.get(i).setSfgz(mList.get(currentPlaying).getSfgz());
                            }
                        }
                    }

                    // Broadcasts the current item with the UPDATE action so other screens pick up
                    // the change.
                    sendBroadcastToMain(0);
                }
            }
        };
        GzModel model = new GzModel();
        model.setGzrId(SharedHelper.readId(this));
        model.setBgzId(mList.get(currentPlaying).getMemberId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<BaseBean>(listener,this,true),body);
    }

    /**
     * Set by onDoubleTap and read then cleared by the likeView click listener.
     */
    private boolean doubleClickWindow;
    /**
     * Time of the last double tap in milliseconds, used for the 600 ms single-tap window.
     */
    private long lastDubleTime;
    private boolean hasVideoUri;
    private GestureDetector mDetector;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every GSY video once a player was ever bound, clears mHandler's queue and posts
        // a RefreshItemEvent carrying the current index and 2.
        if (videoView!=null) {
            GSYVideoManager.releaseAllVideos();
        }
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 2));
    }

    private void releaseVideo(int index) {
        // getChildAt works on attached children only, so a null child (none at that index) simply
        // skips the release.
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        SampleCoverVideo videoPlayer = itemView.findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }
        videoPlayer.release();
    }

    //点赞
    private void httpLike(int pos) {
        SubscriberOnNextListener<BaseBean> listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                if (data.isSuccess()) {
                    // When the post counts as liked but the view is unchecked, the view is forced
                    // unchecked with the default icon; otherwise it toggles. sfdz then flips
                    // between 0 and 1.
                    if (mList.get(pos).getSfdz()==1 && !likeView.isChecked()){
                        likeView.setChecked(false);
                        likeView.setDefaultIcon(getResources().getDrawable(R.drawable.not_thumb_up));
                    }else {
                        likeView.toggle();
                    }
                    mList.get(pos).setSfdz(mList.get(pos).getSfdz()==1?0:1);
                    // The count follows the view's new state, e.g. sfdz 0, unchecked, zanNum 5
                    // toggles to checked, sfdz 1 and zanNum 6.
                    int zanNum = mList.get(pos).getZanNum();
                    if (likeView.isChecked()) {
                        mList.get(pos).setZanNum(zanNum + 1);
                    } else {
                        mList.get(pos).setZanNum(zanNum - 1);
                    }
                    give_a_like_num.setText("" + mList.get(pos).getZanNum());
                    // Posts a RefreshItemEvent with the current index and 1, and also broadcasts
                    // the updated item.
                    EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));
                    sendBroadcastToMain(0);
                }
            }
        };
        ZanModel model = new ZanModel();
        // The like request carries the post id, the viewer's id and type 1.
        model.setBdzId(mList.get(pos).getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<BaseBean>(listener, mContext, true), body);

    }

    //评论相关
    Dialog mCommentDialog;
    private RecyclerView mRvComment;
    private SmartRefreshLayout mSrlComment;

    private TextView mTvSendMessage;
    private EditText mEtInput;
    private ImageView mIvClose;
    private ImageView mIvNone;
    /**
     * Comment page number, reset to 1 by refreshCommentList and raised by comment load-more.
     */
    private int comment_page = 1;

    /**
     * Shared with DialogCommentAdapter, so clearing or appending here must be followed by a notify
     * call.
     */
    private List<MessageBean> mCommentList = new ArrayList<>();
    private DialogCommentAdapter mCommentAdapter;
    private LinearLayout ll_huifu;

    //刷新评论
    private void refreshCommentList(boolean isOpen) {
        // Clears the list and resets the page before fetching, so a reload never mixes old and new
        // comments.
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(isOpen);
    }

    private void httpGetComment(boolean isOpen) {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> listener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> data) {
                // The dialog is only shown for the request that opened it; pull-to-refresh and the
                // reload after sending pass false.
                if (isOpen){
                    mCommentDialog.show();
                }
                // An empty first page shows the empty image; an empty later page appends nothing
                // and hides it.
                if (data.getData().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(data.getData());
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };
        EvaListModel model = new EvaListModel();
        model.setPageIndex(comment_page);
        model.setObjId(mList.get(currentPlaying).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<BaseBean<List<MessageBean>>>(listener, mContext, false), body);
    }

    //发表评论
    private void httpSendMessage() {
        // Closes the keyboard before the request so the dialog's list is visible when the reload
        // arrives.
        HideSoftInput(ll_huifu.getWindowToken()); //关闭软键盘
        SubscriberOnNextListener<BaseBean> listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                RxToast.normal("评论成功");
                mEtInput.setText("");
                //更改评论数量
                int num = Integer.parseInt(mList.get(currentPlaying).getPlNum());
                mList.get(currentPlaying).setPlNum((num + 1) + "");
                pl_num.setText(mList.get(currentPlaying).getPlNum());
                // Reloads from page 1 so the new comment appears, without reopening the dialog.
                refreshCommentList(false);
                sendBroadcastToMain(0);
            }
        };
        final Gson gson = new Gson();
        MessageModel model = new MessageModel();
        model.setType(0);
        model.setObjId(mList.get(currentPlaying).getId());
        model.setMemberId(SharedHelper.readId(mContext));
        // The text is taken as typed; initListener has already refused an empty input.
        model.setContent(mEtInput.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<BaseBean>(listener, mContext, false), body);
    }

    private void HideSoftInput(IBinder token) {
        // A null token means ll_huifu is not attached to a window, so there is no keyboard to
        // hide.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //初始化评论适配器
    private void initCommentDialog() {
        // The dialog is built once in initView and reused for every post; only its list contents
        // change.
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mSrlComment = dialogView.findViewById(R.id.srl_comment);
        mRvComment = dialogView.findViewById(R.id.rec_comment);
        mIvClose = dialogView.findViewById(R.id.iv_close);
        mIvNone = (ImageView) dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = dialogView.findViewById(R.id.tv_send_message);
        mEtInput = dialogView.findViewById(R.id.et_input);
        ll_huifu = dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(manager);
        // Nested scrolling is off so the list scrolls on its own inside the SmartRefreshLayout.
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        //控制dialog的大小
        Window dialogWindow = mCommentDialog.getWindow();
        WindowManager m = getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The dialog spans the full width, sits at the bottom with no decor padding and has a
        // fixed height of 1200 pixels.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //固定大小
        lp.height = 1200;
        dialogWindow.setAttributes(lp);

        mCommentDialog.setContentView(dialogView);
        // Listeners are attached once, at build time, before the dialog is ever shown.
        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        // Tapping your own avatar opens your own profile screen; any other avatar
                        // opens the other-member screen with that member's id.
                        if (mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                            RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mCommentList.get(position).getMemberId());
                            RxActivityTool.skipActivity(mContext, com.mitaren.chat.activity.OtherPeopleMsgActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshLayout -> {
            // The header closes after 1500 ms and the comments reload from page 1.
            refreshLayout.finishRefresh(1500);
            refreshCommentList(false);
        });
        mSrlComment.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1500);
            // Advances to the next comment page and appends its results to mCommentList.
            comment_page++;
            httpGetComment(false);
        });
        mTvSendMessage.setOnClickListener(v -> {
            // An empty input is refused and the input's hint text is shown as the toast.
            if (mEtInput.getText().toString().isEmpty()) {
                RxToast.normal(mEtInput.getHint().toString());
                return;
            }
            httpSendMessage();
        });
        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });
    }

    /**
     * 初始化分享对话框
     */
    private void initShareDialog(String path,int pos) {
        String memberId = SharedHelper.readId(mContext);
        // Type 2 is passed when the viewer owns the post and 1 otherwise, and it is handed to
        // showShareDialog.
        int type = (mList.get(pos).getMemberId().equals(memberId))?2:1;
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity,type);
        // The listener is set on the DialogUtil singleton and replaced each time the dialog opens,
        // capturing this call's pos and path.
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                // Opens ShareMemberActivity with the post id, image, author name, content and type
                // 2.
                Bundle bundle = new Bundle();
                bundle.putString("id",mList.get(pos).getId());
                bundle.putString("image",path);
                bundle.putString("title",mList.get(pos).getMemberName());
                bundle.putString("content",mList.get(pos).getContent());
                bundle.putInt("type",2);
                RxActivityTool.skipActivity(mContext,ShareMemberActivity.class,bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                // Both external shares send the same image path, title, post content and download
                // link, through different DialogUtil helpers.
                DialogUtil.getInstance().shareWechatMoments(path,"萤火",mList.get(pos).getContent(),"http://www.download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View view) {
                mShareDialog.dismiss();
                //删除动态
                deleteDongTai();

            }

            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path,"萤火",mList.get(pos).getContent(),"http://www.download.example/downApk.client");
            }
        });

        mShareDialog.show();
    }

    //删除动态
    private void deleteDongTai(){
        // Deletes the post at currentPlaying, then removes it locally and keeps the pager on a
        // valid page.
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>(){

            @Override
            public void onNext(BaseBean data) {
                if (data.isSuccess()){
                    RxToast.normal("删除成功！");
                    // The delete broadcast is sent in every success case, including when only one
                    // item remained, and names the item before it leaves the list.
                    sendBroadcastToMain(1);
                    // When one item is left, mList is not changed. Removing the first item keeps
                    // index 0, the last moves to the new last, and a middle one keeps its index so
                    // the next post slides in; e.g. size 5 at index 4 goes to 3, while at index 2
                    // it stays 2.
                    if (mList.size()>1){
                        if (currentPlaying == 0){
                            mList.remove(currentPlaying);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = 0;
                        }else if (currentPlaying == mList.size()-1 ){
                            mList.remove(currentPlaying);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = mList.size()-1;
                        }else {
                            mList.remove(currentPlaying);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = currentPlaying;
                        }
                        // Scrolls to the new current page and sets select mode again so that page
                        // can start playing.
                        mRecyclerView.scrollToPosition(currentPlaying);
                        myLayoutManager.setOnSelect(true);
                    }

                }
            }
        };
        Map<String,String> map = new HashMap<>();
        // The request names the current post; the success handler acts on currentPlaying too, so
        // both assume the page did not change in between.
        map.put("id",mList.get(currentPlaying).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<BaseBean>(listener,mContext,false),body);
    }

    /**
     * what 0 sends UPDATE_VEDIO and 1 sends DELETE_VEDIO; any other value sends an Intent with no
     * action. The current item always goes in as the "dtObj" extra.
     */
    public void sendBroadcastToMain(int what) {
        Intent intent = new Intent();//创建Intent对象
        Bundle bundle = new Bundle();
        if (what==0){
            intent.setAction("UPDATE_VEDIO");//定义Intent的action
        }else if (what==1){
            intent.setAction("DELETE_VEDIO");//定义Intent的action
        }

        bundle.putParcelable("dtObj",mList.get(currentPlaying));
        intent.putExtras(bundle);
        sendBroadcast(intent);//发送广播

    }

    @Override
    protected int getLayoutId() {
        // Layout that holds srl_all and rec_main, which the bound fields above need.
        return R.layout.activity_vedio_detail;
    }

}
