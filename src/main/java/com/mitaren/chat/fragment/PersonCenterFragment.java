/*
 * Shows the signed-in user's profile header and a set of entries that open other screens. On every
 * resume, setUserInfo sends the stored member id through Des3Util.getJiaMi to getMemberCenterInfo.
 * It fills in the name, avatar, counts, user code, VIP and SVIP badges and sex styling from the
 * response, and keeps the response in userBean. onVisible reapplies status bar styling, and
 * initData hides the recharge entry when the stored sex is "女". onViewClicked maps each clicked
 * view id to an activity, adding the bundle values the target screen reads. userBean is shared
 * between the response handler and the click handler.
 */
package com.mitaren.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.GlideBlurTransformation;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.UserBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.AddTxActivity;
import com.mitaren.chat.activity.KeFuActivity;
import com.mitaren.chat.activity.LookMemberActivity;
import com.mitaren.chat.activity.MyFriendsActivity;
import com.mitaren.chat.activity.MyInfoActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.RechargeListActivity;
import com.mitaren.chat.activity.SetActivity;
import com.mitaren.chat.activity.VipCenterActivity;
import com.mitaren.chat.activity.WalletActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.view.ImageViewPlus;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonCenterFragment extends FragmentLazy {


    @BindView(R.id.iv_logo)
    ImageViewPlus ivLogo;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_set)
    View tvSet;
    @BindView(R.id.user_id)
    TextView user_id;
    Unbinder unbinder;

    @BindView(R.id.fensiTv)
    TextView fensiTv;
    @BindView(R.id.guanzhuTv)
    TextView guanzhuTv;
    @BindView(R.id.friendTv)
    TextView friendTv;
    @BindView(R.id.tv_dt_age)
    TextView tv_dt_age;
    @BindView(R.id.ll_friends)
    TextView llFriends;
    @BindView(R.id.rl_vip_center)
    View rlVipCenter;
    @BindView(R.id.rl_super_vip)
    View rlSuperVip;
    @BindView(R.id.person_info)
    View person_info;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.vip_super_bg)
    TextView vip_super_bg;
    @BindView(R.id.sex_bg)
    View sex_bg;
    @BindView(R.id.sex_logo)
    ImageView sex_logo;
    @BindView(R.id.detailLinear)
    View detailLinear;
    /**
     * Null until the first member-center response arrives, and replaced by every later one. The
     * click handler reads it for the VIP checks.
     */
    UserBean userBean;

    @BindView(R.id.ll_chongzhi)
    View ll_chongzhi;
    @BindView(R.id.ll_wallet)
    View ll_wallet;
    @BindView(R.id.ll_lookme)
    View ll_lookme;
    @BindView(R.id.person_bzhfk)
    View person_bzhfk;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Status bar styling belongs to the activity's window, so it is set again each time this
        // fragment becomes visible rather than only once.
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, 0, getView());
        StatusBarUtil.setLightMode(mContext);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_person_center_layout, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // The literal comes first, so a null stored sex leaves the recharge entry visible.
        if("女".equals(SharedHelper.readSex(mContext))){
            ll_chongzhi.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching in onResume refreshes the header on every return to this screen. The dialog
        // flag is false, so no progress dialog is requested.
        setUserInfo();
    }

    private void setUserInfo() {
        SubscriberOnNextListener<BaseBean<UserBean>> listener = new SubscriberOnNextListener<BaseBean<UserBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(BaseBean<UserBean> userBeanBaseBean) {
                // The handler assumes the data, member info and numbers are all non-null.
                userBean = userBeanBaseBean.getData();
                tvMeName.setText(userBean.getMemberInfo().getNcName());
                Glide.with(mContext).load(userBean.getMemberInfo().getHeadPic()).into(ivLogo);

                // The three counts are joined into one line. For 3 fans, 5 follows and 2 friends
                // it reads "粉丝3 | 关注5 | 好友2".
                llFriends.setText("粉丝" + String.valueOf(userBean.getNumbers().getFenSiNum()) + " | 关注" + String.valueOf(userBean.getNumbers().getGuanZhuNum()) + " | 好友" + String.valueOf(userBean.getNumbers().getFriendNum()));
                // The newline puts each label above its count, for example "粉丝\n3".
                fensiTv.setText("粉丝\n" + String.valueOf(userBean.getNumbers().getFenSiNum()));
                guanzhuTv.setText("关注\n" + String.valueOf(userBean.getNumbers().getGuanZhuNum()));
                friendTv.setText("好友\n" + String.valueOf(userBean.getNumbers().getFriendNum()));
                user_id.setText("ID：" + userBean.getMemberInfo().getUserCode());

                RequestOptions requestOptions = new RequestOptions().fitCenter();
                requestOptions.transform(new GlideBlurTransformation(mContext));

                // Only the exact value "否" hides the badge; any other value, including an empty
                // one, shows "VIP". The ll_lookme case instead needs exactly "是", so a value that
                // is neither shows the badge but passes isVip as false.
                if (userBean.getMemberInfo().getMemberLevel().equals("否")) {
                    tvVip.setVisibility(View.GONE);
                } else {
                    tvVip.setVisibility(View.VISIBLE);
                    tvVip.setText("VIP");
                }
                // The same rule applies to SVIP: exactly "否" hides it, and anything else shows the
                // text.
                if (userBean.getMemberInfo().getSuperVip().equals("否")) {
                    vip_super_bg.setVisibility(View.GONE);
                } else {
                    vip_super_bg.setVisibility(View.VISIBLE);
                    vip_super_bg.setText("SVIP");
                }
                tv_dt_age.setText(userBean.getMemberInfo().getSex());

                // Only exactly "男" gets the male background and icon; any other value, including
                // null, falls to the female style.
                if ("男".equals(userBean.getMemberInfo().getSex())) {
                    sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
                    sex_logo.setImageResource(R.mipmap.man);
                } else {
                    sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);
                    sex_logo.setImageResource(R.mipmap.woman);
                }

            }
        };

        UserModel userModel = new UserModel();
        // The request carries only the stored member id, encoded through Des3Util.getJiaMi into a
        // JSON-typed body.
        userModel.setMemberId(SharedHelper.readId(mContext));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(userModel));
        HttpMethods.getInstance().getMemberCenterInfo(new ProgressSubscriber<BaseBean<UserBean>>(listener, mContext, false)
                , body);
    }

    /**
     * Butter Knife sends clicks from every listed id, including those written as plain numbers, to
     * this one method, which dispatches on view.getId().
     */
    @OnClick({R.id.person_bzhfk, R.id.ll_chongzhi, R.id.detailLinear, R.id.guanzhuTv, R.id.friendTv, R.id.fensiTv, R.id.ll_wallet, R.id.ll_lookme, R.id.person_info, R.id.tv_set, 2131297129, 2131297125, R.id.ll_friends, 2131297133, R.id.ll_kefu})
    public void onViewClicked(View view) {
        // One bundle is made per click, and only the cases that pass values to the next screen
        // fill it.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.ll_wallet:
                RxActivityTool.skipActivity(mContext, WalletActivity.class);
                break;
            case R.id.ll_chongzhi:
                RxActivityTool.skipActivity(mContext, RechargeListActivity.class);
                break;
            case R.id.person_bzhfk:
                Intent intent = new Intent();
                intent.setClass(mContext, TcWebActivity.class);
                intent.putExtra("title", "帮助");
                // The help page address is HttpMethods.BASE_URL followed by a fixed page path and
                // code parameter. TcWebActivity shows it with the title "帮助".
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=bangZhuCode");
                startActivity(intent);
                break;
            case R.id.ll_friends:
                // MyFriendsActivity receives "type": 0 for ll_friends and fensiTv, 1 for guanzhuTv
                // and 2 for friendTv.
                b.putInt("type", 0);
                RxActivityTool.skipActivity(mContext, MyFriendsActivity.class, b);
                break;
            case R.id.guanzhuTv:
                b.putInt("type", 1);
                RxActivityTool.skipActivity(mContext, MyFriendsActivity.class, b);
                break;
            case R.id.fensiTv:
                b.putInt("type", 0);
                RxActivityTool.skipActivity(mContext, MyFriendsActivity.class, b);
                break;
            case R.id.ll_lookme:
                // isVip is true if either the member level or super VIP is exactly 是; false while
                // the profile has not loaded.
                b.putBoolean("isVip", userBean != null && ("是".equals(userBean.getMemberInfo().getMemberLevel()) || "是".equals(userBean.getMemberInfo().getSuperVip())));
                RxActivityTool.skipActivity(mContext, LookMemberActivity.class, b);
                break;
            case R.id.friendTv:
                b.putInt("type", 2);
                RxActivityTool.skipActivity(mContext, MyFriendsActivity.class, b);
                break;
            case R.id.rl_vip_center:
                RxActivityTool.skipActivity(mContext, VipCenterActivity.class);
                break;
            case R.id.rl_super_vip:
                // Requires userBean to have loaded. It shows a toast only when the super VIP value
                // is not "否", and otherwise does nothing.
                if (!userBean.getMemberInfo().getSuperVip().equals("否")) {
                    RxToast.normal("您已经是超级会员了");
                }

                break;
            case R.id.detailLinear:
                // detailLinear and person_info both open PeopleMsgActivity with the user's own
                // stored id, so either tap leads to the same screen.
                b.putString("id", SharedHelper.readId(mContext));
                RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class,b);
                break;
            case R.id.person_info:
                b.putString("id", SharedHelper.readId(mContext));
                RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class,b);
                break;
            case R.id.rl_me_tx:
                RxActivityTool.skipActivity(mContext, AddTxActivity.class);
                break;
            case R.id.rl_logo:
                RxActivityTool.skipActivity(mContext, MyInfoActivity.class);
                break;
            case R.id.tv_set:
                RxActivityTool.skipActivity(mContext, SetActivity.class);
                break;
            case R.id.ll_kefu:
                RxActivityTool.skipActivity(mContext, KeFuActivity.class);
                break;
        }
    }
}
