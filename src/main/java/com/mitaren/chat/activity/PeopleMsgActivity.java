/*
 * Shows the profile of the member whose id SharedHelper stores. The screen covers name, ID code,
 * verification state, sex, VIP badges, avatar, signature, fan count and attribute chips, plus
 * grids of moment images, wish images and gifts. onCreate binds views, and initView sets up the
 * three grids over empty lists. onResume calls initData each time the screen comes to the front.
 * initData posts a request and, when the response arrives, stores the OtherMsgBean and fills every
 * view. The click handlers and grid taps open other screens using the id and nickname from
 * otherMsgBean, so they rely on a response having arrived.
 */
package com.mitaren.chat.activity;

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
import com.mitaren.chat.model.OtherModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.FlowLayout;
import com.mitaren.chat.utils.StringUtils;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PeopleMsgActivity extends AppCompatActivity {
    @BindView(R.id.edit_btn)
    ImageView edit_btn;
    @BindView(R.id.dtRelation)
    View dtRelation;
    @BindView(R.id.wishRelation)
    View wishRelation;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_real_verify)
    ImageView tvRealVerify;
    @BindView(R.id.vip_bg)
    TextView vip_bg;
    @BindView(R.id.vip_super_bg)
    TextView vip_super_bg;
    @BindView(R.id.rl_logo)
    LinearLayout rlLogo;
    @BindView(R.id.sex_logo)
    ImageView sex_logo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.fensi_bg)
    TextView fensi_bg;
    @BindView(R.id.sex_bg)
    View sex_bg;
    @BindView(R.id.tv_heart_msg)
    TextView tvHeartMsg;
    @BindView(R.id.qrzBtn)
    View qrzBtn;
    /**
     * Read in initView from SharedHelper.readId. initData fills memberId from the same source, so
     * both ids in the request are equal.
     */
    private String mOtherMemberId;
    @BindView(R.id.rv_dt)
    RecyclerView rvDt;
    @BindView(R.id.rv_wish)
    RecyclerView rvWish;
    @BindView(R.id.rv_liwu)
    RecyclerView rv_liwu;
    @BindView(R.id.tv_dt_age)
    TextView tv_dt_age;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.baseInfo)
    FlowLayout baseInfo;
    /**
     * Null until the first response arrives. The wishRelation and dtRelation clicks return without
     * navigating while it is null.
     */
    private OtherMsgBean otherMsgBean;
    private OtherInfoImgAdapter mDTImgAdapter, mWishImgAdapter;
    private List<String> mDtImgList, mWishImgList;
    private GiftMeAdapter mLiWuAdapter;
    private List<MeGiftBean> mLwList;
    /**
     * Rebuilt on every response. It is cleared first so that repeated onResume loads do not
     * duplicate the chips.
     */
    private List<String> infoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_msg_layout);
        StatusBarUtil.setStatusBar(this, true, 0, false, true);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in onCreate, fetches the profile again whenever the screen returns to
        // the foreground, for example after MyInfoActivity closes.
        initData();
    }

    @OnClick({R.id.iv_back, R.id.dtRelation, R.id.wishRelation, R.id.edit_btn})
    public void onViewClicked(View view) {
        // Shared by all branches, but only the wish and moment branches fill it and pass it on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.edit_btn:
                RxActivityTool.skipActivity(this, MyInfoActivity.class);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.wishRelation:
                // The id is put in before the null check. Either way, nothing opens while
                // otherMsgBean is null.
                bundle.putString("id", mOtherMemberId);
                if (otherMsgBean == null) {
                    return;
                }
                bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
                // canJiaSu goes only to OtherWishActivity. The moment screen receives just id and
                // name.
                bundle.putInt("canJiaSu",otherMsgBean.getCanJiaSu());
                RxActivityTool.skipActivity(this, OtherWishActivity.class, bundle);
                break;
            case R.id.dtRelation:
                if (otherMsgBean == null) {
                    return;
                }
                bundle.putString("id", mOtherMemberId);
                bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
                RxActivityTool.skipActivity(this, DongTaiAndVideoActivity.class, bundle);
                break;
        }
    }

    protected void initView() {
        getIntent().getExtras();
        // The id comes from stored preferences, not from the intent.
        mOtherMemberId = SharedHelper.readId(this);
        initDT();
        initLiWu();
        initWish();
    }

    private void initWish() {
        mWishImgList = new ArrayList<>();
        // Three columns per row. initData trims a list of exactly four images to three to fit this
        // grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvWish.setLayoutManager(manager);
        mWishImgAdapter = new OtherInfoImgAdapter(R.layout.item_other_info_img, mWishImgList);
        rvWish.setAdapter(mWishImgAdapter);
        // Every item opens the same wish screen with the same extras as wishRelation. The tapped
        // position is not used.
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
        // Every item opens DongTaiAndVideoActivity with the id and nickname. The tapped position
        // is not used.
        mDTImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", mOtherMemberId);
            bundle.putString("name", otherMsgBean.getMemberInfo().getNcName());
            RxActivityTool.skipActivity(this, DongTaiAndVideoActivity.class, bundle);
        });
    }

    private void initLiWu() {
        mLwList = new ArrayList<>();
        // Four gifts per row. Turning off nested scrolling stops this list from passing scroll
        // gestures to a parent.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_liwu.setLayoutManager(manager);
        rv_liwu.setNestedScrollingEnabled(false);
        mLiWuAdapter = new GiftMeAdapter(R.layout.item_gift_me, mLwList);
        rv_liwu.setAdapter(mLiWuAdapter);
        // Any gift tap opens MyGiftActivity with no extras.
        mLiWuAdapter.setOnItemClickListener((adapter, view, position) -> RxActivityTool.skipActivity(this, MyGiftActivity.class));
    }

    protected void initData() {
        SubscriberOnNextListener<BaseBean> getInfoOnNext = bean -> {
            otherMsgBean = (OtherMsgBean) bean.getData();
            // An empty moment list leaves the adapter's earlier data in place, so a later empty
            // response does not clear the images already shown.
            if (!otherMsgBean.getDongTaiList().isEmpty()) {
                mDtImgList = otherMsgBean.getDongTaiList();
                // Only a list of exactly four loses its last entry: four URLs show the first
                // three, while five or more all stay. The removal changes the bean's own list.
                if (mDtImgList.size() == 4) {
                    mDtImgList.remove(3);
                }
                mDTImgAdapter.setNewData(mDtImgList);
            }
            if (!otherMsgBean.getWishList().isEmpty()) {
                mWishImgList = otherMsgBean.getWishList();
                if (mWishImgList.size() == 4) {
                    mWishImgList.remove(3);
                }
                mWishImgAdapter.setNewData(mWishImgList);
            }
            // When the gift list is null or empty, the grid is hidden and the noData text is shown
            // instead.
            if(otherMsgBean.getLiWuList()!=null
                    && otherMsgBean.getLiWuList().size()>0){
                mLwList = otherMsgBean.getLiWuList();
                mLiWuAdapter.setNewData(mLwList);
                rv_liwu.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            }else{
                rv_liwu.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
            infoList.clear();
            //性别
            infoList.add("性别 " + otherMsgBean.getMemberInfo().getSex());
            //年龄
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getAge())) {
                infoList.add("年龄 " + otherMsgBean.getMemberInfo().getAge());
            }
            //身高
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getShengao())) {
                infoList.add("身高 " + otherMsgBean.getMemberInfo().getShengao());
            }
            //体重
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getTizhong())) {
                infoList.add("体重 " + otherMsgBean.getMemberInfo().getTizhong());
            }
            //城市
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getCity())) {
                infoList.add("城市 " + otherMsgBean.getMemberInfo().getCity());
            }
            //星座
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getXingzuo())) {
                infoList.add("星座 " + otherMsgBean.getMemberInfo().getXingzuo());
            }
            //学历
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getXueli())) {
                infoList.add("学历 " + otherMsgBean.getMemberInfo().getXueli());
            }
            //职业
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getZhiye())) {
                infoList.add("职业 " + otherMsgBean.getMemberInfo().getZhiye());
            }
            //可否约会
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getSfjsyuehui())) {
                infoList.add("可否约会 " + otherMsgBean.getMemberInfo().getSfjsyuehui());
            }
            //体型
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getTixing())) {
                infoList.add("体型 " + otherMsgBean.getMemberInfo().getTixing());
            }
            //情感状态
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getQinggan())) {
                infoList.add("情感状态 " + otherMsgBean.getMemberInfo().getQinggan());
            }
            //是否购车
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getSfgouche())) {
                infoList.add("是否购车 " + otherMsgBean.getMemberInfo().getSfgouche());
            }
            //年收入
            if (!StringUtil.isEmpty(otherMsgBean.getMemberInfo().getShouru())) {
                infoList.add("年收入 " + otherMsgBean.getMemberInfo().getShouru());
            }
            // Clearing the old chips first means a reload replaces them rather than adding to
            // them. Spacing is 40 horizontally and 30 vertically in FlowLayout's units.
            baseInfo.setOrientation(0);
            baseInfo.setHorizontalSpacing(40);
            baseInfo.setVerticalSpacing(30);
            baseInfo.removeAllViews();
            for (int i = 0; i < infoList.size(); i++) {
                TextView tab = createTextView(infoList.get(i));
                baseInfo.addView(tab);
            }
            // The fan count is shown followed by the fixed suffix, such as a count of 12 shown as
            // 12 and then the suffix.
            fensi_bg.setText(otherMsgBean.getFsNumber() + "粉丝");
            tv_dt_age.setText(otherMsgBean.getMemberInfo().getAge() + "");
            tv_dt_age.setVisibility(View.VISIBLE);

            tvMeName.setText(otherMsgBean.getMemberInfo().getNcName());
            tvId.setText("ID：" + otherMsgBean.getMemberInfo().getUserCode());
            // A status of "1" shows the verified badge and hides qrzBtn. Any other value shows
            // qrzBtn instead.
            if (otherMsgBean.getMemberInfo().getRzStatus().equals("1")) {
                tvRealVerify.setVisibility(View.VISIBLE);
                qrzBtn.setVisibility(View.GONE);
            } else {
                tvRealVerify.setVisibility(View.GONE);
                qrzBtn.setVisibility(View.VISIBLE);
            }
            // Only a sex value equal to this literal picks the man icon and background. Every
            // other value, including empty, picks the woman assets.
            if ("男".equals(otherMsgBean.getMemberInfo().getSex())) {
                sex_logo.setImageResource(R.mipmap.man);
                sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
            } else {
                sex_logo.setImageResource(R.mipmap.woman);
                sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
            }
            // The regular and super VIP flags are checked separately, so both badges can show at
            // once.
            if ("是".equals(otherMsgBean.getMemberInfo().getMemberLevel())) {
                vip_bg.setVisibility(View.VISIBLE);
                vip_bg.setText("VIP");
            } else {
                vip_bg.setVisibility(View.GONE);
            }

            if ("是".equals(otherMsgBean.getMemberInfo().getSuperVip())) {
                vip_super_bg.setVisibility(View.VISIBLE);
                vip_super_bg.setText("SVIP");
            } else {
                vip_super_bg.setVisibility(View.GONE);
            }
            // An empty avatar URL falls back to the bundled default image. Otherwise Glide loads
            // the URL into ivBg.
            if (StringUtils.isEmpty(otherMsgBean.getMemberInfo().getHeadPic())) {
                ivBg.setImageResource(R.drawable.nim_avatar_default);
            } else {
                Glide.with(this).load(otherMsgBean.getMemberInfo().getHeadPic()).into(ivBg);
            }
            tvHeartMsg.setText(otherMsgBean.getMemberInfo().getSignInfo());

        };
        // The request model carries both ids. The string returned by Des3Util.getJiaMi becomes the
        // body, sent with a JSON UTF-8 media type.
        OtherModel otherModel = new OtherModel();
        otherModel.setMemberId(SharedHelper.readId(this));
        otherModel.setOtherMemberId(mOtherMemberId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(otherModel));
        // getInfoOnNext receives the BaseBean through the ProgressSubscriber, and its data is cast
        // to OtherMsgBean.
        HttpMethods.getInstance().getOtherMemberInfo(new ProgressSubscriber(getInfoOnNext, this, true), requestBody);
    }

    /**
     * Builds one attribute chip with wrapped width and height for the FlowLayout. setPadding takes
     * pixels and setTextSize takes sp, so the text is 12 sp.
     */
    private TextView createTextView(String content) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tab = new TextView(this);
        tab.setPadding(30, 10, 30, 10);
        tab.setTextColor(getResources().getColor(R.color.color_333333));
        tab.setBackgroundResource(R.drawable.btn_gray_20_shape);
        tab.setTextSize(12);
        tab.setText(content);
        tab.setLayoutParams(layoutParams);
        return tab;
    }
}
