/*
 * Plays a vertical, page-at-a-time feed of short videos that starts at an item handed in by the
 * launching Intent, and lets the user like, follow, comment on, share or delete each one. The
 * layout manager's page callbacks drive the flow: onPageSelected calls playVideo, which binds the
 * visible row's views, starts playback from the local cache or the remote URL, wires gestures and
 * buttons, and refreshes the download cache around the current index. onPageRelease stops the page
 * being left. Nearly every handler reads and writes the shared mList and currentPlaying, and each
 * server action ends by broadcasting the changed item through sendBroadcastToMain.
 */
package com.mitaren.chat.activity.vedio;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the Handler callback for the delayed progress-glow message and as the adapter's
 * item-removal listener.
 */
public class DetailActivity extends BaseActivity implements Handler.Callback, DetailAdapter.RemoveItemListener {
    private List<DTBean> mList;
    @BindView(R.id.rec_main)
    RecyclerView mRecyclerView;
    /**
     * Set to -1 when a video starts and to 1 on the first MediaPlayer info callback; single taps
     * are ignored while it is negative and no error has occurred.
     */
    private int isPrepared;
    private boolean notPreload;//暂无更多，不再预加载
    private boolean preloading;//防止重复预加载
    private DetailLayoutManager myLayoutManager;

    private boolean isBuffer;
    private boolean error;
    /**
     * Time of the last double tap, or 0 after a single tap; a single tap within 600 ms of it is
     * treated as another double tap.
     */
    private long lastDubleTime;//双击事件的上一次刷新时间戳
    private DetailAdapter mAdapter;
    private Handler mHandler;
    /**
     * Message "what" for the delayed progress animation; it is sent one second after a video
     * starts and removed once rendering begins or the page is released.
     */
    private final int START_PROGRESS_ANIMATION = 8080;//开始发光动画
    /**
     * Index into mList of the item being played; initView replaces this -1 with the Intent's
     * "position" extra, and most handlers use it to find the current item.
     */
    private int currentPlaying = -1;
    private ImageView img_thumb;
    private ImageView imgPlay;
    private FullWindowVideoView videoView;
    private ProgressView progress;
    private ImageView shareImg;
    /**
     * Set by onDoubleTap just before it clicks likeView, so the click handler can tell a
     * double-tap like from a direct tap on the icon.
     */
    private boolean doubleClickWindow;
    /**
     * False until startVideoPlay has given the view a URI; a single tap while it is false restarts
     * doPlay instead of resuming.
     */
    private boolean hasVideoUri;

    private GestureDetector mDetector;
    ImageView plImage;
    TextView pl_num;
    DoubleLikeView like;
    LikeView likeView;
    TextView give_a_like_num;
    /**
     * Server page of the feed last requested; starts from the Intent's "page" extra so paging
     * continues where the caller stopped.
     */
    private int mCurrentPage = 1;
    private TextView gzTv;
    private Dialog mShareDialog;

    /**
     * Directory where cached videos are looked up and pruned; cacheDown, startVideoPlay and
     * deleteVedio all build file names in it the same way.
     */
    private String pathDirs = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";
    //评论

    private int comment_page = 1;
    private DialogCommentAdapter mCommentAdapter;
    private List<MessageBean> mCommentList = new ArrayList<>();
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private EditText mEtInput;
    private ImageView mIvClose;
    private ImageView mIvNone;
    Dialog mCommentDialog;
    private TextView mTvSendMessage;
    private LinearLayout ll_huifu;
    @BindView(R.id.srl_all)
    SmartRefreshLayout refreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        // Keeps the screen on while this screen is visible, so the display does not sleep during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the progress-animation message is handled; the animation is skipped after a
        // playback error, and the message is dropped if no video has been bound yet.
        if (msg != null && START_PROGRESS_ANIMATION == msg.what) {
            if (videoView == null)
                return false;
            if (!error && progress != null)
                progress.startAnimation();
        }
        // Returning true marks the message as consumed by this callback.
        return true;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();

        // The list, start index and page number all come from the Intent; the "list" extra must be
        // present because the adapter is built directly on it.
        currentPlaying = getIntent().getIntExtra("position", 0);
        mList = (List<DTBean>) getIntent().getSerializableExtra("list");
        mCurrentPage = getIntent().getIntExtra("page", 1);
        refreshView.setEnableLoadmore(true);
        mHandler = new Handler(this);
        refreshView.setEnableScrollContentWhenLoaded(false);
        myLayoutManager = new DetailLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(myLayoutManager);

        // The adapter shares mList, so every add or remove on mList below must be followed by a
        // matching notify call.
        mAdapter = new DetailAdapter(R.layout.detail_item, mList);
        mAdapter.setRemoveItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        initSrl();
        initCommentDialog();
    }

    /**
     * Starts a background download of a video unless a file with its derived cache name already
     * exists. The name is the last URL segment with every "mp4" removed; for ".../abc.mp4" the
     * local path is pathDirs + "abc.". The same derivation is repeated in startVideoPlay and
     * deleteVedio, so changing it in only one place would make the cache lookups miss.
     */
    private void cacheDown(String url) {
        String name = url.substring(url.lastIndexOf("/") + 1);
        name = name.replace("mp4", "");
        final String localPath = pathDirs + name;
        File file = new File(localPath);
        // The null arguments are passed straight to OkManager.downLoadFile; no result is awaited
        // here.
        if (!file.exists()) {
            OkManager.getInstance().downLoadFile(url, null, null);
        }
    }

    @Override
    protected void initData() {
        // Jumps to the item the caller chose; setOnSelect(true) on the layout manager comes after
        // the scroll, and deleteDongTai uses the same pair of calls.
        mRecyclerView.scrollToPosition(currentPlaying);
        myLayoutManager.setOnSelect(true);
    }

    private void loadData() {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> bean) {
                // An empty first page keeps the current list and stops scroll preloading until the
                // next pull-to-refresh; an empty later page falls through and adds nothing.
                if (bean.getData().isEmpty() && mCurrentPage == 1) {
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(getString(R.string.no_data));
                    notPreload = true;
                } else {
                    preloading = false;
                    // Page 1 comes from pull-to-refresh and replaces the list.
                    if (mCurrentPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Records the old size so only the new rows are reported as inserted; for 10
                    // existing items and 10 new ones, rows 10 to 19 are inserted.
                    int size = mList.size();
                    mList.addAll(bean.getData());
                    mAdapter.notifyItemRangeInserted(size, bean.getData().size());

                    // A page shorter than 10 items is taken as the last one, so the footer
                    // load-more is switched off; pull-to-refresh switches it back on.
                    if (bean.getData().size() < 10)
                        refreshView.setEnableLoadmore(false);
                }
            }
        };
        String lat = SharedHelper.readValueByKey(DetailActivity.this, "lat");
        String lng = SharedHelper.readValueByKey(DetailActivity.this, "lng");
        // Builds the feed request from the page number, the stored user id and the stored lat/lng
        // values; the body is the string Des3Util.getJiaMi returns for the model, sent as JSON.
        DTModel model = new DTModel(mCurrentPage, 1, SharedHelper.readId(this), lat, lng);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<List<DTBean>>(listener, this, false), requestBody);

    }


    private void initSrl() {
        refreshView.setOnRefreshListener(refreshlayout -> {
            // The refresh spinner is closed after a fixed delay, not when the response arrives.
            refreshlayout.finishRefresh(1000);
            refreshView.setEnableLoadmore(true);
            // Resetting to page 1 makes loadData's response replace the list rather than append to
            // it.
            mCurrentPage = 1;
            notPreload = false;
            loadData();
        });
        refreshView.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            // The preloading flag is shared with the scroll listener below, so a footer pull and a
            // scroll trigger cannot both advance the page for the same load.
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
                int lastItemPosition = myLayoutManager.findLastVisibleItemPosition();//注意如果布局是上上下下或者左右左右，请勿使用角标获取！
                // Loads the next page when fewer than three items remain past the last visible
                // one; with 10 items and the last visible at index 8, 10 - 8 = 2 triggers a
                // request. It needs more than one item and is off after an empty first page.
                if (!preloading && !notPreload && mList.size() > 1 &&
                        (mList.size() - lastItemPosition < 3)
                        && !preloading) {
                    preloading = true;
                    mCurrentPage++;
                    loadData();
                }
            }
        });
        myLayoutManager.setOnViewPagerListener(new DetailLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Drops a pending glow animation before the outgoing page is stopped, so it cannot
                // start on a view that is being released.
                mHandler.removeMessages(START_PROGRESS_ANIMATION);
                // Stops child 0 when moving forward and child 1 otherwise; these are indexes among
                // the RecyclerView's attached child views, not positions in mList.
                releaseVideo(isNext ? 0 : 1);
                System.out.println("1111111----");
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playVideo(position);
                System.out.println("2222222----");
            }
        });
    }

    @Override
    public void removeItem(final int position) {
        // The backing list shrinks at once, while the removal notice is posted to the main looper
        // and reaches the adapter on a later pass.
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
        // Resumes the current item when returning to this screen; playVideo returns early if that
        // item is already playing.
        if (currentPlaying >= 0) {
            playVideo(currentPlaying);
        }
    }

    private void playVideo(int position) {
        // Avoids restarting a video that is already running at the same position, for example when
        // onResume follows an onPageSelected.
        if (currentPlaying == position && videoView != null && videoView.isPlaying()) {
            return;
        }
        currentPlaying = position;
        // Returns without playing if the row is not laid out yet; currentPlaying has already moved
        // to the new position by then.
        BaseViewHolder itemViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (itemViewHolder == null || itemViewHolder.itemView == null)
            return;
        videoView = (FullWindowVideoView) itemViewHolder.getView(R.id.video_view);
        shareImg = (ImageView) itemViewHolder.getView(R.id.shareImg);
        gzTv = (TextView) itemViewHolder.getView(R.id.gzTv);
        img_thumb = (ImageView) itemViewHolder.getView(R.id.img_thumb);

        if (videoView == null)
            return;
        videoView.requestFocus();
        imgPlay = (ImageView) itemViewHolder.getView(R.id.img_play);
        // Shows the thumbnail over the video until the first info callback from the player fades
        // it out.
        img_thumb.animate().alpha(1).start();
        progress = (ProgressView) itemViewHolder.getView(R.id.progress);
        //在播放的时候去下载别的视频
        doPlay();
        // handle touch conflicts
        setListener(itemViewHolder);
        deleteVedio();
    }

    private void deleteVedio() {
        // Starts downloads for the items from one before to three after the current one, and
        // builds keepPaths, a comma-joined list of URL stems from two before to four after.
        cacheDown(mList.get(currentPlaying).getVideoPath());
        // Each entry is the full URL with "mp4" removed, so a cache file named "abc." matches by
        // substring when keepPaths is searched.
        String keepPaths = mList.get(currentPlaying).getVideoPath().replace("mp4", "");

        // Worked case: with currentPlaying 5 in a list of 8, items 4 to 7 are downloaded and stems
        // 3 to 7 are kept, since 5 + 4 = 9 is not below 8.
        if (currentPlaying > 0) {
            cacheDown(mList.get(currentPlaying - 1).getVideoPath());
            keepPaths += "," + mList.get(currentPlaying - 1).getVideoPath().replace("mp4", "");
        }
        if (currentPlaying - 1 > 0) {
            keepPaths += "," + mList.get(currentPlaying - 2).getVideoPath().replace("mp4", "");
        }
        if (currentPlaying + 1 < mList.size()) {
            cacheDown(mList.get(currentPlaying + 1).getVideoPath());
            keepPaths += "," + mList.get(currentPlaying + 1).getVideoPath().replace("mp4", "");
        }
        if (currentPlaying + 2 < mList.size()) {
            cacheDown(mList.get(currentPlaying + 2).getVideoPath());
            keepPaths += "," + mList.get(currentPlaying + 2).getVideoPath().replace("mp4", "");
        }
        if (currentPlaying + 3 < mList.size()) {
            cacheDown(mList.get(currentPlaying + 3).getVideoPath());
            keepPaths += "," + mList.get(currentPlaying + 3).getVideoPath().replace("mp4", "");
        }
        if (currentPlaying + 4 < mList.size()) {
            keepPaths += "," + mList.get(currentPlaying + 4).getVideoPath().replace("mp4", "");
        }
        // listFiles returns null when the directory does not exist or cannot be read, so nothing
        // is deleted then.
        File[] files = new File(pathDirs).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Any cache file whose name is not a substring of keepPaths is removed, which
                // limits the cache to files near the current position.
                if (!keepPaths.contains(files[i].getName())) {
                    files[i].delete();
                }
            }
        }
    }

    private void doPlay() {
        error = false;
        hasVideoUri = false;
        int APNType = NetWorkUtil.getAPNType(this);
        // getAPNType is consulted, but both branches call startVideoPlay, so playback starts on
        // any network type.
        if (APNType == 1) {
            startVideoPlay();
        } else {
            startVideoPlay();
        }
    }


    private void startVideoPlay() {
        if (null == videoView)
            return;

        // Marks the player as not prepared until the first info callback, which blocks tap
        // handling in the meantime.
        isPrepared = -1;

        imgPlay.animate().alpha(0).scaleX(1.0f).scaleY(1.0f).start();

        // The remote URL is read from the video view's tag, so the adapter has to store it there
        // for this cast and lookup to work.
        String videoUrl = (String) videoView.getTag();
        String name = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        name = name.replace("mp4", "");
        String path = pathDirs + name;
        File file = new File(path);
        // A cached copy under the same derived name is played in place of the network stream.
        if (file.exists()) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        videoView.start();
        hasVideoUri = true;


        // After one second the handler starts the progress glow, unless rendering began first and
        // removed the message.
        Message msg = Message.obtain();
        msg.what = START_PROGRESS_ANIMATION;
        mHandler.sendMessageDelayed(msg, 1000);

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any info event, not only rendering start, hides the thumbnail and counts the
                // player as prepared.
                img_thumb.animate().alpha(0).setDuration(1).start();
                isPrepared = 1;

                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

                    // If rendering starts while the view is not playing, playback is resumed at
                    // the view's current position.
                    if (!videoView.isPlaying()) {
                        mp.seekTo(videoView.getCurrentPosition());
                        mp.start();
                    }

                    // Once playing, the glow is cancelled, progress restarts from 0, and a
                    // RefreshItemEvent with code 1 is posted for the current index.
                    if (videoView.isPlaying()) {
                        mHandler.removeMessages(START_PROGRESS_ANIMATION);
                        progress.cancelAnimation();
                        progress.setProgress(0, videoView);
                        error = false;
                        isBuffer = false;
                        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));

                    }

                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // During buffering the progress bar is ended and the glow animation shown;
                    // when buffering ends, progress is set from the current playback position.
                    isBuffer = true;
                    progress.end();
                    progress.startAnimation();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    isBuffer = false;
                    progress.setProgress(videoView.getCurrentPosition(), videoView);
                }

                return false;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Loops the video from the start. The error check matters because onError returns
                // false, and on Android that makes the player call this completion listener as
                // well.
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
                progress.cancelAnimation();
                error = true;
                imgPlay.animate().alpha(1.0f).scaleX(0.4f).scaleY(0.4f).start();
                // The no-network toast is shown only when getAPNType reports 0; the play icon is
                // shown for any error.
                if (NetWorkUtil.getAPNType(DetailActivity.this) == 0) {

                    RxToast.showToast("当前无网络可用,请检查网络!");
                }
                return false;
            }
        });
    }

    private void setListener(BaseViewHolder itemViewHolder) {
        like = (DoubleLikeView) itemViewHolder.getView(R.id.like);
        likeView = (LikeView) itemViewHolder.getView(R.id.lv_icon);
        give_a_like_num = (TextView) itemViewHolder.getView(R.id.give_a_like_num);
        pl_num = (TextView) itemViewHolder.getView(R.id.pl_num);
        plImage = (ImageView) itemViewHolder.getView(R.id.plImage);

        // touch start
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture,
                // which it needs to report taps and double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // touch single only when double touch time out
                if (System.currentTimeMillis() - lastDubleTime <= 600) {
                    // onSingleTapConfirmed arrives only after the double-tap timeout, so a tap
                    // within 600 ms of a double tap is treated as another double tap and likes
                    // again.
                    onDoubleTap(e);
                    return false;
                }

                // Clearing the timestamp means a later single tap is handled as play or pause.
                lastDubleTime = 0;

                // Taps are ignored before the player is prepared, unless an error occurred, in
                // which case a tap retries.
                if (null == videoView || (isPrepared < 0 && !error))
                    return false;
                // Taps while buffering and playing are ignored, so a stalled video cannot be
                // paused mid-buffer.
                if (isBuffer && videoView.isPlaying())
                    return false;
                if (videoView.isPlaying() && !isBuffer) {
                    imgPlay.animate().alpha(1).scaleX(0.4f).scaleY(0.4f).start();
                    videoView.pause();
                    progress.pause();

                } else {
                    // If no URI was ever set, the tap starts the whole playback setup again
                    // instead of resuming.
                    if (!hasVideoUri) {
                        doPlay();
                        return false;
                    }

                    int APNType = NetWorkUtil.getAPNType(DetailActivity.this);
                    if (APNType == 0) {

                        RxToast.showToast("当前无网络可用,请检查网络!");
                        return false;
                    }

                    imgPlay.animate().alpha(0).scaleX(1.0f).scaleY(1.0f).start();
                    videoView.start();
                    // After an error the glow animation restarts, because there is no progress
                    // state to resume.
                    if (error) {
                        progress.startAnimation();
                    } else {
                        progress.resume();
                    }
                }

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Stamps the double tap time and flags the click below as coming from a double tap
                // before triggering the like.
                lastDubleTime = System.currentTimeMillis();
                doubleClickWindow = true;

                like.startAnimator(e);
                likeView.performClick();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
        // The double-like overlay sends all its touches to the detector, so taps on the video area
        // are interpreted here.
        like.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                DTBean dtBean = mList.get(currentPlaying);
                // A double tap on an already checked icon does nothing, so double taps can like
                // but never unlike.
                if (doubleClickWindow && likeView.isChecked()) {
                    doubleClickWindow = false;
                    return;
                } else if (doubleClickWindow && dtBean.getSfdz() == 1) {
                    if (!likeView.isChecked()) {
                        doubleClickWindow = false;
                        return;
                    }
                }
                // Every path that reaches the request clears the flag, so only the click right
                // after a double tap is treated specially.
                doubleClickWindow = false;

                httpLike(currentPlaying);
            }
        });

        plImage.setOnClickListener(view -> refreshCommentList(true));
        shareImg.setOnClickListener(view -> initShareDialog(mList.get(currentPlaying).getVideoPath() + "?vframe/jpg/offset/1", currentPlaying));
        gzTv.setOnClickListener(view -> HttpGz());

    }


    private void HttpGz() {

        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The sfgz flag decides whether this response means followed or unfollowed;
                    // the button is hidden after following and shown again after unfollowing.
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

                    // Copies the new sfgz value to every other item with the same memberId, so
                    // that author's other videos show the same state.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i != currentPlaying) {
                            if (mList.get(i).getMemberId().equals(mList.get(currentPlaying).getMemberId())) {
                                mList.get(i).setSfgz(mList.get(currentPlaying).getSfgz());
                            }
                        }
                    }
                    // Type 0 sends the current item with an UPDATE_VEDIO broadcast.
                    sendBroadcastToMain(0);
                }
            }
        };
        GzModel gzModel = new GzModel();
        gzModel.setGzrId(SharedHelper.readId(DetailActivity.this));
        gzModel.setBgzId(mList.get(currentPlaying).getMemberId());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(gzModel));
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<Object>(listener, this, true), requestBody);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
        if (null != progress)
            progress.cancel();
    }


    @Override
    protected void onDestroy() {
        // Stops the player and drops all pending handler messages, so no glow animation is started
        // after the screen is gone.
        super.onDestroy();
        if (null != videoView)
            videoView.stopPlayback();
        // A RefreshItemEvent with code 2 for the last played index is posted after this.
        mHandler.removeCallbacksAndMessages(null);
        //恢复动画背景
        EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 2));


    }


    private void releaseVideo(int index) {
        // Looks up the row by child index and stops its video, cancels its progress and shows its
        // play icon and thumbnail again; a missing row or video view ends it early.
        View itemView = mRecyclerView.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoView videoView = (VideoView) itemView.findViewById(R.id.video_view);
        if (videoView == null) {
            return;
        }
        ImageView imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        ImageView img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
        ProgressView progress = (ProgressView) itemView.findViewById(R.id.progress);


        videoView.stopPlayback();
        progress.cancel();
        imgPlay.animate().alpha(1).start();
        img_thumb.animate().alpha(1).start();
    }

    /*  点赞功能
     * @param position
     */
    private void httpLike(final int position) {

        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    // If sfdz is 1 and the icon is already unchecked, it is forced to unchecked
                    // with the default icon; otherwise the checked state is toggled.
                    if (mList.get(position).getSfdz() == 1 && !likeView.isChecked()) {
                        likeView.setChecked(false);
                        likeView.setDefaultIcon(getResources().getDrawable(R.drawable.not_thumb_up));
                    } else {
                        likeView.toggle();
                    }

                    // sfdz is flipped between 0 and 1, and the count then follows the icon; for
                    // zanNum 7 with the icon turning checked, the stored and shown count becomes
                    // 8.
                    mList.get(position).setSfdz(mList.get(position).getSfdz() == 1 ? 0 : 1);
                    int dianZanNum = mList.get(position).getZanNum();
                    if (likeView.isChecked()) {
                        mList.get(position).setZanNum(dianZanNum + 1);
                    } else {
                        mList.get(position).setZanNum(dianZanNum - 1);
                    }

                    give_a_like_num.setText(mList.get(position).getZanNum() + "");
                    // Posts the same item refresh event used when rendering starts and broadcasts
                    // the updated item, so other screens can show the new count.
                    EventBus.getDefault().post(new RefreshItemEvent(currentPlaying, 1));
                    sendBroadcastToMain(0);
                }
            }
        };

        ZanModel zanModel = new ZanModel();
        zanModel.setBdzId(mList.get(position).getId());
        zanModel.setDzrId(SharedHelper.readId(mContext));
        zanModel.setType(1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(zanModel));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<Object>(listener, mContext, true), requestBody);
    }

    private void refreshCommentList(boolean show) {
        // Restarts comments at page 1 with an empty list before fetching, so a reload does not
        // keep the old rows.
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(show);
    }


    /**
     * 获取评论列表
     */
    private void httpGetComment(boolean show) {

        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> bean) {
                // The dialog is shown only after the first response arrives, and only when show is
                // true; reloads after sending a comment pass false.
                if (show) mCommentDialog.show();
                // An empty first page shows the empty-state image; any other response hides it and
                // appends the page, which may add nothing.
                if (bean.getData().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    // The comment adapter shares mCommentList, so a full notify follows each
                    // append.
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(bean.getData());
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };
        EvaListModel evaListModel = new EvaListModel();
        evaListModel.setPageIndex(comment_page);
        evaListModel.setObjId(mList.get(currentPlaying).getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(evaListModel));
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<List<MessageBean>>(listener, mContext, false), requestBody);
    }

    private void httpSendMessage() {
        // Hides the keyboard before the request, using the reply bar's window token.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                RxToast.normal("评论成功");
                mEtInput.setText("");
                // getPlNum must hold a decimal integer string, or parseInt throws
                // NumberFormatException; the count goes up by one, for example "4" becomes "5".
                int num = Integer.parseInt(mList.get(currentPlaying).getPlNum());
                mList.get(currentPlaying).setPlNum((num + 1) + "");
                pl_num.setText(mList.get(currentPlaying).getPlNum());
                // Reloads the comment list from page 1 without showing the dialog again.
                refreshCommentList(false);
                sendBroadcastToMain(0);
            }
        };

        MessageModel messageModel = new MessageModel();
        messageModel.setType(0);
        messageModel.setObjId(mList.get(currentPlaying).getId());
        messageModel.setMemberId(SharedHelper.readId(mContext));
        messageModel.setContent(mEtInput.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(messageModel));
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<Object>(listener, mContext, false), requestBody);

    }

    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 初始化dialog
     */
    private void initCommentDialog() {
        // Builds the comment dialog once in initView; later opens only refill its list and show
        // it.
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
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        //设置适配器
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window dialogWindow = mCommentDialog.getWindow();
        getWindowManager();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //宽度填充屏幕
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed 1200 pixels, while the width fills the screen.
        wl.height = 1200;
        dialogWindow.setAttributes(wl);
        mCommentDialog.setContentView(view);

        // The refresh, load-more, send and close handlers need the views looked up above, so this
        // call comes after them.
        initListener();

        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        // A tap on a comment's avatar opens PeopleMsgActivity for the user's own
                        // comment, and OtherPeopleMsgActivity with the author's id for anyone
                        // else.
                        if (mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                            RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mCommentList.get(position).getMemberId());
                            RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            // Pull-down restarts at page 1, while load-more fetches the next page and appends it.
            refreshlayout.finishRefresh(1500);
            refreshCommentList(false);
        });

        mSrlComment.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1500);
            comment_page++;
            httpGetComment(false);
        });
        // 发送
        mTvSendMessage.setOnClickListener(v -> {
            // An empty input shows the field's hint as a toast instead of sending.
            if (mEtInput.getText().toString().isEmpty()) {
                RxToast.normal(mEtInput.getHint().toString());
            } else {
                httpSendMessage();
            }
        });
        // 关闭
        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });

    }

    /**
     * 分享dialog
     */
    private void initShareDialog(String imageUrl, final int position) {
        int type;
        String id = SharedHelper.readId(mContext);
        // Dialog type 2 is used when the item's memberId equals the stored user id, and type 1 for
        // everyone else's items.
        if (mList.get(position).getMemberId().equals(id)) {
            type = 2;
        } else {
            type = 1;
        }
        // The listener is set on the shared DialogUtil instance, so each opening of the dialog
        // replaces the callbacks of the one before.
        mShareDialog = DialogUtil.getInstance().showShareDialog(DetailActivity.this.activity, type);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(imageUrl, "萤火",
                        mList.get(position).getContent(),
                        "http://www.app-download.example/downApk.client");
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(imageUrl, "萤火",
                        mList.get(position).getContent(),
                        "http://www.app-download.example/downApk.client");
            }

            @Override
            public void qqOnClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getId());
                bundle.putString("image", imageUrl);
                bundle.putString("title", mList.get(position).getMemberName());
                bundle.putString("content", mList.get(position).getContent());
                bundle.putInt("type", 2);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void qZoneOnClick(View view) {
                mShareDialog.dismiss();
                // This callback closes the dialog and deletes the item at the given position.
                deleteDongTai(position);
            }
        });
        mShareDialog.show();
    }

    private void deleteDongTai(int position) {
        SubscriberOnNextListener listener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    RxToast.normal("删除成功！");
                    // The broadcast runs before the removal, so it carries the item being deleted,
                    // still found at currentPlaying.
                    sendBroadcastToMain(1);
                    // With only one item the list is left as it is; otherwise the item is removed
                    // and a new current index is chosen.
                    if (mList.size() > 1) {
                        // Deleting the first item keeps index 0, which now holds the next item.
                        if (position == 0) {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = 0;
                        } else if (position == mList.size() - 1) {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = mList.size() - 1;
                        } else {
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            currentPlaying = position;
                        }
                        // Uses the same pair of calls as initData to jump to the chosen item.
                        mRecyclerView.scrollToPosition(currentPlaying);
                        myLayoutManager.setOnSelect(true);
                    }
                }
            }
        };

        Map map = new HashMap();
        map.put("id", mList.get(position).getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<BaseBean>(listener, mContext, false), requestBody);
    }

    public void sendBroadcastToMain(int type) {
        Intent innerIntent = new Intent();
        Bundle mBundle = new Bundle();
        // Type 0 sets the UPDATE_VEDIO action and type 1 DELETE_VEDIO; any other value sends the
        // broadcast with no action.
        if (type == 0) {
            innerIntent.setAction("UPDATE_VEDIO");
        } else if (type == 1) {
            innerIntent.setAction("DELETE_VEDIO");
        }
        // The parcel is always the item at currentPlaying, so callers must have that index
        // pointing at the item they mean.
        mBundle.putParcelable("dtObj", mList.get(currentPlaying));
        innerIntent.putExtras(mBundle);
        sendBroadcast(innerIntent);
    }

}
