/*
 * Shows a vertical, page-snapping feed of video posts fetched page by page from the server, with
 * pull-to-refresh and load-more. Scrolling drives autoplay through ScrollCalculatorHelper, and the
 * global GSYVideoManager player is paused or released along with the fragment. Taps on a feed
 * row's child views open a profile, a reusable comment dialog, a share dialog, or send a like.
 * mList is shared by the feed adapter and every handler, and mPosition records the last clicked
 * row for the comment dialog's later requests. page, comment_page and isShowDialog carry paging
 * and progress-dialog state between the listeners and the request methods.
 */
package com.mitaren.chat.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.ReleaseVideoActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.adapter.DialogCommentAdapter;
import com.mitaren.chat.adapter.VideoListAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.MessageModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.ScrollCalculatorHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;
import com.yc.pagerlib.recycler.OnPagerListener;
import com.yc.pagerlib.recycler.PagerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registers itself as the feed adapter's child-click listener, so avatar, comment, share and like
 * taps on a row all arrive in onItemChildClick.
 */
public class VideoFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener{
    private static final String TAG = "VideoFragment";
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    private int type;
    Unbinder unbinder;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rec_main)
    RecyclerView recMain;



    private VideoListAdapter mAdapter;
    /**
     * Created in initLayout and handed to the feed adapter. It is then changed in place with
     * clear, addAll and remove, each followed by a notify call. Its indices are the adapter
     * positions that the click handlers receive.
     */
    private List<DTBean> mList;
    private Dialog mShareDialog;
    /**
     * Holds the comments of the post at mPosition only, because refreshCommentList clears it
     * before each new post's first page is loaded.
     */
    private List<MessageBean> mCommentList=new ArrayList<>();
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;

    private ImageView mIvClose;
    private ImageView mIvNone;
    private LinearLayout ll_huifu;
    /**
     * 输入框 发送
     */
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private DialogCommentAdapter mCommentAdapter;
    /**
     * Passed to ProgressSubscriber for the feed, comment-list and delete requests. It starts true,
     * so only the first feed load can show progress. refresh, both load-more listeners and
     * refreshCommentList set it to false, and nothing here sets it back.
     */
    private boolean isShowDialog=true;
    /**
     * One-based feed page. Load-more increments it before calling initData, and refresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * One-based comment page for the post at mPosition. refreshCommentList resets it to 1 and
     * comment load-more increments it. The value 1 is how httpGetComment tells an empty post from
     * an exhausted list.
     */
    private int comment_page=1;
    /**
     * Written first in onItemChildClick. Comment refresh, load-more and send read it later, so
     * they act on the last row that was tapped.
     */
    private int mPosition;
    Dialog mCommentDialog;

    private boolean isShowGiftDialog =false;

    /**
     * Assigns type straight to the new instance's field before returning it.
     */
    public static VideoFragment getInstance(int type){
        VideoFragment hotFragment=new VideoFragment();
        hotFragment.type=type;
        return hotFragment;
    }
    PagerLayoutManager viewPagerLayoutManager;
    ScrollCalculatorHelper mscrollCalculatorHelper;


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the single shared player so the current video stops when the host pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the global manager once the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video_layout, container, false);
        unbinder= ButterKnife.bind(this,inflate);
        initLayout();
        initScroll();
        initSrl();
        initCommentDialog();
        return inflate;
    }
    private void initSrl() {
        // The indicator is closed after a fixed 1000 ms, whatever happens to the request. The list
        // is then reloaded from page 1.
        srlMain.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1000);
            refresh();
        });

        // The page number goes up before initData, so the request asks for the next page and the
        // callback appends it to mList.
        srlMain.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1000);
            isShowDialog=false;
            page++;
            initData();
        });
    }
    /**
     * The list is emptied and the adapter notified before the request, so old rows disappear at
     * once and page 1 results are appended to an empty list.
     */
    private void refresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page=1;
        isShowDialog=false;
        initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        super.onVisible();
        // Reapplies the status bar settings each time the lazy fragment becomes visible again.
        StatusBarUtil.setRootViewFitsSystemWindows(mContext, false);
        com.netease.nim.uikit.net.StatusBarUtil.setDarkMode(mContext);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Log.d(TAG, "onInvisible: ");
        // Pauses playback when the lazy fragment reports it is hidden, which is separate from the
        // lifecycle onPause above.
        GSYVideoManager.onPause();
    }

    /**
     * Uses a vertical PagerLayoutManager so each video row fills the screen as a page. The pager
     * listener callbacks below only print to stdout and do not drive playback.
     */
    private void initLayout() {
        mList = new ArrayList<>();
        viewPagerLayoutManager = new PagerLayoutManager(mContext, RecyclerView.VERTICAL);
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
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----" + isBottom);
            }
        });

    }

    /**
     * Builds an autoplay band centred on the screen, 180dp above and below the middle. For
     * example, a 1920px-tall screen at density 3 gives 180dp = 540px, so the band runs from 960 −
     * 540 = 420 to 960 + 540 = 1500 px. A player with id detail_player inside that band is the one
     * the helper plays.
     */
    private void initScroll() {
        DisplayMetrics dm = new DisplayMetrics();

        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //监听规则：指定播放器距离屏幕上方或下方180dp以内时自动开始播放
        mscrollCalculatorHelper =
                new ScrollCalculatorHelper(R.id.detail_player, dm.heightPixels / 2- RxImageTool.dip2px(180), dm.heightPixels /2+ RxImageTool.dip2px(180));

        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Recomputed from the layout manager on every onScrolled, so these only hold the most
            // recent visible range.
            int mFirstVisibleItemPosition = -1;
            int mLastVisibleItemPosition = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止时
                mscrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动时
                mFirstVisibleItemPosition = viewPagerLayoutManager.findFirstVisibleItemPosition();
                mLastVisibleItemPosition = viewPagerLayoutManager.findLastVisibleItemPosition();
                mscrollCalculatorHelper.onScroll(recyclerView, mFirstVisibleItemPosition, mLastVisibleItemPosition, 1);
            }
        });

    }
    /**
     * Builds a single comment dialog once and reuses it for every post. Its views are looked up
     * from the inflated layout into fields, and the show/load methods below refill them.
     */
    private void initCommentDialog() {
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mSrlComment = dialogView.findViewById(R.id.srl_comment);
        mRvComment = dialogView.findViewById(R.id.rec_comment);
        mIvClose=dialogView.findViewById(R.id.iv_close);
        mIvNone=dialogView.findViewById(R.id.iv_none);
        mTvSendMessage =dialogView.findViewById(R.id.tv_send_message);
        mEtInput=dialogView.findViewById(R.id.et_input);
        ll_huifu=dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);

        mCommentAdapter = new DialogCommentAdapter(R.layout.item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);


        Window window = mCommentDialog.getWindow();
        WindowManager windowManager = mContext.getWindowManager();
        // Anchors the dialog to the bottom with no decor padding, full width and a fixed height of
        // 1200 px, whatever the screen size.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = 1200;
        window.setAttributes(lp);
        mCommentDialog.setContentView(dialogView);
        initListener();
        // For a comment avatar, compares the commenter's member id with the stored user id. A
        // match opens PeopleMsgActivity with no extras. Any other id opens OtherPeopleMsgActivity
        // with the id under "id".
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_logo:
                    if(mCommentList.get(position).getMemberId().equals(SharedHelper.readId(mContext))){
                        RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putString("id",mCommentList.get(position).getMemberId());
                        RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class,bundle);
                    }

                    break;
                default:
                    break;
            }
        });

    }
    /**
     * Must run after initCommentDialog has found mSrlComment, mTvSendMessage, mEtInput and
     * mIvClose, because it attaches listeners to them.
     */
    private void initListener() {

        // Pull-to-refresh in the dialog passes false, since the dialog is already on screen and
        // must not be shown again.
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            refreshCommentList(false);
        });

        // Increments comment_page and appends the next page for the same post at mPosition.
        mSrlComment.setOnLoadmoreListener(refreshlayout -> {
            refreshlayout.finishLoadmore(1500);
            comment_page++;
            isShowDialog=false;
            httpGetComment(mPosition,false);
        });

        mTvSendMessage.setOnClickListener(v -> {
            // Empty input sends nothing and shows the field's hint as a toast. Any non-empty text,
            // including spaces, is posted.
            if(mEtInput.getText().toString().isEmpty()){
                RxToast.normal(mEtInput.getHint().toString());
            }else {
                httpSendMessage(mPosition);
            }
        });


        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });
    }

    /**
     * Clears the old post's comments before loading page 1. isShow is true only from the comment
     * tap in onItemChildClick, so the dialog opens when the first page arrives rather than before.
     */
    private void refreshCommentList(boolean isShow) {
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        isShowDialog=false;
        httpGetComment(mPosition,isShow);
    }
    /**
     * Callers pass mPosition, so the index must still be valid in mList when the request is built.
     */
    private void httpGetComment(int position, boolean isShow) {

        SubscriberOnNextListener<BaseBean<List<MessageBean>>> commentListOnNext = bean -> {
            // The dialog is shown inside the success callback, so a failed first request never
            // opens it.
            if(isShow){
                mCommentDialog.show();
            }
            // Only an empty first page shows the empty image. An empty later page, for example
            // comment_page 2 with no data, takes the else branch, hides the image and appends
            // nothing.
            if((bean.getData().isEmpty()&&comment_page==1)){
                mIvNone.setVisibility(View.VISIBLE);
                mCommentAdapter.notifyDataSetChanged();
            }else {
                mIvNone.setVisibility(View.INVISIBLE);
                mCommentList.addAll(bean.getData());
                mCommentAdapter.notifyDataSetChanged();
            }
        };


        // The request carries the current comment_page and the id of the post at position,
        // serialized by Gson as a UTF-8 JSON body.
        EvaListModel model=new EvaListModel();
        model.setPageIndex(comment_page);
        model.setObjId(mList.get(position).getId());
        Gson gson=new Gson();
        String gsonString = gson.toJson(model);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),gsonString);
        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<>(commentListOnNext, mContext,isShowDialog),body);
    }
    private void httpSendMessage(int position) {
        // Hides the keyboard using ll_huifu's window token before the request is sent.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean<String>> sendCommentOnNext = bean -> {
            RxToast.normal("评论成功");
            mEtInput.setText("");
            // The comment count is stored as a string, so it is parsed, incremented and turned
            // back into text, for example "5" → 6 → "6". Only that row is refreshed. The dialog's
            // comment list is not reloaded, so the new comment appears after a refresh.
            mList.get(position).setPlNum(Integer.parseInt(mList.get(position).getPlNum())+1+"");
            mAdapter.refreshPartItem(position);
        };


        Gson gson=new Gson();
        MessageModel model=new MessageModel();
        // Sends type 0, the post id, the stored user id and the raw input text. The progress
        // dialog is always off for this request.
        model.setType(0);
        model.setObjId(mList.get(position).getId());
        model.setMemberId(SharedHelper.readId(mContext));
        model.setContent(mEtInput.getText().toString());
        String gsonString = gson.toJson(model);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),gsonString);
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<>(sendCommentOnNext, mContext,false),body);
    }

    private void HideSoftInput(IBinder token) {
        // A null token, meaning the view is not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void initData() {
        // An empty first page leaves the list empty and shows the no_data toast. An empty later
        // page adds nothing and gives no message. Otherwise the page is appended.
        SubscriberOnNextListener<BaseBean<List<DTBean>>> videoListOnNext = bean -> {
            if((bean.getData().isEmpty()&&page==1)){
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
            }else {
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }
        };

        // Location is read from SharedHelper under "lat" and "lng" and sent with page in a DTModel
        // as JSON.
        String latitude = SharedHelper.readValueByKey(mContext,"lat");
        String longitude = SharedHelper.readValueByKey(mContext,"lng");
        DTModel model=new DTModel(page,1,"",latitude,longitude);
        Gson gson=new Gson();
        String gsonString = gson.toJson(model);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),gsonString);
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<>(videoListOnNext, mContext,isShowDialog),body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 together with result code 16 triggers autoRefresh, which fires the
        // refresh listener set in initSrl. Any other pair is ignored.
        if(requestCode==17){
            if(resultCode==16){
                srlMain.autoRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_release})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_release) {
            RxActivityTool.skipActivity(mContext, ReleaseVideoActivity.class);
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so the comment dialog's later refresh, load-more and send calls
        // target this row.
        mPosition=position;
        switch (view.getId()){
            case R.id.iv_logo:
                Bundle bundle=new Bundle();
                bundle.putString("id",mList.get(position).getMemberId());
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class,bundle);
                break;
            case R.id.plLinear://评论
                refreshCommentList(true);
                break;
            case R.id.shareLinear://分享
                // The share image string is the video path with a fixed query suffix appended.
                initShareDialog(mList.get(mPosition).getVideoPath()+"?vframe/jpg/offset/1",position);
                break;
            case R.id.zanLinear://点赞
                httpLike(position);
                break;
        }
    }
    /**
     * Passes type 2 to showShareDialog when the post's author is the current user and 1 otherwise.
     * The listener is set on the DialogUtil singleton after the dialog is created, and each
     * callback uses the captured pos. The qZone callback deletes the post instead of sharing it.
     */
    private void initShareDialog(String path, int pos) {
        String userId = SharedHelper.readId(mContext);
        int type;
        if(mList.get(pos).getMemberId().equals(userId)){
            type=2;
        }else {
            type=1;
        }
        mShareDialog = DialogUtil.getInstance().showShareDialog(mContext,type);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                // Opens ShareMemberActivity with the post's id, the image string, the author name
                // as title, the content and type 2.
                Bundle bundle=new Bundle();
                bundle.putString("id",mList.get(pos).getId());
                bundle.putString("image",path);
                bundle.putString("title",mList.get(pos).getMemberName());
                bundle.putString("content",mList.get(pos).getContent());
                bundle.putInt("type",2);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class,bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(path,"萤火",mList.get(pos).getContent(),"http://download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {//删除动态
                mShareDialog.dismiss();
                deleteDongTai(pos);
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path,"萤火",mList.get(pos).getContent(),"http://download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }
    private void deleteDongTai(int position) {
        // On success, removes the row at the position captured when the request was made and
        // notifies the whole list.
        SubscriberOnNextListener<BaseBean> getDataOnNext = bean -> {
            if(bean.isSuccess()){
                RxToast.normal("删除成功！");
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(position).getId());
        // This body is produced by Des3Util.getJiaMi from the id map, not by Gson like the other
        // requests.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(getDataOnNext, mContext, isShowDialog), body);
    }
    /**
     * 点赞
     */
    private void httpLike(int pos) {

        SubscriberOnNextListener<BaseBean<Object>> likeOnNext = bean -> {
            Log.d(TAG, "onNext: "+bean.toString());
            // The like state is toggled locally once the callback runs, without reading state from
            // the response. For example, sfdz 0 with zanNum 3 becomes sfdz 1 with 4, and a second
            // successful tap returns it to 0 and 3. Only that row is refreshed, and the server's
            // message is shown.
            if(mList.get(pos).getSfdz()==0){
                mList.get(pos).setSfdz(1);
                mList.get(pos).setZanNum(mList.get(pos).getZanNum()+1);
            }else {
                mList.get(pos).setSfdz(0);
                mList.get(pos).setZanNum(mList.get(pos).getZanNum()-1);
            }

            mAdapter.refreshPartItem(pos);
            RxToast.normal(bean.getMsg());
        };


        // Sends the post id as bdzId, the stored user id as dzrId and type 1. This request always
        // shows the progress dialog.
        ZanModel model=new ZanModel();
        model.setBdzId(mList.get(pos).getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(1);
        Gson gson=new Gson();
        String gsonString = gson.toJson(model);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),gsonString);
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(likeOnNext, mContext,true),body);
    }
}
