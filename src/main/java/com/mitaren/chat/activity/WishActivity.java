/*
 * Shows two WishAllFragment pages, created with 1 and 2, in a ViewPager driven by a
 * SlidingTabLayout, and makes the selected tab title large and bold. The tab-select listener and
 * the page-change listener both update selectIndex and restyle every title, so a tap and a swipe
 * give the same look. The return and release icons are handled in onViewClicked. An OK result for
 * request code 1 is passed on to the first fragment.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.mitaren.chat.R;
import com.mitaren.chat.fragment.WishAllFragment;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class WishActivity extends AppCompatActivity {


    @BindView(R.id.iv_return)
    ImageView ivBack;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.stl_wish)
    SlidingTabLayout stlWish;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;

    /**
     * The two tab titles. Their count must match arrayList, because the listeners index title
     * views by fragment position.
     */
    private String[] mTitle = {"未实现", "已实现"};
    /**
     * Position of the selected page. It starts at 0, which initView uses to make the first title
     * bold.
     */
    private int selectIndex = 0;

    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_layout);
        // Looked up directly because ButterKnife.bind runs later, so rlCenter is not yet assigned
        // at this point.
        View centerView = findViewById(R.id.rl_center);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, centerView);
        StatusBarUtil.setLightMode(this);
        // Must come after setContentView so the views exist, and before initView, which uses
        // stlWish and vpWish.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The order matters: index 0 is the fragment that onActivityResult forwards to.
        arrayList.add(WishAllFragment.getInstance(1));
        arrayList.add(WishAllFragment.getInstance(2));
        stlWish.setViewPager(vpWish, mTitle, this, arrayList);
        // The starting sizes match page 0 being selected: 20 for the selected title and 14 for the
        // other.
        stlWish.getTitleView(0).setTextSize(20);
        stlWish.getTitleView(1).setTextSize(14);
        stlWish.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectIndex = position;
                // Example: selecting position 1 sets title 1 to size 20 and bold, and sets title 0
                // back to 14 and normal.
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
                selectIndex = position;
                // Same restyling as onTabSelect, so swiping between pages keeps the titles in step
                // with the visible page.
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
        // Only the typeface is set here because the sizes were set above. Title 0 is therefore 20
        // and bold before any selection event.
        stlWish.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @OnClick({R.id.iv_return, R.id.iv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_release:
                RxActivityTool.skipActivity(this, ReleaseWishAcctivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 is forwarded, and it reaches the first fragment
        // with request code 10. That fragment must check for 10, not 1.
        if (resultCode == RESULT_OK && requestCode == 1){
            arrayList.get(0).onActivityResult(10,resultCode,data);
        }
    }
}
