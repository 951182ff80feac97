/*
 * Shows one member's 动态 and 视频 pages in two swipeable tabs and keeps them current from in-app
 * broadcasts. onCreate reads the member id and name from the launching intent, builds
 * MemberDTFragment and MemberVideoFragment, and attaches them to the tab strip and pager. It then
 * registers a receiver, which forwards each action to a fragment by its position in arrayList. Tab
 * and page listeners keep selectIndex and the title styling in step. selectIndex decides which
 * release screen the release button opens.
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
import com.mitaren.chat.fragment.MemberDTFragment;
import com.mitaren.chat.fragment.MemberVideoFragment;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class DongTaiAndVideoActivity extends AppCompatActivity {


    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;
    @BindView(R.id.iv_return)
    ImageView ivBack;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.stl_wish)
    SlidingTabLayout stlWish;
    /**
     * Tab titles by position; their order matches the fragments that initView adds.
     */
    private String[] mTitle = {"动态", "视频"};
    /**
     * Position of the selected tab. The tab and page listeners both update it, and the release
     * button reads it.
     */
    private int selectIndex = 0;
    private String mOtherId;
    private String mOtherName;
    private MyReceiver myReceiver;
    /**
     * Holds the two pages in a fixed order: MemberDTFragment at 0 and MemberVideoFragment at 1.
     * The receiver, updateDaCall and updateDongTai cast by these positions, so the order must not
     * change.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局填充
        setContentView(R.layout.activity_dongtaiandvideo_layout);
        //状态栏颜色
        View top = findViewById(R.id.rl_center);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, top);
        StatusBarUtil.setLightMode(this);
        // Binding must happen before initView, which uses stlWish and vpWish.
        ButterKnife.bind(this);//初始化黄油刀控件绑定框架
        // The launching intent must carry extras with id and name; both are passed to the two
        // fragments.
        Bundle extras = getIntent().getExtras();
        mOtherId = extras.getString("id");
        mOtherName = extras.getString("name");
        // initView fills both list slots before the receiver is registered below, so get(0) and
        // get(1) in the receiver are always in range.
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_DACALL");
        intentFilter.addAction("UPDATE_DONGTAI");
        intentFilter.addAction("DELETE_DONGTAI");
        intentFilter.addAction("DELETE_VEDIO");
        intentFilter.addAction("UPDATE_VEDIO");
        myReceiver = new MyReceiver();
        // Registered here and unregistered in onDestroy, so broadcasts are only handled while this
        // activity exists. Only this app's own broadcasts reach it: not exported from API 33, held
        // to the app's signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter, Manifest.permission.RECEIVE_MSG, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; the receiver is an inner class that holds this
        // activity.
        unregisterReceiver(myReceiver);
    }

    /**
     * Dispatches on the intent action. Each branch reads its extras and hands them to the fragment
     * at the matching index. UPDATE_DACALL and UPDATE_DONGTAI go through the public methods below;
     * the other actions call the fragment directly.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPDATE_DACALL".equals(intent.getAction())) {
                // memberId and the sfdc int are passed through unchanged to
                // MemberDTFragment.updateDaCall.
                String memberId = intent.getExtras().getString("memberId");
                int sfdc = intent.getExtras().getInt("sfdc");
                updateDaCall(memberId, sfdc);
            } else if ("UPDATE_DONGTAI".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                updateDongTai(dtObj);
            } else if ("DELETE_DONGTAI".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                // Deleting a post goes to index 0, while deleting or updating a video goes to
                // index 1.
                if (arrayList.get(0) != null) {
                    ((MemberDTFragment) arrayList.get(0)).deleteDongTai(dtObj);
                }
            } else if ("DELETE_VEDIO".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                if (arrayList.get(1) != null) {
                    ((MemberVideoFragment) arrayList.get(1)).deleteVedio(dtObj);
                }
            } else if ("UPDATE_VEDIO".equals(intent.getAction())) {
                DTBean dtObj = intent.getExtras().getParcelable("dtObj");
                if (arrayList.get(1) != null) {
                    ((MemberVideoFragment) arrayList.get(1)).updateVedio(dtObj);
                }
            }
        }

    }

    public void updateDaCall(String memberId, int sfdc) {
        //MemberDTFragment
        if (arrayList.get(0) != null) {
            ((MemberDTFragment) arrayList.get(0)).updateDaCall(memberId, sfdc);
        }
    }

    public void updateDongTai(DTBean dtObj) {
        if (arrayList.get(0) != null) {
            ((MemberDTFragment) arrayList.get(0)).updateDongTai(dtObj);
        }
    }

    /**
     * Adds the two fragments, hands them with the titles to the tab strip, and sets the starting
     * sizes: 20 for the first title and 14 for the second.
     */
    private void initView() {
        arrayList.add(MemberDTFragment.getInstance(mOtherId, mOtherName));
        arrayList.add(MemberVideoFragment.getInstance(mOtherId, mOtherName));
        stlWish.setViewPager(vpWish, mTitle, this, arrayList);
        stlWish.getTitleView(0).setTextSize(20);
        stlWish.getTitleView(1).setTextSize(14);
        // On a tab tap, the chosen title becomes size 20 and bold, and every other title becomes
        // size 14 and normal. For example, tapping position 1 makes title 1 large and bold and
        // resets title 0.
        stlWish.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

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
        // Swiping runs the same restyle as a tab tap, so selectIndex and the titles follow the
        // pager whichever way the page changes.
        vpWish.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
        // selectIndex is still 0 here, so this bolds the first title; the second keeps its default
        // typeface until a selection happens.
        stlWish.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @OnClick({R.id.iv_return, R.id.iv_release})
    public void onViewClicked(View view) {
        // The release target follows the current tab: index 0 opens ReleaseDTActivity, and any
        // other index opens ReleaseVideoActivity.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_release:
                if (selectIndex == 0) {
                    RxActivityTool.skipActivity(DongTaiAndVideoActivity.this, ReleaseDTActivity.class);
                } else {
                    RxActivityTool.skipActivity(DongTaiAndVideoActivity.this, ReleaseVideoActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled, and it is passed on to the posts page as request code
        // 10.
        if (resultCode == RESULT_OK && requestCode == 1) {
            arrayList.get(0).onActivityResult(10, resultCode, data);
        }
    }
}
