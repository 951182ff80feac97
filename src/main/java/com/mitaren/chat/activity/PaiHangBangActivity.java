/*
 * Shows a two-page ranking screen: a ViewPager holds two BangDanVideoFragment pages, created with
 * arguments 0 and 1, and a SlidingTabLayout labels them with mTitle. The selected tab's title is
 * drawn large and bold. onCreate sets the layout and status bar, binds views, builds the pages in
 * initView and registers MyReceiver, which onDestroy unregisters. MyReceiver passes video delete
 * and update broadcasts, each carrying a DTBean, to both pages so the two lists stay in step. A
 * RESULT_OK return for request 1 goes to the first page.
 */
package com.mitaren.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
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
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.Manifest;
import com.mitaren.chat.R;
import com.mitaren.chat.application.APP;
import com.mitaren.chat.fragment.BangDanVideoFragment;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class PaiHangBangActivity extends AppCompatActivity {
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;
    @BindView(R.id.iv_return)
    ImageView ivBack;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    /**
     * Title i labels page i, so this order must match the order in which initView adds fragments
     * to arrayList.
     */
    private String[] mTitle = {"实时榜", "昨日榜"};
    @BindView(R.id.stl_wish)
    SlidingTabLayout stlWish;
    /**
     * Index of the current tab. Both selection listeners keep it up to date, and its starting
     * value of 0 makes initView bold the first title.
     */
    private int selectIndex = 0;
    /**
     * Fixed at two fragments in tab order. The receiver and onActivityResult reach pages by index
     * 0 and 1 and cast them to BangDanVideoFragment.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongtaiandvideo_layout);
        APP.getInstance().add(this);
        // This is the same rl_center view that ButterKnife later binds to rlCenter. It is looked
        // up directly because bind has not run yet.
        View statusBar = findViewById(R.id.rl_center);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, statusBar);
        StatusBarUtil.setLightMode(this);
        // Binding must come before initView, which uses stlWish and vpWish. Those fields are still
        // null until this call.
        ButterKnife.bind(this);
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_DACALL");
        filter.addAction("UPDATE_DONGTAI");
        filter.addAction("DELETE_DONGTAI");
        filter.addAction("DELETE_VEDIO");
        filter.addAction("UPDATE_VEDIO");
        // The instance is kept in a field so that onDestroy unregisters the same receiver that was
        // registered here.
        myReceiver = new MyReceiver();
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter, Manifest.permission.RECEIVE_MSG, null);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity and keep pointing at its fragments.
        unregisterReceiver(myReceiver);
    }

    private void initView() {
        arrayList.add(BangDanVideoFragment.getInstance(0));
        arrayList.add(BangDanVideoFragment.getInstance(1));
        // Connects the pager and the tab strip with the two titles and the two fragments. The
        // title count and the fragment count must agree.
        stlWish.setViewPager(vpWish, mTitle, this, arrayList);
        //默认第一个字体大小
        stlWish.getTitleView(0).setTextSize(20);
        stlWish.getTitleView(1).setTextSize(14);
        stlWish.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Tapping a tab restyles every title. For example, tapping index 1 with two pages
                // sets title 0 to 14 and normal, and title 1 to 20 and bold.
                selectIndex = index;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == index) {
                        stlWish.getTitleView(index).setTextSize(20);
                        stlWish.getTitleView(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        stlWish.getTitleView(i).setTextSize(14);
                        stlWish.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
            @Override
            public void onTabReselect(int index) {
            }
        });
        vpWish.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swiping runs the same restyle as a tab tap, so the titles follow the pager
                // whichever way the page changes.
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
        });

        // Only the typeface is set here because the sizes were set above. selectIndex is still 0
        // at this point.
        stlWish.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @OnClick({R.id.iv_release, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.iv_release:
                RxActivityTool.skipActivity(PaiHangBangActivity.this, ReleaseVideoActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1 is passed on. The first page receives it as
        // request code 10.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                arrayList.get(0).onActivityResult(10, resultCode, data);
            }
        }
    }
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Both actions expect extras holding a DTBean under the key dtObj, and each applies it
            // to both pages.
            if ("DELETE_VEDIO".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                // The same DTBean goes to the realtime page and the second page, so a removed or
                // changed video is reflected in both lists.
                if (arrayList.get(1) != null) {
                    ((BangDanVideoFragment) arrayList.get(0)).deleteVedio(dtObj);
                    ((BangDanVideoFragment) arrayList.get(1)).deleteVedio(dtObj);
                }
            } else if ("UPDATE_VEDIO".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                if (arrayList.get(1) != null) {
                    ((BangDanVideoFragment) arrayList.get(0)).updateVedio(dtObj);
                    ((BangDanVideoFragment) arrayList.get(1)).updateVedio(dtObj);
                }
            }
        }
    }
}
