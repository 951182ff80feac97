/*
 * Links DongTaiAndVideoActivity's five annotated fields to views in its layout and sends clicks on
 * the iv_return and iv_release views to its onViewClicked. unbind may run only once: it nulls the
 * five fields, then detaches both click listeners, which capture the activity.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.R;

public class DongTaiAndVideoActivity_ViewBinding implements Unbinder {
  private DongTaiAndVideoActivity target;

  private View boundIvReturnView;

  private View boundIvReleaseView;

  public DongTaiAndVideoActivity_ViewBinding(DongTaiAndVideoActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DongTaiAndVideoActivity_ViewBinding(final DongTaiAndVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_return, "field 'ivBack'", ImageView.class);
    boundIvReturnView = view;
    // Both listeners forward to onViewClicked, which switches on the view id; the debouncing
    // listener drops further clicks until its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    boundIvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stlWish = Utils.findRequiredViewAsType(source, R.id.stl_wish, "field 'stlWish'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    DongTaiAndVideoActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCenter = null;
    target.vpWish = null;
    target.ivBack = null;
    target.ivRelease = null;
    target.stlWish = null;

    // Only these two views were given listeners, so only they are cleared.
    boundIvReturnView.setOnClickListener(null);
    boundIvReturnView = null;
    boundIvReleaseView.setOnClickListener(null);
    boundIvReleaseView = null;
  }
}
