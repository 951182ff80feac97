/*
 * Hosts two DTFragment pages, type 0 and type 1, in a ViewPager driven by a sliding tab strip. The
 * selected tab's title is drawn at 20 and bold, and the others at 14 and normal, whether the
 * selection comes from a tap or a swipe. The public update and delete methods, and updateDaCall,
 * forward each change to both pages so the two stay consistent. The release icon opens
 * ReleaseDTActivity, and the status bar is restyled each time the fragment becomes visible.
 */
package com.mitaren.chat.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.ReleaseDTActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;

public class MainFragment extends FragmentLazy {
    Unbinder unbinder;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    /**
     * The tab titles are paired by index with the pages in arrayList: index 0 is the type 0 page
     * and index 1 the type 1 page.
     */
    private String[] mTitle = {"动态", "关注"};
    /**
     * Updated by both selection listeners; init reads it once to bold the starting tab, which is
     * 0.
     */
    private int selectIndex = 0;
    /**
     * Null until init runs from initViews, so the forwarding methods drop calls made before the
     * view exists.
     */
    private ArrayList<Fragment> arrayList = null;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_layout, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every visibility change, not only on first display, and passes an offset of 0
        // with the fragment's root view.
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, 0, getView());
        StatusBarUtil.setLightMode(mContext);
    }

    public void updateDongTai(DTBean dtBean) {
        // Both pages get the same bean, so a change made from either tab shows in the other.
        if (arrayList != null) {
            if (arrayList.get(0) != null) {
                // The cast holds because init adds only DTFragment instances.
                DTFragment fragment1 = ((DTFragment) arrayList.get(0));
                fragment1.updateDongTai(dtBean);
            }

            if (arrayList.get(1) != null) {
                DTFragment fragment2 = ((DTFragment) arrayList.get(1));
                fragment2.updateDongTai(dtBean);
            }
        }
    }

    public void deleteDongTai(DTBean dtBean) {
        // Removes the item from both pages, in the same order and with the same guards as
        // updateDongTai.
        if (arrayList != null) {
            if (arrayList.get(0) != null) {
                DTFragment fragment1 = ((DTFragment) arrayList.get(0));
                fragment1.deleteDongTai(dtBean);
            }

            if (arrayList.get(1) != null) {
                DTFragment fragment2 = ((DTFragment) arrayList.get(1));
                fragment2.deleteDongTai(dtBean);
            }
        }
    }

    /**
     * Passes memberId and sfdc on to both pages.
     */
    public void updateDaCall(String memberId, int sfdc) {
        if (arrayList != null) {
            if (arrayList.get(0) != null) {
                DTFragment fragment1 = ((DTFragment) arrayList.get(0));
                fragment1.updateDaCall(memberId, sfdc);
            }

            if (arrayList.get(1) != null) {
                DTFragment fragment2 = ((DTFragment) arrayList.get(1));
                fragment2.updateDaCall(memberId, sfdc);
            }
        }
    }

    private void init() {
        arrayList = new ArrayList<>();
        // Index order here must match mTitle, because setViewPager pairs titles and fragments by
        // position.
        arrayList.add(DTFragment.getInstance(0));
        arrayList.add(DTFragment.getInstance(1));

        stlMain.setViewPager(vp, mTitle, mContext, arrayList);

        // Starting sizes mark tab 0 as selected, matching the initial selectIndex.
        stlMain.getTitleView(0).setTextSize(20);
        stlMain.getTitleView(1).setTextSize(14);

        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Restyles every title: the selected one large and bold, the rest small and
                // normal. onPageSelected repeats this so that swipes give the same result as taps.
                selectIndex = position;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        stlMain.getTitleView(position).setTextSize(20);
                        stlMain.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        stlMain.getTitleView(i).setTextSize(14);
                        stlMain.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same restyling as onTabSelect, driven by page changes from swiping.
                selectIndex = position;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        stlMain.getTitleView(position).setTextSize(20);
                        stlMain.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        stlMain.getTitleView(i).setTextSize(14);
                        stlMain.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only the typeface is set here, because the sizes were already applied above.
        stlMain.getTitleView(selectIndex).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * The click is wired by the ButterKnife.bind call in initViews.
     */
    @OnClick({R.id.iv_release})
    public void onViewClicked() {
        RxActivityTool.skipActivity(mContext, ReleaseDTActivity.class);
    }
}
