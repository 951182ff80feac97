/*
 * Shows three tabs, each a FriendsFragment built with index 0, 1 or 2, inside a ViewPager linked
 * to a sliding tab bar. The caller passes an int extra named type that picks the starting tab, and
 * initView selects it and makes its title large and bold. The tab-select and page-select listeners
 * both restyle the titles, so a tap or a swipe leaves the chosen title at size 20 bold and the
 * other two at 14 normal. onCreate adds status-bar colouring after the base setup.
 */
package com.mitaren.chat.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.fragment.FriendsFragment;

import java.util.ArrayList;

public class MyFriendsActivity extends BaseActivity {
    /**
     * Tab titles in fragment order; each index matches the argument given to
     * FriendsFragment.getInstance.
     */
    private String[] mTitle = {"我的粉丝", "关注的人", "我的好友"};
    /**
     * Index of the current page, set from type at start and updated on every page change.
     */
    private int selectIndex = 0;

    @BindView(R.id.iv_returns)
    ImageView iv_returns;
    @BindView(R.id.stl_wish)
    SlidingTabLayout stlWish;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;


    @Override
    protected void initView() {
        setTitle("关注");

        Bundle bundle = getIntent().getExtras();
        // The extras must be present; a missing type key reads as 0, which opens the first tab.
        int type = bundle.getInt("type");

        final ArrayList arrayList = new ArrayList<>();

        arrayList.add(FriendsFragment.getInstance(0));
        arrayList.add(FriendsFragment.getInstance(1));
        arrayList.add(FriendsFragment.getInstance(2));

        // The pager and tab bar share the fragment list, so titles and pages line up by index.
        stlWish.setViewPager(vpWish, mTitle, this, arrayList);

        stlWish.getTitleView(type).setTextSize(20);

        // The initial sizes follow the listeners' rule, with the chosen tab at 20 and the others
        // at 14; the bold style is applied at the end of initView.
        if (type==0){
            stlWish.getTitleView(0).setTextSize(20);
            stlWish.getTitleView(1).setTextSize(14);
            stlWish.getTitleView(2).setTextSize(14);
        }else if(type==1){
            stlWish.getTitleView(0).setTextSize(14);
            stlWish.getTitleView(1).setTextSize(20);
            stlWish.getTitleView(2).setTextSize(14);
        }else if(type==2){
            stlWish.getTitleView(0).setTextSize(14);
            stlWish.getTitleView(1).setTextSize(14);
            stlWish.getTitleView(2).setTextSize(20);
        }

        stlWish.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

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
                // selectIndex follows swipes as well as tab taps, because every page change passes
                // through here.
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
        // Switches to the starting tab; bold is set here because the size block above changes only
        // the text size.
        stlWish.setCurrentTab(type);
        selectIndex = type;
        stlWish.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends_layout;
    }

    @OnClick(R.id.iv_returns)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound after super.onCreate; then the status bar is made white with light mode,
        // and rl_center1 is passed to StatusBarUtil.
        ButterKnife.bind(this);
        View boxTop = findViewById(R.id.rl_center1);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, boxTop);
        StatusBarUtil.setLightMode(this);//状态栏反色，黑色

    }
}
