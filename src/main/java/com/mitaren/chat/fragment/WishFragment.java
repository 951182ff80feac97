/*
 * Hosts a screen with a header showing the member's name, avatar, blurred avatar background and
 * VIP label. Below it sits a ViewPager whose two tabs are a WishMsgFragment and a WishAllFragment.
 * initLayout builds the tabs once the views are bound, and two listeners keep the selected tab
 * title large and bold whether it was tapped or swiped to. The header is fetched again on every
 * onResume. updateWish and deteleWish pass an item on to the second tab, and the two clickable
 * images open WishActivity and ReleaseWishAcctivity.
 */
package com.mitaren.chat.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.business.session.viewholder.GlideBlurTransformation;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.UserBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.ReleaseWishAcctivity;
import com.mitaren.chat.activity.WishActivity;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.view.ImageViewPlus;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WishFragment extends FragmentLazy {

    @BindView(R.id.stl_wish)
    SlidingTabLayout stlWish;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageViewPlus ivLogo;

    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.rl_wish_qiang)
    ImageView rlWishQiang;
    Unbinder unbinder;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_release)
    ImageView iv_release;
    /**
     * Titles are matched to arrayList by index, so the first title belongs to WishMsgFragment and
     * the second to WishAllFragment.
     */
    private String[] mTitle={"愿望币","愿望墙"};
    /**
     * Updated by both listeners but only read when initLayout bolds the starting tab, and at that
     * point it is still 0.
     */
    private int selectIndex =0;
    /**
     * Index 1 must stay a WishAllFragment, because updateWish and deteleWish cast it to that type.
     */
    ArrayList<Fragment> arrayList = new ArrayList<>();
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wish_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        initLayout();
        return v;
    }

    /**
     * Left empty because the header is loaded in onResume instead, so it is fetched again each
     * time the fragment comes back to the front.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
    }

    private void setUserInfo() {
        SubscriberOnNextListener<BaseBean<UserBean>> baseSubscriber = new SubscriberOnNextListener<BaseBean<UserBean>>() {
            @Override
            public void onNext(BaseBean<UserBean> bean) {
                // The avatar is loaded twice: as is into ivLogo, and blurred by
                // GlideBlurTransformation into ivBg through a SimpleTarget. A member level of
                // exactly "否" hides the VIP label, and any other value shows it.
                UserBean mUserBean = bean.getData();
                tvMeName.setText(mUserBean.getMemberInfo().getNcName());
                Glide.with(mContext).load(mUserBean.getMemberInfo().getHeadPic()).into(ivLogo);
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                requestOptions = requestOptions.transform(new GlideBlurTransformation(mContext));
                // This load uses Glide.with on the fragment, which ties the request to the
                // fragment's lifecycle.
                Glide.with(WishFragment.this).load(mUserBean.getMemberInfo().getHeadPic()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivBg.setImageDrawable(resource);
                    }
                });


                //是否为会员
                if (mUserBean.getMemberInfo().getMemberLevel().equals("否"))
                    tvVip.setVisibility(View.GONE);
                else tvVip.setVisibility(View.VISIBLE);
            }

        };
        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(mContext));
        String body = Des3Util.getJiaMi(userModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
        // The request carries only the member id and passes false as ProgressSubscriber's dialog
        // flag.
        HttpMethods.getInstance().getMemberCenterInfo(new ProgressSubscriber(baseSubscriber, mContext, false), requestBody);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible, the status bar is made see-through over this view and
        // switched to light mode.
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, 0, getView());
        StatusBarUtil.setLightMode(mContext);
    }

    public void updateWish(WishListBean item){
        // Depends on initLayout having filled arrayList; if called earlier, get(1) throws
        // IndexOutOfBoundsException instead of returning null.
        if (arrayList.get(1) != null) {
            ((WishAllFragment) arrayList.get(1)).updateWish(item);
        }
    }

    public void deteleWish(WishListBean item){
        // Has the same precondition as updateWish: arrayList must already hold both tabs.
        if (arrayList.get(1) != null) {
            ((WishAllFragment) arrayList.get(1)).deteleWish(item);
        }
    }

    private void initLayout() {

        // This tab order fixes both the title pairing in mTitle and the index 1 lookup used by
        // updateWish and deteleWish.
        arrayList.add(WishMsgFragment.getInstance(0));
        arrayList.add(WishAllFragment.getInstance(1));
        stlWish.setViewPager(vpWish, mTitle, mContext, arrayList);

        // The starting sizes match selectIndex 0, with the first title at 20 and the second at 14;
        // the last step of initLayout then makes the first one bold.
        stlWish.getTitleView(0).setTextSize(20);
        stlWish.getTitleView(1).setTextSize(14);
        stlWish.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // On a tap, the selected title becomes 20 and bold and every other one 14 and
                // normal; for example, tapping index 1 leaves the titles sized 14 and 20.
                selectIndex = position;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        stlWish.getTitleView(position).setTextSize(20);
                        stlWish.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        stlWish.getTitleView(i).setTextSize(14);
                        stlWish.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpWish.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping does the same restyling as a tap, so the titles follow the page
                // whichever way it changes.
                selectIndex = position;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        stlWish.getTitleView(position).setTextSize(20);
                        stlWish.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        stlWish.getTitleView(i).setTextSize(14);
                        stlWish.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        stlWish.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @OnClick({R.id.rl_wish_qiang, R.id.iv_release})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach here, and any other view does nothing.
        if (view.getId() == R.id.rl_wish_qiang) {
            RxActivityTool.skipActivity(mContext, WishActivity.class);
        }else if (view.getId() == R.id.iv_release) {
            RxActivityTool.skipActivity(mContext, ReleaseWishAcctivity.class);
        }
    }
}
