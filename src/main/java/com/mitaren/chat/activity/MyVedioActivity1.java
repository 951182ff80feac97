/*
 * Shows a feed of short videos as full-screen vertical pages, starting from a list, page number
 * and position passed in the launching intent. The paging layout manager reports page release and
 * selection. Selection calls playVideo, which rebinds the shared view fields to the visible item's
 * holder, starts playback from a local cache file or the remote URL, and pre-downloads the
 * neighbouring items. Further feed pages are fetched by loadData on load-more or when scrolling
 * nears the end. Likes, follows, comments and deletes send encrypted JSON requests; their success
 * callbacks update the matching DTBean in mList and broadcast the changed item.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.VideoView;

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
import com.mitaren.chat.activity.vedio.DetailAdapter;
import com.mitaren.chat.activity.vedio.DetailLayoutManager;
import com.mitaren.chat.activity.vedio.RefreshItemEvent;
import com.mitaren.chat.activity.vedio.widget.DoubleLikeView;
import com.mitaren.chat.activity.vedio.widget.FullWindowVideoView;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.mitaren.chat.activity.vedio.widget.NetWorkUtil;
import com.mitaren.chat.activity.vedio.widget.ProgressView;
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
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so the delayed START_PROGRESS_ANIMATION message posted by
 * startVideoPlay comes back to handleMessage, and RemoveItemListener so the adapter can ask for an
 * item to be dropped from mList.
 */
public class MyVedioActivity1 extends BaseActivity implements Handler.Callback, DetailAdapter.RemoveItemListener {


    @BindView(R.id.rec_main)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_all)
    SmartRefreshLayout refreshView;

    /**
     * Its OnViewPagerListener callbacks, registered in initSrl, drive which video is released and
     * which is played.
     */
    private DetailLayoutManager myLayoutManager;

    /**
     * The same list instance is handed to DetailAdapter, so every add, clear or remove here must
     * be followed by a matching notify call on mAdapter.
     */
    private List<DTBean> mList;

    /**
     * 缓存加载提示
     */
    private ProgressView progress;

    /**
     * 视频播放View
     */
    private FullWindowVideoView videoView;
    /**
     * These refer to views inside the holder of the page last passed to playVideo; they are
     * reassigned on every page change, and all listeners read them at event time.
     */
    private ImageView imgPlay, img_thumb,shareImg;
    private TextView gzTv;

    /**
     * 视频是否错误
     */
    private boolean error;

    /**
     * 是否正在缓存
     */
    private boolean isBuffer;

    /**
     * 是否已经准备好了,开始播放前不准许点击屏幕
     */
    private int isPrepared;
    /**
     * Set true only once startVideoPlay has given the VideoView a URI; a tap to resume falls back
     * to a full doPlay while it is false.
     */
    private boolean hasVideoUri;
    /**
     * Used both as the message what value and as the key for removeMessages when the spinner must
     * not start.
     */
    private final int START_PROGRESS_ANIMATION = 8080;
    private Handler mHandler;
    private DetailAdapter mAdapter;
    /**
     * Index into mList of the page being played; onResume replays it only when it is zero or more.
     */
    private int currentPlaying = -1;
    /**
     * Guards against overlapping feed requests: set before mCurrentPage is bumped and cleared only
     * in the loadData callback's append branch.
     */
    private boolean preloading;
    /**
     * Set when page 1 comes back empty, which stops scroll-triggered preloading until a
     * pull-to-refresh clears it.
     */
    private boolean notPreload;
    private GestureDetector mDetector;
    /**
     * Time of the last double tap; a confirmed single tap within 600 ms of it is handled as
     * another double tap.
     */
    private long lastDubleTime;
    /**
     * Marks that the next likeView click was produced by a double tap, so that click can only like
     * and never unlike.
     */
    private boolean doubleClickWindow;
    private int mCurrentPage = 1;

    DoubleLikeView like;
    LikeView likeView;
    TextView pl_num, give_a_like_num;

    ImageView plImage;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private RecyclerView mRvComment;
    private DialogCommentAdapter mCommentAdapter;
    private SmartRefreshLayout mSrlComment;


    private LinearLayout ll_huifu;

    private Dialog mShareDialog;

    /**
     * Cache folder for downloaded videos; cacheDown and startVideoPlay derive the file name inside
     * it by the same rule, so both must change together.
     */
    private String pathDirs = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";

    private ImageView mIvClose, mIvNone;
    /**
     * Read from the "id" extra and sent as sendMemberId with every feed page request.
     */
    private String otherMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while videos play, and the translucent status and navigation
        // flags let the video draw behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null message is reported as handled and ignored.
        if (msg == null) {
            return true;
        }
        // When rendering starts first, onInfo removes this message, so the spinner only appears if
        // playback has not begun within the one-second delay.
        if (START_PROGRESS_ANIMATION == msg.what) {
            if (videoView == null) {
                return false;
            }
            // After an error the spinner is left off, since onError has already cancelled it and
            // shown the play icon.
            if (!error && progress != null) {
                progress.startAnimation();
            }
            return true;
        }
        return true;
    }


    @Override
    protected void initView() {
        mList = new ArrayList<>();
        currentPlaying = getIntent().getExtras().getInt("position", 0);
        mList = (List<DTBean>) getIntent().getExtras().getSerializable("list");
        mCurrentPage = getIntent().getExtras().getInt("page", 1);
        currentPlaying = getIntent().getExtras().getInt("position", 0);
        otherMemberId = getIntent().getExtras().getString("id");
        refreshView.setEnableLoadmore(true);
        mHandler = new Handler(this);
        // Keeps the list from scrolling on its own once a load-more finishes, so the current page
        // stays put.
        refreshView.setEnableScrollContentWhenLoaded(false);
        myLayoutManager = new DetailLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(myLayoutManager);
        mAdapter = new DetailAdapter(R.layout.detail_item, mList);
        mAdapter.setRemoveItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        initSrl();
        initCommentDialog();

        // Starts downloading the first video to be shown unless its cache file already exists.
        cacheDown(mList.get(currentPlaying).getVideoPath());

    }

    @Override
    protected void initData() {
        mRecyclerView.scrollToPosition(currentPlaying);
        myLayoutManager.setOnSelect(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_detail;
    }


    /**
     * Builds the cache path from the URL's last segment with every "mp4" removed, so a URL ending
     * in /v/clip.mp4 maps to pathDirs + "clip."; a download is requested only when no file exists
     * at that path.
     */
    private void cacheDown(String url) {
        String filePath = pathDirs + url.substring(url.lastIndexOf("/") + 1).replace("mp4", "");
        boolean netCache = new File(filePath).exists();
        if (!netCache) {       //本地没有缓存就去下载
            OkManager.getInstance().downLoadFile(url, null, null);
        }
    }


    private void loadData() {
        // Runs on the response: page 1 replaces the list; later pages, or a non-empty first page,
        // are appended.
        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {

            // Page 1 comes from pull-to-refresh and replaces the list.
            if (mCurrentPage == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // An empty later page still takes this branch, appending nothing, clearing preloading
            // and disabling load-more because its size is below 10.
            if (!((List) bean.getData()).isEmpty() || mCurrentPage != 1) {

                preloading = false;
                // The old size is captured before addAll so the inserted range starts right after
                // it, e.g. 10 items plus 10 new gives notifyItemRangeInserted(10, 10).
                int end = mList.size();
                mList.addAll((Collection) bean.getData());
                mAdapter.notifyItemRangeInserted(end, ((List) bean.getData()).size());
                // A page shorter than 10 items, e.g. 7, is taken as the last one and turns
                // load-more off.
                if (((List) bean.getData()).size() < 10) {
                    refreshView.setEnableLoadmore(false);
                }
            } else {
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
                // An empty first page leaves the list empty and blocks further scroll preloading.
                notPreload = true;
            }
        };

        String lat = SharedHelper.readValueByKey(this, "lat");
        String lon = SharedHelper.readValueByKey(this, "lng");
        // Location comes from the stored "lat" and "lng" values and the caller's id from
        // SharedHelper; the model is encrypted by Des3Util before being sent as a JSON body.
        DTModel model = new DTModel(mCurrentPage, 1, SharedHelper.readId(this), lat, lon);
        model.setSendMemberId(otherMemberId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<>(getObservableOnNext, this, false), requestBody);

    }


    private void initSrl() {

        //下拉刷新
        refreshView.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1000);
            refreshView.setEnableLoadmore(true);
            mCurrentPage = 1;
            notPreload = false;
            loadData();
        });
        //上拉加载
        refreshView.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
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
                int lastVisItemPossion = 0;
                lastVisItemPossion = myLayoutManager.findLastVisibleItemPosition();
                // Preloads the next page when fewer than 3 items lie past the last visible one,
                // e.g. 10 items with item 8 visible gives 2, which triggers a request; a list of
                // one item never preloads.
                if (!preloading && !notPreload && mList.size() > 1 && mList.size() - lastVisItemPossion < 3 && !preloading) {
                    preloading = true;
                    mCurrentPage++;
                    loadData();
                }
            }
        });

        myLayoutManager.setOnViewPagerListener(new DetailLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Drops any pending spinner start for the page being left, so it cannot fire
                // against the newly bound views.
                mHandler.removeMessages(START_PROGRESS_ANIMATION);
                // Chooses the RecyclerView child by its index among attached views, not by adapter
                // position: child 0 when moving forward, child 1 when moving back.
                int index = isNext ? 0 : 1;
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Items with status -1 are not played; only a toast is shown and currentPlaying
                // keeps its old value.
                if (mList.get(position).getStatus() == -1) {
                    showToams("服务器正在处理该视频，暂时无法播放！");
                    return;
                }
                playVideo(position);
            }
        });

    }

    @Override
    public void removeItem(int position) {
        mList.remove(position);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemRemoved(position);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (currentPlaying >= 0) {
            playVideo(currentPlaying);
        }
    }

    private void playVideo(int position) {
        // Skips work only when the same page is already playing; a paused or stopped video at the
        // same position is restarted.
        if ((currentPlaying == position) && (videoView != null) && (videoView.isPlaying())) {
            return;
        }
        // currentPlaying is updated before the holder lookup, so it moves even when the holder is
        // not laid out and the method returns early.
        currentPlaying = position;
        //检索position位置的view holder对象
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (holder == null || holder.itemView == null) {
            return;
        }
        //找到里面的控件对象
        videoView = holder.getView(R.id.video_view);
        shareImg = holder.getView(R.id.shareImg);
        gzTv = holder.getView(R.id.gzTv);

        if (videoView == null) {
            return;
        }
        videoView.requestFocus();
        imgPlay = holder.getView(R.id.img_play);
        img_thumb = holder.getView(R.id.img_thumb);
        progress = holder.getView(R.id.progress);//进度条

        // The thumbnail is faded back in to cover the video until onInfo fades it out once
        // playback reports.
        img_thumb.animate().alpha(1.0f).start();


        // doPlay must run before setListener: setListener's handlers depend on the fields bound
        // above and the state doPlay resets.
        doPlay();
        setListener(holder);


        // Pre-downloads the previous item and up to three following ones, e.g. at position 5 of 10
        // items it checks items 4, 6, 7 and 8.
        if (currentPlaying > 0) {

            cacheDown(mList.get(currentPlaying - 1).getVideoPath());
        }

        if ((currentPlaying + 1) < mList.size()) {
            cacheDown(mList.get(currentPlaying + 1).getVideoPath());
        }

        if ((currentPlaying + 2) < mList.size()) {
            cacheDown(mList.get(currentPlaying + 2).getVideoPath());
        }

        if ((currentPlaying + 3) < mList.size()) {
            cacheDown(mList.get(currentPlaying + 3).getVideoPath());
        }


    }


    /**
     * 开始播放
     */
    private void doPlay() {
        // Clears the error and URI flags so taps and the completion loop treat this as a fresh
        // start; a network type of 1 and any other value both go on to startVideoPlay.
        error = false;
        hasVideoUri = false;
        int status = NetWorkUtil.getAPNType(this);
        if (status == 1) {//wifi网络下自动播放
            startVideoPlay();
        } else {
            startVideoPlay();
        }
    }

    private void startVideoPlay() {

        if (videoView == null) {
            return;
        }
        // A negative isPrepared makes single taps ignored until the first info callback arrives,
        // unless an error has occurred.
        isPrepared = -1; //不可以点
        imgPlay.animate().alpha(0.0f).scaleX(1.0f).scaleY(1.0f).start();
        // The video URL is read from the VideoView's tag, and the cache file name is derived with
        // the same rule as cacheDown so a downloaded copy is found.
        String thumbImagePath = (String) videoView.getTag();
        String filePath = pathDirs + thumbImagePath.substring(thumbImagePath.lastIndexOf("/") + 1).replace("mp4", "");
        boolean netCache = new File(filePath).exists();
        if (netCache) {       //本地有缓存就用
            videoView.setVideoURI(Uri.parse(filePath));
        } else {    //否则远程地址
            videoView.setVideoURI(Uri.parse(thumbImagePath));
        }
        videoView.start();
        hasVideoUri = true;
        // Schedules the buffering spinner one second out; onInfo cancels it once rendering starts.
        Message msg = Message.obtain();
        msg.what = START_PROGRESS_ANIMATION;
        mHandler.sendMessageDelayed(msg, 1000);

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any info event hides the thumbnail and enables taps by setting isPrepared to 1.
                img_thumb.animate().alpha(0.0f).setDuration(200).start();
                isPrepared = 1;

                // If rendering starts while the player is not playing, it is restarted at the
                // view's current position; once playing, the pending spinner is removed, the
                // progress bar is reset and a RefreshItemEvent with code 1 is posted for this
                // position.
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {//当视频真正开播后才停止加载框
                    if (!videoView.isPlaying()) {
                        mp.seekTo(videoView.getCurrentPosition());
                        mp.start();
                    }
                    if (videoView.isPlaying()) {
                        mHandler.removeMessages(START_PROGRESS_ANIMATION);
                        progress.cancelAnimation();
                        progress.setProgress(0, videoView);
                        error = false;
                        isBuffer = false;
                        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));
                    }
                } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {//开始缓存，转菊花
                    isBuffer = true;
                    progress.end();
                    progress.startAnimation();
                } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {//缓存完成，继续播放
                    isBuffer = false;
                    progress.setProgress(videoView.getCurrentPosition(), videoView);
                }
                return false;
            }

        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //循环播放
                if (mp != null && !mp.isPlaying() && !error) {
                    videoView.seekTo(0);
                    videoView.start();
                    progress.setProgress(0, videoView);
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Stops the spinner, marks the error so the completion listener won't loop, and
                // shows the small play icon so a tap can retry; a network type of 0 adds a
                // no-network toast.
                progress.cancelAnimation();
                error = true;
                imgPlay.animate().alpha(1.0f).scaleX(.4f).scaleY(.4f).start();
                int status = NetWorkUtil.getAPNType(MyVedioActivity1.this);
                if (status == 0) {
                    RxToast.showToast("当前无网络可用,请检查网络!");
                }
                return false;
            }
        });
    }


    /**
     * Binds the like, count and button views of the current holder and attaches fresh handlers; it
     * runs on every playVideo, so each handler acts on whichever page is current.
     */
    private void setListener(BaseViewHolder holder) {
        like = holder.getView(R.id.like);
        likeView = holder.getView(R.id.lv_icon);

        give_a_like_num = holder.getView(R.id.give_a_like_num);
        pl_num = holder.getView(R.id.pl_num);

        plImage = holder.getView(R.id.plImage);

        mDetector = new GestureDetector(MyVedioActivity1.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap within 600 ms of a double tap is passed to onDoubleTap,
                // so rapid repeated taps keep liking instead of pausing.
                if ((System.currentTimeMillis() - lastDubleTime) <= 600) {
                    onDoubleTap(e);
                    return false;
                }
                lastDubleTime = 0;
                // With && binding tighter than ||, taps are ignored when there is no view, when
                // playback hasn't reported yet without an error, or while buffering during play.
                if (null == videoView || isPrepared < 0 && !error || isBuffer && videoView.isPlaying()) {
                    return false;
                }
                // A tap pauses a playing, non-buffering video and shows the small play icon;
                // otherwise it resumes.
                if (videoView.isPlaying() && !isBuffer) {
                    imgPlay.animate().alpha(1.0f).scaleX(0.4f).scaleY(0.4f).start();
                    videoView.pause();
                    progress.pause();
                } else {
                    // No URI set yet means playback never began, so the whole start sequence is
                    // rerun.
                    if (!hasVideoUri) {
                        doPlay();
                        return false;
                    }
                    int status = NetWorkUtil.getAPNType(MyVedioActivity1.this);
                    if (status == 0) {
                        RxToast.showToast("当前无网络可用,请检查网络!");
                        return false;
                    } else {
                        imgPlay.animate().alpha(0.0f).scaleX(1.0f).scaleY(1.0f).start();
                        videoView.start();
                        // After an error the spinner restarts from scratch; otherwise the paused
                        // progress bar continues.
                        if (error) {
                            progress.startAnimation();
                        } else {
                            progress.resume();
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Records the time for the 600 ms check, starts the heart animation at the touch
                // point and clicks likeView, so a double tap takes the same path as tapping the
                // like icon.
                lastDubleTime = System.currentTimeMillis();
                doubleClickWindow = true;
                like.startAnimator(e);
                likeView.performClick();
                return true;
            }


            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouch return true for ACTION_DOWN, so the overlay
                // keeps receiving the rest of the gesture.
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
            public void onClick(View v) {
                DTBean dtObj = mList.get(currentPlaying);
                // A double tap never unlikes: it does nothing when the icon is already checked, or
                // when the item is marked liked but the icon shows unchecked; the flag is cleared
                // on every click.
                if (doubleClickWindow && likeView.isChecked() || doubleClickWindow && dtObj.getSfdz() == 1 && !likeView.isChecked()) {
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
                refreshCommentList(true);
            }
        });

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share image is the video URL with a frame-grab query appended.
                initShareDialog(mList.get(currentPlaying).getVideoPath() + "?vframe/jpg/offset/1", currentPlaying);
            }
        });

        gzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpGz();
            }
        });


    }

    private void httpGz() {

        // On success the follow state flips from the current item's sfgz value: 0 becomes 1 and
        // hides the button; otherwise it becomes 0 and shows it again.
        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {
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

                // Copies the new follow state to every other item by the same member, so their
                // pages show it too.
                for (int i = 0; i < mList.size(); i++) {
                    if (i != currentPlaying && mList.get(i).getMemberId().equals(mList.get(currentPlaying).getMemberId())) {
                        mList.get(i).setSfgz(mList.get(currentPlaying).getSfgz());
                    }
                }

                sendBroadcastToMain(0);

            }
        };

        // The request names the caller as follower and the current item's member as the one
        // followed.
        GzModel model = new GzModel();
        model.setGzrId(SharedHelper.readId(this));
        model.setBgzId(mList.get(currentPlaying).getMemberId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<>(getObservableOnNext, this, true), requestBody);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
        if (progress != null) {
            progress.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }

        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 2));
    }

    /**
     * The local variables shadow the fields, so releasing the old page leaves the fields bound to
     * the current one.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoView videoView = itemView.findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        ProgressView progress = itemView.findViewById(R.id.progress);
        videoView.stopPlayback();
        progress.cancel();
        imgPlay.animate().alpha(0.0f).start();
    }


    private void httpLike(int position) {

        // The position is captured at tap time, while likeView and give_a_like_num are the fields
        // bound when the response arrives.
        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {
            if (bean.isSuccess()) {

                // An item marked liked whose icon shows unchecked is forced to unchecked with the
                // default icon; otherwise the icon simply toggles.
                if (mList.get(position).getSfdz() == 1 && !likeView.isChecked()) {
                    likeView.setChecked(false);
                    likeView.setDefaultIcon(getResources().getDrawable(R.drawable.not_thumb_up));
                } else {
                    likeView.toggle();
                }

                mList.get(position).setSfdz(mList.get(position).getSfdz() == 1 ? 0 : 1);

                // The count is parsed from its string form and moved by one with the icon state,
                // e.g. 12 becomes 13 when the icon ends checked.
                int dianzanNum = Integer.parseInt(mList.get(position).getZanNum() + "");
                if (likeView.isChecked()) {
                    mList.get(position).setZanNum(++dianzanNum);

                } else {
                    mList.get(position).setZanNum(--dianzanNum);
                }

                give_a_like_num.setText(mList.get(position).getZanNum() + "");

                EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));

                sendBroadcastToMain(0);

            }

        };

        ZanModel model = new ZanModel();
        model.setBdzId(mList.get(position).getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(getObservableOnNext, mContext, true), requestBody);

    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentList(boolean isRefresh) {
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(isRefresh);

    }

    private void httpGetComment(boolean isRefresh) {
        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {
            if (isRefresh)
                mCommentDialog.show();

            // An empty first page shows the placeholder; any other response hides it and appends
            // its items.
            if (((List) bean.getData()).isEmpty() && comment_page == 1) {
                mIvNone.setVisibility(View.VISIBLE);
                mCommentAdapter.notifyDataSetChanged();
            } else {
                mIvNone.setVisibility(View.INVISIBLE);
                mCommentList.addAll((List) bean.getData());
                mCommentAdapter.notifyDataSetChanged();
            }
        };

        EvaListModel model = new EvaListModel();
        model.setPageIndex(comment_page);
        model.setObjId(mList.get(currentPlaying).getId());//当前视频主键id

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<>(getObservableOnNext, mContext, false), requestBody);

    }

    /**
     * Hides the keyboard, sends the typed text as a comment on the current item, and on response
     * clears the input and raises the comment count.
     */
    private void httpSendMessage() {

        HideSoftInput(ll_huifu.getWindowToken());

        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {
            RxToast.normal("评论成功");
            mEtInput.setText("");
            // The count is kept as a string, so it is parsed, increased and written back, e.g. "4"
            // becomes "5".
            int plNum = Integer.parseInt(mList.get(currentPlaying).getPlNum());
            plNum++;
            mList.get(currentPlaying).setPlNum(plNum + "");
            pl_num.setText(mList.get(currentPlaying).getPlNum());

            // Reloads the comments without reopening the dialog, since it is already showing.
            refreshCommentList(false);

            sendBroadcastToMain(0);

        };

        Gson gson = new Gson();
        MessageModel model = new MessageModel();
        model.setType(0);
        model.setObjId(mList.get(currentPlaying).getId());//当前视频id
        model.setMemberId(SharedHelper.readId(mContext));
        model.setContent(mEtInput.getText().toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));

        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<>(getObservableOnNext, mContext, false), requestBody);
    }

    private void HideSoftInput(IBinder token) {
        // With no token, e.g. before the view is attached, the keyboard is left alone.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Built once in initCommentDialog and reused for every video; comment contents are swapped by
     * refreshCommentList.
     */
    Dialog mCommentDialog;
    /**
     * Shared with DialogCommentAdapter, so changes here need a notify call.
     */
    private List<MessageBean> mCommentList = new ArrayList<>();
    private int comment_page = 1;

    /**
     * Inflates the comment layout into a bottom-anchored dialog and wires its list, paging and
     * send controls.
     */
    private void initCommentDialog() {
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mSrlComment = view.findViewById(R.id.srl_comment);
        mRvComment = view.findViewById(R.id.rec_comment);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvNone = view.findViewById(R.id.iv_none);
        mTvSendMessage = view.findViewById(R.id.tv_send_message);
        mEtInput = view.findViewById(R.id.et_input);
        ll_huifu = view.findViewById(R.id.ll_huifu);

        ll_huifu.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window dialogWindow = mCommentDialog.getWindow();
        WindowManager m = getWindowManager();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); //消除边距;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is full width and a fixed 1200 pixels tall, whatever the screen size.
        lp.height = 1200;
        dialogWindow.setAttributes(lp);
        mCommentDialog.setContentView(view);

        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a commenter's avatar opens the caller's own profile when the ids match,
                // otherwise the other member's profile with their id.
                if (view.getId() == R.id.iv_logo) {
                    if (mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                        RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mCommentList.get(position).getMemberId());
                        RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void initListener() {
        //刷新评论列表
        mSrlComment.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1500);
            refreshCommentList(false);

        });
        //加载更多评论列表
        mSrlComment.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1500);
            comment_page += 1;
            httpGetComment(false);
        });
        //发送评论
        mTvSendMessage.setOnClickListener(v -> {
            // An empty input shows the field's hint as a toast instead of sending.
            if (mEtInput.getText().toString().isEmpty()) {
                RxToast.normal(mEtInput.getHint().toString());
            } else {
                httpSendMessage();
            }
        });
        //关闭
        mIvClose.setOnClickListener(v -> mCommentDialog.dismiss());
    }


    /**
     * Opens the share dialog with type 2 when the item belongs to the caller and 1 otherwise, then
     * sets a listener on the shared DialogUtil instance, replacing any earlier one.
     */
    private void initShareDialog(String path, int pos) {

        String id = mList.get(pos).getMemberId();
        String readId = SharedHelper.readId(mContext);
        int type = id.equals(readId) ? 2 : 1;
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity, type);

        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 2);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(path, "萤火", mList.get(pos).getContent(),
                        "http://app.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                // The callback named qZoneOnClick deletes the current item.
                mShareDialog.dismiss();
                deleteDongTai();
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path, "萤火", mList.get(pos).getContent(),
                        "http://app.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    private void deleteDongTai() {

        // The DELETE broadcast is sent before removal, so it still carries the deleted item.
        SubscriberOnNextListener<BaseBean> getObservableOnNext = bean -> {
            if (bean.isSuccess()) {
                RxToast.normal("删除成功！");
                sendBroadcastToMain(1);

                // After removal the index stays at 0 for the first item, moves to the new last
                // index for the last one, and otherwise stays so the next item takes its place,
                // e.g. deleting index 4 of 5 leaves 4 items and currentPlaying 3.
                if (mList.size() > 1) {
                    if (currentPlaying == 0) {
                        mList.remove(currentPlaying);
                        mAdapter.notifyDataSetChanged();
                        currentPlaying = 0;
                    } else if (currentPlaying == mList.size() - 1) {
                        mList.remove(currentPlaying);
                        mAdapter.notifyDataSetChanged();
                        currentPlaying = mList.size() - 1;
                    } else {
                        mList.remove(currentPlaying);
                        mAdapter.notifyDataSetChanged();
                        currentPlaying = currentPlaying;
                    }
                    mRecyclerView.scrollToPosition(currentPlaying);
                    myLayoutManager.setOnSelect(true);

                }
            }
        };


        // The request body is just the current item's id in a map, encrypted like the other
        // models.
        Map<String, String> map = new HashMap<>();
        map.put("id", mList.get(currentPlaying).getId());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(getObservableOnNext, mContext, false), requestBody);

    }

    /**
     * Type 0 sends the UPDATE_VEDIO action and type 1 the DELETE_VEDIO action, with the current
     * item as the "dtObj" parcelable; any other type leaves the action unset.
     */
    public void sendBroadcastToMain(int type) {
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
}
