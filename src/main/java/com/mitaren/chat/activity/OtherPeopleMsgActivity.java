/*
 * Shows another member's profile, whose id comes from the "id" intent extra, and lets the user
 * follow them, greet them, speed up, open a private chat or open their dynamic and wish pages.
 * onCreate binds the views and gives the dynamic, wish and gift grids empty adapters; onResume
 * then calls initData, which requests the profile and fills every widget in its callback. That
 * callback stores otherMsgBean, which the click handlers read later, so buttons that need it do
 * nothing until the first response arrives. httpCallFriends, httpSayHello and httpGz each send a
 * request built from the stored own id and mOtherMemberId, and update only their own button when
 * the reply comes back.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MeGiftBean;
import com.netease.nim.uikit.net.entity.OtherMsgBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.GiftMeAdapter;
import com.mitaren.chat.adapter.OtherInfoImgAdapter;
import com.mitaren.chat.model.GzModel;
import com.mitaren.chat.model.OtherModel;
import com.mitaren.chat.model.SayModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.FlowLayout;
import com.mitaren.chat.utils.StringUtils;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherPeopleMsgActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_wish_money)
    TextView tvWishMoney;
    @BindView(R.id.tv_real_verify)
    ImageView tvRealVerify;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_dt_age)
    TextView tv_dt_age;
    @BindView(R.id.sex_bg)
    View sex_bg;
    @BindView(R.id.sex_logo)
    ImageView sex_logo;
    @BindView(R.id.vip_bg)
    TextView vip_bg;
    @BindView(R.id.vip_super_bg)
    TextView vip_super_bg;

    @BindView(R.id.baseInfo)
    FlowLayout baseInfo;
    @BindView(R.id.tv_heart_msg)
    TextView tvHeartMsg;

    @BindView(R.id.rv_dt)
    RecyclerView rvDt;
    /**
     * Adapter for the three-column dynamic-image grid; initDT creates it around the initial empty
     * mDtImgList, and initData later swaps in the server list through setNewData.
     */
    private OtherInfoImgAdapter mDTImgAdapter;
    private List<String> mDtImgList;

    @BindView(R.id.rv_wish)
    RecyclerView rvWish;
    /**
     * Adapter for the three-column wish grid; it follows the same pattern as mDTImgAdapter, with
     * mWishImgList.
     */
    private OtherInfoImgAdapter mWishImgAdapter;
    private List<String> mWishImgList;
    @BindView(R.id.tv_coll_other)
    TextView tvCollOther;
    @BindView(R.id.tv_say_hello)
    TextView tvSayHello;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Id of the member being viewed, read from the intent in initView; it is sent in every request
     * and checked against the own stored id before following or chatting.
     */
    private String mOtherMemberId;
    @BindView(R.id.dtRelation)
    View dtRelation;
    @BindView(R.id.wishRelation)
    View wishRelation;
    @BindView(R.id.gz_image)
    ImageView gz_image;
    @BindView(R.id.rl_logo)
    LinearLayout rlLogo;
    @BindView(R.id.gz_linear)
    View gz_linear;
    @BindView(R.id.fensi_bg)
    TextView fensi_bg;
    /**
     * Last profile response; it stays null until the first initData callback runs, so click
     * handlers test for null before reading it.
     */
    private OtherMsgBean otherMsgBean;
    @BindView(R.id.rv_liwu)
    RecyclerView rv_liwu;
    @BindView(R.id.noData)
    TextView noData;
    List<LocalMedia> dtMediaList = new ArrayList<>();
    List<LocalMedia> wishMediaList = new ArrayList<>();
    /**
     * Gift list shown in the four-column rv_liwu grid; initData replaces it with the server list
     * only when that list is non-empty.
     */
    private List<MeGiftBean> mLwList;
    private GiftMeAdapter mLiWuAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_people_msg_layout);
        StatusBarUtil.setStatusBar(this,true,0,false,true);

        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout, and initView has to come after binding, because it configures rvDt,
        // rvWish and rv_liwu.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // getExtras() is read with no fallback, so this screen expects to be started with an
        // extras Bundle that holds the "id" key.
        mOtherMemberId = this.getIntent().getExtras().getString("id");
        initDT();
        initLiWu();
        initWish();
    }

    private void initWish() {
        mWishImgList = new ArrayList<>();
        // Three columns per row; initData trims a four-item list to three so that the preview
        // fills exactly one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvWish.setLayoutManager(manager);
        mWishImgAdapter = new OtherInfoImgAdapter(R.layout.item_other_info_img, mWishImgList);
        rvWish.setAdapter(mWishImgAdapter);
        // Tapping any wish image opens the full wish page, passing the member id, nickname and
        // canJiaSu flag. The tapped position is not used.
        mWishImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", mOtherMemberId);
            bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
            bundle.putInt("canJiaSu",otherMsgBean.getCanJiaSu());
            RxActivityTool.skipActivity(this, OtherWishActivity.class, bundle);
        });

    }

    private void initDT() {
        mDtImgList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvDt.setLayoutManager(manager);
        mDTImgAdapter = new OtherInfoImgAdapter(R.layout.item_other_info_img, mDtImgList);
        rvDt.setAdapter(mDTImgAdapter);
        // Tapping any dynamic image opens DongTaiAndVideoActivity for this member rather than the
        // single tapped image.
        mDTImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", mOtherMemberId);
            bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
            RxActivityTool.skipActivity(this, DongTaiAndVideoActivity.class, bundle);
        });
    }


    private void initLiWu() {
        mLwList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_liwu.setLayoutManager(manager);
        // Nested scrolling is turned off so the gift grid scrolls together with its parent and
        // does not take the scroll gesture itself.
        rv_liwu.setNestedScrollingEnabled(false);
        mLiWuAdapter = new GiftMeAdapter(R.layout.item_gift_me, mLwList);
        rv_liwu.setAdapter(mLiWuAdapter);
    }

    /**
     * Text for the info tags, rebuilt on each profile response; it is cleared first so that
     * repeated onResume calls do not stack duplicates.
     */
    private List<String> infoList = new ArrayList<>();
    /**
     * Runs on every onResume, so returning from the wish, dynamic or chat screens reloads the
     * profile and refreshes follow, greeting and speed-up states.
     */
    protected void initData(){
        SubscriberOnNextListener<BaseBean> listener = baseBean -> {
            otherMsgBean = (OtherMsgBean) baseBean.getData();
            // Sex is always added; each later field is added only when StringUtil.isEmpty reports
            // it as non-empty, so a member with only age and city set gets three tags.
            infoList.clear();
            infoList.add("性别 "+ otherMsgBean.getMemberInfo().getSex());
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getAge())){
                infoList.add("年龄 "+otherMsgBean.getMemberInfo().getAge());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getShengao())){
                infoList.add("身高 "+otherMsgBean.getMemberInfo().getShengao());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getTizhong())){
                infoList.add("体重 "+otherMsgBean.getMemberInfo().getTizhong());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getCity())){
                infoList.add("城市 "+otherMsgBean.getMemberInfo().getCity());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getXingzuo())){
                infoList.add("星座 "+otherMsgBean.getMemberInfo().getXingzuo());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getXueli())){
                infoList.add("学历 "+otherMsgBean.getMemberInfo().getXueli());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getZhiye())){
                infoList.add("职业 "+otherMsgBean.getMemberInfo().getZhiye());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getSfjsyuehui())){
                infoList.add("可否约会 "+otherMsgBean.getMemberInfo().getSfjsyuehui());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getTixing())){
                infoList.add("体型 "+otherMsgBean.getMemberInfo().getTixing());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getQinggan())){
                infoList.add("情感状态 "+otherMsgBean.getMemberInfo().getQinggan());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getSfgouche())){
                infoList.add("是否购车 "+otherMsgBean.getMemberInfo().getSfgouche());
            }
            if(!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getShouru())){
                infoList.add("年收入 "+otherMsgBean.getMemberInfo().getShouru());
            }
            baseInfo.setOrientation(0);	//　水平流式布局
            baseInfo.setHorizontalSpacing(40);						//　子view水平间的间距
            baseInfo.setVerticalSpacing(30);							//　子view垂直间的间距
            // Previous tags are removed before adding new ones; without this, each resume would
            // append a second copy of every tag.
            baseInfo.removeAllViews();
            for (int i = 0; i < infoList.size(); i++) {
                TextView textView = createTextView(infoList.get(i));	//　通过setLayoutParams设置子view的布局参数
                baseInfo.addView(textView);
            }
            // An empty server list leaves the grid as it was, which is the empty initial list on
            // the first load.
            if(!otherMsgBean.getDongTaiList().isEmpty()){
                mDtImgList = otherMsgBean.getDongTaiList();
                // Only a size of exactly 4 is trimmed: 4 items become 3, filling one grid row,
                // while 5 or 2 items are shown unchanged. The removal also changes the list held
                // inside otherMsgBean.
                if(mDtImgList.size()==4){
                    mDtImgList.remove(3);
                }
                mDTImgAdapter.setNewData(mDtImgList);
            }
            if(!otherMsgBean.getWishList().isEmpty()){
                mWishImgList = otherMsgBean.getWishList();
                if(mWishImgList.size()==4){
                    mWishImgList.remove(3);
                }
                mWishImgAdapter.setNewData(mWishImgList);
            }
            // The gift grid and the noData text are mutually exclusive: a null or empty list hides
            // the grid and shows noData, otherwise the reverse.
            if(otherMsgBean.getLiWuList() != null && otherMsgBean.getLiWuList().size() > 0){
                mLwList = otherMsgBean.getLiWuList();
                mLiWuAdapter.setNewData(mLwList);
                rv_liwu.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                rv_liwu.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }



            // canJiaSu of 1 hides the speed-up button with INVISIBLE, not GONE, so the layout
            // keeps its space; onViewClicked also ignores taps in that state.
            if(otherMsgBean.getCanJiaSu() == 1){
                tvFast.setVisibility(View.INVISIBLE);
            }else {
                tvFast.setVisibility(View.VISIBLE);
            }
            // sfgz of 1 shows the followed label, orange text and the selected icon. httpGz later
            // reads this label text back to decide which way to toggle.
            if(otherMsgBean.getSfgz() ==1){
                tvCollOther.setText("已关注");
                tvCollOther.setTextColor(Color.parseColor("#FFAC1F"));
                gz_image.setImageResource(R.mipmap.ic_gz_select);
            }else{
                tvCollOther.setText("关注");
                tvCollOther.setTextColor(Color.parseColor("#777777"));
                gz_image.setImageResource(R.mipmap.ic_gz_unselect);
            }

            // sfdc of 0 gives the greeting button the orange background, and onViewClicked sends a
            // greeting only in that state; any other value shows the gray background.
            if(otherMsgBean.getSfdc() == 0){
                    tvSayHello.setBackgroundResource(R.drawable.btn_orange_shape);
            }else{
                tvSayHello.setBackgroundResource(R.drawable.btn_gray_20_shape);
            }

            fensi_bg.setText(otherMsgBean.getFsNumber() + "粉丝");
            tv_dt_age.setText("" + otherMsgBean.getMemberInfo().getAge());
            tvMeName.setText(otherMsgBean.getMemberInfo().getNcName());
            tvId.setText("ID："+otherMsgBean.getMemberInfo().getUserCode());
            // The real-name badge is shown only for an rzStatus of exactly "1"; any other string
            // hides it.
            if(otherMsgBean.getMemberInfo().getRzStatus().equals("1")){
                tvRealVerify.setVisibility(View.VISIBLE);
            }else{
                tvRealVerify.setVisibility(View.GONE);
            }
            // Any sex value other than the male label, including null, falls through to the female
            // icon and background.
            if("男".equals(otherMsgBean.getMemberInfo().getSex())){
                sex_logo.setImageResource(R.mipmap.man);
                sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
            }else{
                sex_logo.setImageResource(R.mipmap.woman);
                sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
            }

            // VIP and SVIP badges are checked independently, so a member can show both, one or
            // neither.
            if("是".equals(otherMsgBean.getMemberInfo().getMemberLevel()))
            {
                vip_bg.setVisibility(View.VISIBLE);
                vip_bg.setText("VIP");
            }else{
                vip_bg.setVisibility(View.GONE);
            }
            if("是".equals(otherMsgBean.getMemberInfo().getSuperVip())){
                vip_super_bg.setVisibility(View.VISIBLE);
                vip_super_bg.setText("SVIP");
            }else{
                vip_super_bg.setVisibility(View.GONE);
            }
            // An empty headPic shows the default avatar; otherwise Glide loads the URL into the
            // background image, tied to this activity's lifecycle.
            if (StringUtils.isEmpty(otherMsgBean.getMemberInfo().getHeadPic())){
                ivBg.setImageResource(R.drawable.nim_avatar_default);
            }else {
                Glide
                        .with(OtherPeopleMsgActivity.this)
                        .load(otherMsgBean.getMemberInfo().getHeadPic())
                        .into(ivBg);
            }
            tvHeartMsg.setText(otherMsgBean.getMemberInfo().getSignInfo());

        };

        // The request carries both the viewer's stored id and the viewed member's id, so the
        // response can report viewer-specific flags such as sfgz, sfdc and canJiaSu.
        OtherModel otherModel = new OtherModel();
        otherModel.setMemberId(SharedHelper.readId(this));
        otherModel.setOtherMemberId(mOtherMemberId);


        // The model is turned into a string by Des3Util.getJiaMi and sent as a JSON-typed body.
        // The same pattern is used by all four requests in this class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(otherModel));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, OtherPeopleMsgActivity.this,true);
        HttpMethods.getInstance().getOtherMemberInfo(subscriber, requestBody);
    }

    /**
     * Builds one tag for baseInfo: padding of 30 px horizontally and 10 px vertically, 12 sp text
     * and a gray rounded background, with WRAP_CONTENT sizing so each tag is only as wide as its
     * text.
     */
    private TextView createTextView(String tag){	//　创建TextView
        android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this);
        tv.setPadding(30,10,30,10);
        tv.setTextColor(getResources().getColor(R.color.color_333333));
        tv.setBackgroundResource(R.drawable.btn_gray_20_shape);
        tv.setTextSize(12);
        tv.setText(tag);
        tv.setLayoutParams(lp);
        return tv;
    }


    /**
     * One handler serves seven views; talk_linear is bound by id only, with no field for it.
     */
    @OnClick({R.id.dtRelation,
            R.id.wishRelation,
            R.id.iv_back,
            R.id.tv_say_hello,
            R.id.tv_fast,
            R.id.gz_linear,
            R.id.talk_linear
    })
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();

        // A new Bundle is created on each click, so extras from an earlier navigation never leak
        // into the next one.
        switch (view.getId()) {
            case R.id.dtRelation:
                // Navigation needs the nickname from otherMsgBean, so taps before the first
                // profile response are ignored.
                if (otherMsgBean == null) {
                    return;
                }
                bundle.putString("id", mOtherMemberId);
                bundle.putString("name",otherMsgBean.getMemberInfo().getNcName());
                RxActivityTool.skipActivity(this, DongTaiAndVideoActivity.class, bundle);
                break;

            case R.id.wishRelation:
                if (otherMsgBean == null) {
                    return;
                }
                bundle.putString("id", mOtherMemberId);
                bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
                bundle.putInt("canJiaSu",otherMsgBean.getCanJiaSu());
                RxActivityTool.skipActivity(this, OtherWishActivity.class, bundle);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_fast:
                // Speed-up is sent only after the profile has loaded and while canJiaSu is not 1;
                // the success callback sets it to 1, so a second tap sends nothing.
                if(otherMsgBean != null && otherMsgBean.getCanJiaSu() !=1){
                    httpCallFriends();
                }
                break;
            case R.id.tv_say_hello:
                // A greeting is sent only while sfdc is 0. The success callback does not change
                // sfdc, so this guard keeps passing until the next profile reload.
                if(otherMsgBean != null && otherMsgBean.getSfdc() == 0){
                    httpSayHello();
                }
                break;
            case R.id.gz_linear:
                // Following and private chat compare the stored own id with mOtherMemberId and
                // show a toast instead when they match. These branches do not need otherMsgBean.
                if (SharedHelper.readId(this).equals(mOtherMemberId)){
                    RxToast.normal("不能关注自己");
                }else{
                    httpGz();
                }
                break;
            case R.id.talk_linear:
                if (SharedHelper.readId(this).equals(mOtherMemberId)){
                    RxToast.normal("不能给自己发私信");
                }else{
                    NimUIKit.startP2PSession(this,mOtherMemberId);
                }
                break;
        }
    }

    /**
     * Asks the server to speed up with this member; the request body uses the same id pair as the
     * profile request.
     */
    private void httpCallFriends() {
        // Runs only on the success path of the subscriber and assumes success: it marks canJiaSu
        // as 1 locally and hides the button without waiting for a reload.
        SubscriberOnNextListener<BaseBean> listener = baseBean -> {
            RxToast.normal("加速成功");
            otherMsgBean.setCanJiaSu(1);
            tvFast.setVisibility(View.INVISIBLE);
        };

        OtherModel otherModel = new OtherModel();
        otherModel.setMemberId(SharedHelper.readId(this));
        otherModel.setOtherMemberId(mOtherMemberId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(otherModel));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, OtherPeopleMsgActivity.this,true);
        HttpMethods.getInstance().fridJiaSu(subscriber, requestBody);
    }
    /**
     * 给首页发送广播改变打招呼的值
     */
    public void sendBroadcastToMain(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Receivers registered for the UPDATE_DACALL action get the greeted memberId together with
        // an sfdc value of 1.
        intent.setAction("UPDATE_DACALL");
        bundle.putString("memberId",mOtherMemberId);
        bundle.putInt("sfdc",1);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }
    /**
     * Sends a greeting to this member; the outcome is read from the reply's success flag and
     * message text.
     */
    private void httpSayHello() {
        SubscriberOnNextListener<BaseBean> listener = baseBean -> {
            RxToast.normal(baseBean.getMsg());
            // The server message is toasted in every case. On success the main screen is notified
            // and the button turns gray. Two specific failure messages, the daily greeting limit
            // and already greeted today, switch it to the gray 20 background, and any other
            // failure leaves the button unchanged.
            if(baseBean.isSuccess()){
                sendBroadcastToMain();
                tvSayHello.setBackgroundResource(R.drawable.btn_gray_shape);
            }else if(baseBean.getMsg().contains("您今天的打招呼次数已经用完！")){
                tvSayHello.setBackgroundResource(R.drawable.btn_gray_20_shape);
            }else if(baseBean.getMsg().contains("您今天已经给Ta打过招呼啦！")){
                tvSayHello.setBackgroundResource(R.drawable.btn_gray_20_shape);
            }
        };

        SayModel sayModel = new SayModel();
        sayModel.setMemberId(SharedHelper.readId(this));
        sayModel.setOtherMemberId(mOtherMemberId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(sayModel));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, OtherPeopleMsgActivity.this,true);
        HttpMethods.getInstance().callMember(subscriber, requestBody);

    }

    /**
     * Toggles follow on the server through saveGuanZhu, with the viewer as gzrId and this member
     * as bgzId.
     */
    private void httpGz() {
        SubscriberOnNextListener<BaseBean> listener = baseBean -> {
            RxToast.normal(baseBean.getMsg());
            // The new state is the opposite of what the label currently shows, not something read
            // from the reply: if it shows followed it switches to unfollowed, and otherwise to
            // followed.
            if(tvCollOther.getText().toString().equals("已关注")){
                tvCollOther.setText("关注");
                tvCollOther.setTextColor(Color.parseColor("#777777"));
                gz_image.setImageResource(R.mipmap.ic_gz_unselect);
            }else{
                tvCollOther.setText("已关注");
                tvCollOther.setTextColor(Color.parseColor("#FFAC1F"));
                gz_image.setImageResource(R.mipmap.ic_gz_select);
            }
        };

        GzModel gzModel = new GzModel();
        gzModel.setGzrId(SharedHelper.readId(this));
        gzModel.setBgzId(mOtherMemberId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(gzModel));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, OtherPeopleMsgActivity.this,true);
        HttpMethods.getInstance().saveGuanZhu(subscriber, requestBody);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the profile each time the screen comes
        // back to the foreground, including its first display.
        initData();
    }




}
