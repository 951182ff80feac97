/*
 * Shows one video post fetched by the intent's "id": it plays the video, fills in the author, text
 * and counts, and lets the user like, follow, comment on, share or delete the post. initView reads
 * the id, sizes the screen and builds the comment dialog. initData then fetches the post, and on
 * success playVideo fills the page and starts playback. All later actions read and update the
 * shared dtBean, and every success that changes it rebroadcasts it through sendBroadcastToMain.
 * Comments live in a bottom dialog backed by mCommentList, which is paged with comment_page and
 * refilled by refreshCommentList.
 */
package com.mitaren.chat.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.vedio.Utility;
import com.mitaren.chat.activity.vedio.widget.DoubleLikeView;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.mitaren.chat.activity.vedio.widget.NetWorkUtil;
import com.mitaren.chat.activity.vedio.widget.SampleCoverVideo;
import com.mitaren.chat.adapter.DialogCommentAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.GzModel;
import com.mitaren.chat.model.MessageModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:视频播放完整功能页面
 */

public class VedioMsgActivity extends BaseActivity implements Handler.Callback {

    /**
     * Bottom sheet for comments, built once in initView and only shown after the first comment
     * fetch that was started by tapping the comment icon.
     */
    Dialog mCommentDialog;
    private DialogCommentAdapter mCommentAdapter;
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private LinearLayout ll_huifu;

    /**
     * Created in initView and cleared in onDestroy; handleMessage is its callback.
     */
    private Handler mHandler;

    @BindView(R.id.video_view)
    SampleCoverVideo videoView;

    @BindView(R.id.author_header)
    ImageView author_header;

    private String id;
    private DTBean dtBean;

    @BindView(R.id.shareImg)
    ImageView shareImg;

    @BindView(R.id.shareTv)
    TextView shareTv;

    @BindView(R.id.plImage)
    ImageView plImage;

    @BindView(R.id.iv_back1)
    ImageView iv_back1;

    @BindView(R.id.item_title)
    TextView item_title;

    @BindView(R.id.author_name)
    TextView author_name;

    @BindView(R.id.pl_num)
    TextView pl_num;

    @BindView(R.id.lv_icon)
    LikeView likeView;

    @BindView(R.id.give_a_like_num)
    TextView give_a_like_num;

    @BindView(R.id.img_play)
    ImageView imgPlay;

    @BindView(R.id.like)
    DoubleLikeView like;

    @BindView(R.id.gzTv)
    TextView gzTv;

    private Dialog mShareDialog;

    /**
     * Time of the last double tap; a confirmed single tap within 600 ms of it counts as another
     * double tap.
     */
    private long lastDubleTime;
    private GestureDetector mDetector;
    /**
     * Set by a double tap just before it fires likeView.performClick, so onViewClicked can tell a
     * gesture like from a direct tap on the like icon.
     */
    private boolean doubleClickWindow = false;

    private boolean hasVideoUri;
    private boolean isBuffer;
    private boolean error;

    private int actual_width;
    private int actual_height;
    private int isPrepared;
    /**
     * The only message id that handleMessage looks at.
     */
    private final int START_PROGRESS_ANIMATION=8080;
    private String pathDirs = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_msg_layout;
    }

    /**
     * 1-based page index for the comment list; load-more raises it, refreshCommentList resets it,
     * and a failed fetch lowers it again.
     */
    private int comment_page=1;
    /**
     * Backing list of the comment adapter; it is cleared and refilled in place so the adapter
     * keeps the same instance.
     */
    private List<MessageBean> mCommentList=new ArrayList<>();

    @Override
    protected void initView() {
        StatusBarUtil.setDarkMode(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Expects the starting intent to carry extras with an "id" string; initData sends it as
        // otherMemberId.
        id = getIntent().getExtras().getString("id");
        setTitle("");
        // Screen size in pixels, used by playVideo to fit the cover frame; playVideo checks again
        // in case these are still zero.
        if(actual_width <= 0) {
            actual_width = Utility.getsW((Activity) mContext);
        }
        if(actual_height <=0) {
            actual_height = Utility.getsH((Activity) mContext);
        }
        // The activity itself handles the messages, through handleMessage.
        mHandler = new Handler(this);

        // The dialog has to exist before any comment fetch, since httpGetComment writes into its
        // views and its adapter.
        initCommentDialog();
    }

    private void initListener() {
        // Pull-to-refresh restarts the list at page 1 without opening the dialog.
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            // The spinner stops after 1500 ms whatever the request does; the list updates whenever
            // the response arrives.
            refreshlayout.finishRefresh(1500);
            refreshCommentList(false);
        });

        mSrlComment.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1500);
            // The page is raised before the request; if it fails, the onError override in
            // httpGetComment lowers it again.
            comment_page++;
            httpGetComment(false);
        });

        mTvSendMessage.setOnClickListener(v -> {
            // An empty input shows the field's hint as a toast instead of sending.
            if(mEtInput.getText().toString().isEmpty()){
                RxToast.normal(mEtInput.getHint().toString());
                return;
            }
            httpSendMessage();
        });

        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });
    }

    private void httpSendMessage() {
        // Hides the keyboard before the request, using the reply bar's window token.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean> mSubscriberOnNextListener = bean -> {
            RxToast.normal("评论成功");
            mEtInput.setText("");
            // Expects the comment count as a decimal string: "7" becomes "8" and the label shows
            // the new value.
            int count = Integer.parseInt(dtBean.getPlNum());
            dtBean.setPlNum((count+1)+"");
            pl_num.setText(dtBean.getPlNum());

            // Reloads from page 1 so the new comment appears, without reopening the dialog.
            refreshCommentList(false);
            // Type 0 sends the post with its new comment count to whoever listens for
            // UPDATE_VEDIO.
            sendBroadcastToMain(0);
        };

        Gson gson = new Gson();
        MessageModel model = new MessageModel();
        model.setType(0);
        model.setObjId(dtBean.getId());
        model.setMemberId(SharedHelper.readId(mContext));
        model.setContent(mEtInput.getText().toString());

        // The body is the Des3Util.getJiaMi output for the model, sent with a JSON content type;
        // every request in this class is built this way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<>(mSubscriberOnNextListener, mContext,false),body);
    }

    /**
     * 隐藏键盘
     */
    private void HideSoftInput(IBinder mToken) {
        // No token means the view is not attached to a window, so there is nothing to hide.
        if (mToken != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initCommentDialog() {
        // The inflated layout must contain every id looked up below, or those fields stay null and
        // the listeners fail.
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
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(manager);
        mRvComment.setNestedScrollingEnabled(false);
        // The adapter holds mCommentList itself, so changes to that list only show after
        // notifyDataSetChanged.
        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window window = mCommentDialog.getWindow();
        WindowManager manager1 = this.getWindowManager();
        // Pinned to the bottom at full width with a fixed height of 1200 pixels, so the sheet
        // covers a different share of the screen on each device.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 1200;  //设置高度
        window.setAttributes(params);
        mCommentDialog.setContentView(view);

        // Runs only after the views above are found, since the listeners are set on them.
        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar of a comment navigates; taps on other child views are ignored.
                if(view.getId()==R.id.iv_logo){
                    // Your own avatar opens your own profile page; anyone else's opens
                    // OtherPeopleMsgActivity with that member's id.
                    if(mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))){
                        RxActivityTool.skipActivity(mContext,PeopleMsgActivity.class);
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putString("id",mCommentList.get(position).getMemberId());
                        RxActivityTool.skipActivity(mContext,OtherPeopleMsgActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false only when a START_PROGRESS_ANIMATION message arrives while videoView is
        // null; any other message, or a null one, counts as handled.
        return msg == null || START_PROGRESS_ANIMATION != msg.what || videoView != null;
    }

    @Override
    protected void initData() {

        // The page fills in only when the fetch succeeds. Otherwise dtBean stays null, and the
        // buttons other than back do nothing.
        SubscriberOnNextListener<BaseBean<DTBean>> mSubscriberOnNextListener = bean -> {
            if (bean.isSuccess()) {
                this.dtBean = bean.getData();

                playVideo();
            }
        };

        Map<String, String> objectMap = new HashMap<>();
        // The current user's id and the intent's id are the two keys the lookup request sends.
        objectMap.put("memberId",SharedHelper.readId(mContext));
        objectMap.put("otherMemberId",id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),Des3Util.getJiaMi(objectMap));
        // The false flag is passed on to ProgressSubscriber; the same flag is false for the
        // comment fetch, posting and delete, and true for like and follow.
        HttpMethods.getInstance().getDongTaiById(new ProgressSubscriber<>(mSubscriberOnNextListener, this,false),body);
    }

    private void playVideo() {
        // An sfdz of 1 means the user already likes the post: the default icon is swapped to the
        // liked one while likeView stays unchecked, and httpLike and onViewClicked handle that
        // mixed state.
        if (dtBean.getSfdz() == 1) {
            likeView.setDefaultIcon(mContext.getResources().getDrawable(R.drawable.give_like));
        }

        give_a_like_num.setText(""+dtBean.getZanNum());
        item_title.setText(dtBean.getContent());
        author_name.setText(dtBean.getMemberName());
        pl_num.setText(dtBean.getPlNum());
        // An sfdz of 1 means the user already follows the author, so the follow button is hidden;
        // httpGz sets the same two states.
        if(dtBean.getSfgz()==1){
            gzTv.setText("已关注");
            gzTv.setBackgroundResource(R.drawable.btn_gray_20_shape);
            gzTv.setVisibility(View.GONE);
        }else{
            gzTv.setText("关注");
            gzTv.setBackgroundResource(R.drawable.btn_orange_shape);
            gzTv.setVisibility(View.VISIBLE);
        }
        shareTv.setText("分享");

        Glide.with(mContext).asDrawable().load(dtBean.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(author_header);

        author_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("id",dtBean.getMemberId());
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class,bundle);
            }
        });

        // Repeats the size check from initView, in case the screen size came back as zero there.
        if(actual_width <= 0) {
            actual_width = Utility.getsW(activity);
        }
        if(actual_height <=0) {
            actual_height = Utility.getsH(activity);
        }

        // Both sizes come from the server; playVideo divides by them.
        int videoWidth=dtBean.getWidth();
        int videoHeight=dtBean.getHeight();
        // Fits the video inside the screen with its aspect ratio kept by taking the smaller scale.
        // On a 1080x1920 screen, a 1280x720 video gives 0.84375 and 2.67, so the cover is
        // 1080x607; a 720x1280 video gives 1.5 on both axes and fills 1080x1920.
        double mulWidth = actual_width * 1.0 / videoWidth;
        double mulHeight = actual_height * 1.0 / videoHeight;
        double mul =1.0;
        if(mulWidth < mulHeight ){
            mul = mulWidth;
        }else{
            mul = mulHeight;
        }
        //视频没有按比例拉伸
        int canvasHeight = (int)(videoHeight * mul);
        int canvasWidth = (int)(videoWidth * mul);

        // The cover is the post's video path with a query suffix added for a frame image, drawn at
        // the fitted size over a black placeholder.
        videoView.loadCoverImage(dtBean.getVideoPath() + "?vframe/jpg/offset/0", R.drawable.shape_black, canvasWidth,canvasHeight);
        // setUpLazy plays from the same URL; the title passed here is hidden on the next line.
        videoView.setUpLazy(dtBean.getVideoPath(), true, null, null,"这是title");
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.startWindowFullscreen(mContext, false, true);
            }
        });
        videoView.setPlayTag("TAG");

        // Fullscreen opens only from the button set above, and the automatic full-screen based on
        // size is turned off below.
        videoView.setLockLand(true);
        //设置播放位置
        videoView.setPlayPosition(0);
        videoView.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        videoView.setReleaseWhenLossAudio(false);
        videoView.setShowFullAnimation(true);
        videoView.setIsTouchWiget(false);
        // Playback begins only after every setting above is applied, and the tap gestures are
        // attached last.
        videoView.requestFocus();

        doPlay();
        setListener();
    }

    private void setListener() {
        // Each gesture passes through this detector, fed by the touch listener on the overlay.
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap that lands within 600 ms of the last double tap is
                // treated as another double tap, so quick taps after a double tap keep liking
                // instead of pausing.
                if (System.currentTimeMillis() - lastDubleTime <= 600) {
                    onDoubleTap(e);
                    return false;
                } else {
                    lastDubleTime = 0;
                    // 这里是单击功能
                    lastDubleTime = 0;
                    // A single tap pauses or resumes the shared GSYVideoManager and shows the play
                    // icon only while playback is paused.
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
            public boolean onDoubleTap(MotionEvent e) {
                // Records the time so the 600 ms check above can chain later taps onto this double
                // tap.
                lastDubleTime = System.currentTimeMillis();

                // Must be set before performClick, which runs onViewClicked right away and reads
                // this flag.
                doubleClickWindow=true;
                like.startAnimator(e);
                // Goes through the same click path as tapping the heart; onViewClicked decides
                // whether a request is sent.
                likeView.performClick();

                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

        });

        //单击暂停或继续播放，双击点赞
        like.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overlay consumes whatever the detector handles, so taps on it do not reach
                // the player below.
                return mDetector.onTouchEvent(event);
            }
        });
    }

    private void doPlay() {
        error = false;
        hasVideoUri = false;
        // Both network types take the same path, and each call resets the error and URI flags
        // before starting.
        if (NetWorkUtil.getAPNType(this) == 1) {
            startVideoPlay();
        }else{
            startVideoPlay();
        }
    }

    private void startVideoPlay() {
        // Playback is skipped when the view binding is missing.
        if (videoView == null) {
            return;
        }

        videoView.startPlayLogic();

    }

    @OnClick({R.id.iv_back1,R.id.shareImg,R.id.plImage, R.id.lv_icon, R.id.gzTv})
    public void onViewClicked(View view) {
        // Back always works; every other button needs the post loaded, which the dtBean check
        // below enforces.
        if(view.getId()==R.id.iv_back1){
            finish();
        }else if(dtBean == null){
            // The video has not loaded (or is gone), so only back works.
            return;
        }else if(view.getId()==R.id.shareImg){
            String url=dtBean.getVideoPath()+ "?vframe/jpg/offset/0";
            initShareDialog(url);
        } else if(view.getId()==R.id.plImage){
            refreshCommentList(true);
        }else if(view.getId()==R.id.lv_icon){
            // A double tap only ever likes: if the post is already liked (heart checked, or sfdz
            // is 1 while the heart shows the preset liked icon), the flag is cleared and no
            // request is sent. A direct tap always reaches httpLike and so can unlike.
            if ((doubleClickWindow && likeView.isChecked()) || (doubleClickWindow && dtBean.getSfdz()==1 && !likeView.isChecked())) {
                doubleClickWindow=false;
                return;
            }
            // Cleared before the request so the next direct tap is not taken for a double tap.
            doubleClickWindow=false;
            httpLike();
        }else if(view.getId()==R.id.gzTv){
            httpGz();
        }
    }

    private void httpGz() {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if(bean.isSuccess()){
                    // The server toggles the follow, so the local state flips on the current sfgz:
                    // 0 becomes a hidden "followed" button, 1 shows the follow button again.
                    if(dtBean.getSfgz()==0){
                        RxToast.normal("关注成功！");
                        dtBean.setSfgz(1);
                        gzTv.setText("已关注");
                        gzTv.setBackgroundResource(R.drawable.btn_gray_20_shape);
                        gzTv.setVisibility(View.GONE);
                    }else{
                        RxToast.normal("取消关注成功！");
                        dtBean.setSfgz(0);
                        gzTv.setText("关注");
                        gzTv.setBackgroundResource(R.drawable.btn_orange_shape);
                        gzTv.setVisibility(View.VISIBLE);
                    }

                    // The updated follow state is broadcast with the post.
                    sendBroadcastToMain(0);
                }
            }
        };
        GzModel model = new GzModel();
        model.setGzrId(SharedHelper.readId(this));
        model.setBgzId(dtBean.getMemberId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<>(onNextListener, this,true),body);
    }

    private void httpLike() {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if(bean.isSuccess()){
                    // When the liked state only came from the preset icon (sfdz 1, heart
                    // unchecked), undoing it means swapping the icon back instead of toggling;
                    // otherwise the heart is toggled.
                    if(dtBean.getSfdz()==1 && !likeView.isChecked()){
                        likeView.setChecked(false);

                        likeView.setDefaultIcon(getResources().getDrawable(R.drawable.not_thumb_up));
                    }else{
                        likeView.toggle();
                    }
                    // sfdz flips alongside the icon, so the next tap goes the other way.
                    dtBean.setSfdz(dtBean.getSfdz()==1?0:1);

                    // The count follows the heart's state after the change: liking 5 gives 6, and
                    // undoing a preset like on 5 gives 4 because the heart stays unchecked.
                    int zanNum = dtBean.getZanNum();
                    if(likeView.isChecked()){
                        dtBean.setZanNum(zanNum+1);
                    }else{
                        dtBean.setZanNum(zanNum-1);
                    }
                    give_a_like_num.setText(""+dtBean.getZanNum());
                    sendBroadcastToMain(0);
                }
            }
        };
        ZanModel model = new ZanModel();
        model.setBdzId(dtBean.getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(1);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(onNextListener, mContext,true),body);
    }

    /**
     * 发送广播
     */
    public void sendBroadcastToMain(int type){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Type 0 marks an update and type 1 a deletion; any other type sends an intent with no
        // action.
        if(type==0){
            intent.setAction("UPDATE_VEDIO");
        }else if(type==1){
            intent.setAction("DELETE_VEDIO");
        }
        // The whole current post goes under "dtObj", so listeners get the updated counts and
        // flags.
        bundle.putParcelable("dtObj",dtBean);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    private void initShareDialog(final String imageUrl) {
        final String myId = SharedHelper.readId(mContext);
        // Type 2, the dialog with the delete option, is used only when the post's author id equals
        // the current user's id.
        int type=1;
        //type分享弹框的样式，1不带删除的，2带删除的视频分享
        if(dtBean.getMemberId().equals(myId)){
            //是自己的视频
            type=2;
        }
        // The click listener is set on the shared DialogUtil instance after the dialog is created,
        // so it replaces any listener set before.
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity,type);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                // This choice opens ShareMemberActivity with the post id, cover URL, author name,
                // text and share type 2.
                Bundle bundle=new Bundle();
                bundle.putString("id",dtBean.getId());
                bundle.putString("image",imageUrl);
                bundle.putString("title",dtBean.getMemberName());
                bundle.putString("content",dtBean.getContent());
                bundle.putInt("type",2);
                RxActivityTool.skipActivity(mContext,ShareMemberActivity.class,bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                // Both share helpers get the cover frame URL, a fixed title, the post text and a
                // fixed download link.
                DialogUtil.getInstance().shareWechatMoments(imageUrl,"萤火",dtBean.getContent(),"http://download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View view) {
                // In the type 2 dialog this choice deletes the post instead of sharing it.
                mShareDialog.dismiss();
                deleteDongTai();
            }

            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(imageUrl,"萤火",dtBean.getContent(),"http://download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    private void deleteDongTai() {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // On success the deletion is broadcast (type 1) and the page closes; on failure
                // the page stays open.
                if(bean.isSuccess()){
                    RxToast.normal("删除成功！");
                    // The broadcast still carries dtBean, so listeners can see which post was
                    // removed.
                    sendBroadcastToMain(1);
                    finish();
                }
            }
        };

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("id",dtBean.getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),Des3Util.getJiaMi(objectMap));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(onNextListener, mContext,false),body);
    }

    private void refreshCommentList(boolean isClick) {
        // Clears the list and shows it empty at once, before the new page 1 arrives.
        comment_page=1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(isClick);
    }

    private void httpGetComment(boolean isClick) {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> baseBean) {
                if(isClick){
                    mCommentDialog.show();
                }

                // The empty-state image shows only when page 1 comes back empty; an empty later
                // page keeps the current list and the image stays hidden.
                if(!baseBean.getData().isEmpty()||comment_page!=1){
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(baseBean.getData());
                    mCommentAdapter.notifyDataSetChanged();
                }else{
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };

        EvaListModel model = new EvaListModel();
        model.setPageIndex(comment_page);
        model.setObjId(dtBean.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        // The anonymous subclass keeps ProgressSubscriber's own error handling and also rolls the
        // page back.
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<BaseBean<List<MessageBean>>>(subscriberOnNextListener, mContext, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                comment_page--;
            }
        },body);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity goes away.
        if(videoView != null)
            videoView.release();
        // Drops any pending message so none reaches handleMessage after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
