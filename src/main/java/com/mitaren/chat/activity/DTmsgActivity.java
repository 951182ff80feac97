/*
 * Shows one post with its author, pictures, like count and a paged comment list, and lets the user
 * like it, comment, delete comments, greet the author, share it or delete it. The post arrives
 * parcelled in the launching intent or, failing that, is fetched by getDongTai. Either way
 * initRec, initMsg, initData and initSrl then run in that order, since the later steps use the
 * list and adapter built by initRec. Every request turns a map or model into a JSON body through
 * Des3Util.getJiaMi and sends it through HttpMethods with a ProgressSubscriber, whose listener
 * updates dtBean and the views. Changes go out through sendBroadcastToMain, and the activity also
 * listens for the greeting broadcast so its button stays in step.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.Manifest;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.MessageAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.MessageModel;
import com.mitaren.chat.model.SayModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.FriendsCircleImageLayout;
import com.mitaren.chat.utils.GlideEngine;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.StringUtils;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen for a single post; dtBean is the shared state that every handler reads and mutates after
 * a server reply.
 */
public class DTmsgActivity extends AppCompatActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.shareBtn)
    ImageView shareBtn;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.iv_logo)
    ImageViewPlus ivLogo;
    @BindView(R.id.tv_dt_name)
    TextView tvDtName;
    @BindView(R.id.tv_dt_age)
    TextView tvDtAge;
    @BindView(R.id.sex_logo)
    ImageView sex_logo;
    @BindView(R.id.tv_dt_desc)
    TextView tvDtDesc;
    @BindView(R.id.zanLogo)
    ImageView zanLogo;
    @BindView(R.id.zanNum)
    TextView zanNum;
    @BindView(R.id.plNum)
    TextView plNum;
    @BindView(R.id.vip_bg)
    TextView vip_bg;
    @BindView(R.id.vip_super_bg)
    TextView vip_super_bg;
    @BindView(R.id.sex_bg)
    View sex_bg;
    @BindView(R.id.tv_say_hello)
    TextView tvSayHello;
    @BindView(R.id.zanLinear)
    View tvDtZan;
    @BindView(R.id.plLinear)
    View plLinear;
    @BindView(R.id.tv_zl_num)
    TextView tv_zl_num;
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rec_comment)
    RecyclerView recComment;

    @BindView(R.id.time_address_look)
    TextView time_address_look;

    @BindView(R.id.circle_layout)
    FriendsCircleImageLayout circleLayout;

    private Context mContext;
    private List<MessageBean> mList;
    /**
     * One-based page index for listPingLun: load-more raises it, refresh resets it to 1, and a
     * failed load lowers it again.
     */
    private int page = 1;
    private MessageAdapter mAdapter;
    private DTBean dtBean;
    /**
     * Passed to ProgressSubscriber for the comment list, post fetch and comment delete; it starts
     * true and turns false after the first refresh or load-more.
     */
    private boolean isShowDialog = true;
    private static final String TAG = "DTmsgActivity";

    /**
     * The "id" extra; it is used only as otherMemberId when the post must be fetched.
     */
    private String id;
    //定义广播接收器。
    private MyReceiver myReceiver;
    //定义一个IntentFilter
    private IntentFilter filter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_msg_layout);
        mContext = this;

        View view =   findViewById(R.id.titleRelate);

        StatusBarUtil.setColor(this,getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,view);
        StatusBarUtil.setLightMode(this);


        ButterKnife.bind(this);
        // A parcelled "dt" post wins; only when it is absent is the post fetched, and the init
        // steps then wait for that reply inside getDongTai.
        id = getIntent().getExtras().getString("id");
        dtBean = getIntent().getExtras().getParcelable("dt");
        if(dtBean == null){
            getDongTai();
        }else {
            initRec();
            initMsg();
            initData();
            initSrl();
        }
        // The only action handled is the one sendBroadcastToMain(0) sends, so a greeting made here
        // comes back to this receiver and sets the same state a second time.
        filter = new IntentFilter();
        filter.addAction("UPDATE_DACALL");
        myReceiver = new MyReceiver();
        //通过filter将意图监听器注册，这样就可以接受发送给本应用的特定的广播了
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter, Manifest.permission.RECEIVE_MSG, null);
        }
    }

        /**
         * Pairs with the registration that onCreate makes on every path.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
              //解除广播接收器
            unregisterReceiver(myReceiver);
        }

        /**
         * Keeps the greet button in step when a greeting to the same author is sent, whether from
         * this screen or another one.
         */
        public class MyReceiver extends BroadcastReceiver{

            //接收到广播后我们可以在onReceive函数中对这些数据进行处理。
            @Override
            public void onReceive(Context context, Intent intent) {
                if("UPDATE_DACALL".equals(intent.getAction()))
                {
                    String memberId = intent.getExtras().getString("memberId");
                    int sfdc = intent.getExtras().getInt("sfdc");
                    // Only a broadcast for this post's author counts; the gray background matches
                    // what initMsg shows for a nonzero sfdc.
                    if(dtBean.getMemberId().equals(memberId)){
                        dtBean.setSfdc(sfdc);
                        tvSayHello.setBackgroundResource(R.drawable.btn_gray30_shape);
                    }
                }
            }
        }

    private Dialog mShareDialog;

    /**
     * The path is the first image of the post or an empty string. qqOnClick opens
     * ShareMemberActivity with the id, image, author name and text. circleOnClick and
     * weixinOnClick hand the path and text to DialogUtil's sharing helpers. qZoneOnClick deletes
     * the post.
     */
    private void initShareDialog(String path) {
        mShareDialog=DialogUtil.getInstance().showShareDialog(this,1);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",dtBean.getId());
                bundle.putString("image",path);
                bundle.putString("title",dtBean.getMemberName());
                bundle.putString("content",dtBean.getContent());
                RxActivityTool.skipActivity(mContext,ShareMemberActivity.class,bundle);

                mShareDialog.dismiss();
            // 关闭对话框
                mShareDialog.dismiss();

            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(path,"萤火",dtBean.getContent(),"http://www.chat-download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                mShareDialog.dismiss();
                deleteDongTai();//删除动态
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path,"萤火",dtBean.getContent(),"http://www.chat-download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    /**
     * The activity stays open after a delete. Success only shows a toast and broadcasts
     * DELETE_DONGTAI carrying dtBean. A failed reply changes nothing here.
     */
    private void deleteDongTai(){
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = bean -> {
            if(bean.isSuccess()){
                RxToast.normal("删除成功！");
                sendBroadcastToMain(2);

            }
        };
        Map map = new HashMap();
        //添加参数
        map.put("id",dtBean.getId());
        // The same body pattern is used by every request in this class: the parameters go through
        // Des3Util.getJiaMi and are sent with a JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber(subscriberOnNextListener, mContext,false), body);
    }

    /**
     * Both indicators are told to stop after 1000 ms whatever the request does, so the spinner
     * does not wait for the reply.
     */
    private void initSrl() {
        srlMain.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            refresh();

        });
        srlMain.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;

            // The page is raised before initData reads it; initData's onError lowers it again if
            // the request fails.
            page++;
            initData();
        });
    }

    /**
     * The list is cleared and the adapter notified before reloading, so page 1 replaces the old
     * rows instead of being appended to them.
     */
    private void refresh(){
        page =1;
        isShowDialog = false;

        mList.clear();
        mAdapter.notifyDataSetChanged();

        initData();
    }

    private void initRec() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recComment.setLayoutManager(linearLayoutManager);
        recComment.setNestedScrollingEnabled(false);
        // The adapter holds the same mList instance, so every add, remove or clear on mList must
        // be followed by a notify call.
        mAdapter = new MessageAdapter(R.layout.item_message,mList);
        recComment.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only the avatar in a comment row reacts; it opens the profile of that
                    // comment's author.
                    case R.id.iv_logo:
                        Bundle bundle = new Bundle();
                        bundle.putString("id",mList.get(position).getMemberId());
                        RxActivityTool.skipActivity(DTmsgActivity.this,OtherPeopleMsgActivity.class,bundle);
                        break;
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting is offered when the current user wrote the comment or owns the post.
                // Returning false leaves the long press unconsumed.
                if(SharedHelper.readId(mContext).equals(mList.get(position).getMemberId())||SharedHelper.readId(mContext).equals(dtBean.getMemberId())){
                    initDialog("确定删除该评论？",position);
                }
                return false;
            }
        });
    }

    /**
     * The position is captured when the dialog opens and is used as is after the user confirms.
     */
    private void initDialog(String content, int pos) {
        RxDialogSureCancel rxDialogEditSureCancel = new RxDialogSureCancel(mContext);
        rxDialogEditSureCancel.getLogoView().setVisibility(View.GONE);
        rxDialogEditSureCancel.getTitleView().setTextSize(18);
        rxDialogEditSureCancel.getTitleView().setTextColor(Color.BLACK);
        rxDialogEditSureCancel.setTitle("提示");
        rxDialogEditSureCancel.setContent(content);
        rxDialogEditSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.dismiss();
                // The comment id is read from mList at confirm time and passed together with the
                // same position.
                delPingLun(mList.get(pos).getId(),pos);
            }
        });
        rxDialogEditSureCancel.show();
    }

    /**
     * The id parameter is the comment id and shadows the field of the same name. The server
     * message is toasted whether or not the delete succeeded.
     */
    private void delPingLun(String id,int position){
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = bean -> {
            RxToast.normal(bean.getMsg());
            if(bean.isSuccess()){
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
                // The comment count is kept as a string: "5" is parsed to 5, lowered to 4 and
                // stored back as "4", and both count views then show it.
                dtBean.setPlNum(Integer.parseInt(dtBean.getPlNum())-1+"");
                //更新评论数量
                plNum.setText(dtBean.getPlNum());
                tv_zl_num.setText("最新评论("+dtBean.getPlNum()+")");

                // Broadcasts UPDATE_DONGTAI with the updated post so other screens can refresh
                // their copy.
                sendBroadcastToMain(1);
            }
        };

        Map map = new HashMap();
        //添加参数
        map.put("pingLunId",id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(map));

        HttpMethods.getInstance().delPingLun(new ProgressSubscriber<>(subscriberOnNextListener, this,isShowDialog), body);

    }

    private void initMsg() {
        // An sfdz of 0 shows the gray like icon; any other value shows the selected one, matching
        // the toggle in httpLike.
        if(dtBean.getSfdz()==0){
            zanLogo.setImageResource(R.mipmap.ic_zan_gray_normal);
        }else {
            zanLogo.setImageResource(R.mipmap.ic_zan_selected);
        }

        tvDtAge.setText(dtBean.getAge());
        tvDtName.setText(dtBean.getMemberName());
        tvDtDesc.setText(dtBean.getContent());

        zanNum.setText(dtBean.getZanNum()+"");
        plNum.setText(dtBean.getPlNum()+"");
        tv_zl_num.setText("最新评论("+dtBean.getPlNum()+")");
        GlideUtil.getInstance().loadHeadImg(this,ivLogo,dtBean.getHeadPic());

        // picList is a comma-separated string: "a.jpg,b.jpg" gives two URLs and two LocalMedia
        // entries with those paths. Both lists are stored on dtBean so the share button and the
        // preview reuse them.
        if (!RxDataTool.isEmpty(dtBean.getPicList())) {

            String[] images = dtBean.getPicList().split(",");

            List<String> urls = new ArrayList<>();
            List<LocalMedia> mediaList = new ArrayList<>();

            for (int i = 0; i < images.length; i++) {
                LocalMedia media = new LocalMedia();
                urls.add(images[i]);
                media.setPath(images[i]);
                mediaList.add(media);
            }
            dtBean.setImgs(urls);
            dtBean.setMediaList(mediaList);
            circleLayout.setImageUrls(dtBean.getImgs());
            circleLayout.setSpacing(10);
            // The preview opens at the tapped index within the same media list that was built
            // above.
            circleLayout.setOnItemClickListener((view, position) -> {
                PictureSelector.create(DTmsgActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, dtBean.getMediaList());
            });
        }
        // Only the exact value "男" picks the man icon and background; any other value, null
        // included, picks the woman ones.
        if("男".equals(dtBean.getSex())){
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);

        }else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
        }
        // Each badge shows only for the exact value "是" and is hidden otherwise.
        if("是".equals(dtBean.getMemberLevel())){
            vip_bg.setVisibility(View.VISIBLE);
            vip_bg.setText("VIP");

        }else {
            vip_bg.setVisibility(View.GONE);
        }

        if("是".equals(dtBean.getSuperVip())){
            vip_super_bg.setVisibility(View.VISIBLE);
            vip_super_bg.setText("SVIP");

        }else {
            vip_super_bg.setVisibility(View.GONE);
        }
        // An sfdc of 0 shows the orange greet button; any other value shows the gray one, as set
        // after a greeting.
        if(dtBean.getSfdc()==0){
            tvSayHello.setBackgroundResource(R.drawable.btn_orange_gradient_shape);
        }else {
            tvSayHello.setBackgroundResource(R.drawable.btn_gray30_shape);
        }
        //已读人数
        String times = TimeUtils.computeFromNowStr(dtBean.getAddDate());
        // Builds a line such as "<relative time> · <city> · 12人看过", leaving out the city part when
        // it is empty.
        if(!StringUtils.isEmpty(dtBean.getCity())){
            times = times+" · "+dtBean.getCity();
        }
        times = times+" · "+dtBean.getReadNum()+"人看过";
        time_address_look.setText(times);
    }

    /**
     * Hides the keyboard for the given window token, and does nothing when the token is null.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initData() {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> subscriberOnNextListener = bean -> {

            // An empty first page shows the placeholder image. An empty later page takes the else
            // branch, which hides the placeholder and appends nothing.
            if (bean.getData().isEmpty()&&page==1){
                ivNone.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }else {
                ivNone.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }
        };
        // The request asks for one page of comments on this post, keyed by the post id and the
        // current page.
        EvaListModel model = new EvaListModel();
        model.setPageIndex(page);
        model.setObjId(dtBean.getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(model));

        HttpMethods.getInstance().listPingLun(new ProgressSubscriber<BaseBean<List<MessageBean>>>(subscriberOnNextListener, this, isShowDialog) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page did not load, so the next load-more asks for it again.
                page--;
            }
        }, body);

    }

    /**
     * Asks for the post using the current user's id and the id extra. Only a successful reply runs
     * the init steps, in the same order as onCreate. Without it dtBean stays null and
     * onViewClicked ignores everything but back.
     */
    private void getDongTai() {
        SubscriberOnNextListener<BaseBean<DTBean>> subscriberOnNextListener = bean -> {
            if(bean.isSuccess()){
                dtBean = bean.getData();
                initRec();
                initMsg();
                initData();
                initSrl();
            }
        };
        Map map = new HashMap();
        //添加参数
        map.put("memberId",SharedHelper.readId(mContext));
        map.put("otherMemberId",id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(map));

        HttpMethods.getInstance().getDongTaiById(new ProgressSubscriber<>(subscriberOnNextListener, this,isShowDialog), body);
    }

    @OnClick({R.id.backBtn, R.id.iv_logo, R.id.shareBtn, R.id.tv_say_hello, R.id.zanLinear, R.id.tv_send_message, R.id.plLinear})
    public void onViewClicked(View view) {
        // Opened by id, the post is there only once getDongTai has succeeded; until then only back
        // works.
        if (dtBean == null && view.getId() != R.id.backBtn) {
            return;
        }
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.iv_logo:
                Bundle bundle = new Bundle();
                bundle.putString("id",dtBean.getMemberId());
                RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class,bundle);
                break;
            case R.id.shareBtn:
                // The first image path goes to the share dialog, or an empty string when the post
                // has no pictures.
                if (dtBean.getImgs() != null && !dtBean.getImgs().get(0).isEmpty()) {
                    initShareDialog(dtBean.getImgs().get(0));
                } else {
                    initShareDialog("");
                }
                break;
            case R.id.tv_say_hello:
                // An sfdc of 1 means the greeting was already sent, so the tap is ignored
                // silently. Greeting one's own post is refused with a toast.
                if(dtBean.getSfdc()==1){
                    return;
                }
                if(SharedHelper.readId(this).equals(dtBean.getMemberId())){
                    RxToast.normal("不能给自己打招呼");
                    return;
                }
                httpSayHello();
                break;
            case R.id.zanLinear:
                httpLike();
                break;
            case R.id.tv_send_message:
                // Only an empty string is rejected, so a reply made only of spaces is still sent.
                if (etInput.getText().toString().isEmpty()) {
                    RxToast.normal("请输入回复内容");
                    return;
                } else {
                    sendMessage();
                }
                break;
            case R.id.plLinear:
                break;
        }
    }

    /**
     * A value of 0 sends UPDATE_DACALL with the author id and sfdc. A value of 1 sends
     * UPDATE_DONGTAI with the whole post. Any other value, such as the 2 used after a delete,
     * sends DELETE_DONGTAI with the post.
     */
    public void sendBroadcastToMain(int value) {
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        if(value==0){
            intent.setAction("UPDATE_DACALL");
            bundle.putString("memberId",dtBean.getMemberId());//查找的条件
            bundle.putInt("sfdc",dtBean.getSfdc());
        }else if(value==1) {
            intent.setAction("UPDATE_DONGTAI");
            bundle.putParcelable("dtObj", dtBean);//评论
        }else {
            intent.setAction("DELETE_DONGTAI");
            bundle.putParcelable("dtObj", dtBean);//删除
        }
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * The listener does not check isSuccess, so any reply delivered to it marks the author as
     * greeted, grays the button and broadcasts the new sfdc.
     */
    private void httpSayHello() {
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = bean -> {
            RxToast.normal("打招呼成功");
            tvSayHello.setBackgroundResource(R.drawable.btn_gray30_shape);
            dtBean.setSfdc(1);
            sendBroadcastToMain(0);
        };
        SayModel model = new SayModel();
        model.setMemberId(SharedHelper.readId(this));
        model.setOtherMemberId(dtBean.getMemberId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(model));
        // The progress flag is fixed at true here rather than taken from isShowDialog.
        HttpMethods.getInstance().callMember(new ProgressSubscriber<>(subscriberOnNextListener, this, true), body);
    }

    /**
     * The local state is flipped only after the reply, based on the current sfdz. With sfdz 0 and
     * zanNum 7 the result is sfdz 1 and zanNum 8; a second tap goes back to 0 and 7.
     */
    private void httpLike() {
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = bean -> {
            Log.d(TAG, "onNext: " + bean.toString());
            if (dtBean.getSfdz() == 0) {
                dtBean.setSfdz(1);
                dtBean.setZanNum(dtBean.getZanNum() + 1);
                zanNum.setText(String.valueOf(dtBean.getZanNum()));
                zanLogo.setImageResource(R.mipmap.ic_zan_selected);
            } else {
                dtBean.setSfdz(0);
                dtBean.setZanNum(dtBean.getZanNum() - 1);
                zanNum.setText(String.valueOf(dtBean.getZanNum()));

                zanLogo.setImageResource(R.mipmap.ic_zan_gray_normal);
            }
            sendBroadcastToMain(1);

            RxToast.normal(bean.getMsg());
        };
        ZanModel model = new ZanModel();
        model.setBdzId(dtBean.getId());
        model.setDzrId(SharedHelper.readId(this));
        // The like targets the post by its id and names the current user as the liker, with a type
        // of 0.
        model.setType(0);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(subscriberOnNextListener, this,false), body);

    }

    /**
     * Toggles the soft keyboard through the input method service rather than showing it outright.
     */
    private void ShowKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * After a reply the input is cleared, the string count is raised (for example "4" becomes
     * "5"), the change is broadcast, and refresh reloads page 1 so the new comment appears in the
     * list.
     */
    private void sendMessage() {
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = bean -> {
            RxToast.normal("评论成功");
            etInput.setText("");
            dtBean.setPlNum(Integer.parseInt(dtBean.getPlNum()) + 1 + "");
            tv_zl_num.setText("最新评论(" + dtBean.getPlNum()  + ")");
            plNum.setText(dtBean.getPlNum()+"");
            sendBroadcastToMain(1);
            refresh();
        };
        MessageModel model = new MessageModel();
        // The comment is filed with a type of 0 against this post's id, under the current user as
        // its author.
        model.setType(0);
        model.setObjId(dtBean.getId());
        model.setMemberId(SharedHelper.readId(this));
        model.setContent(etInput.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(model));
        HttpMethods.getInstance().savePingLun(new ProgressSubscriber<>(subscriberOnNextListener, this, false), body);

    }

}
