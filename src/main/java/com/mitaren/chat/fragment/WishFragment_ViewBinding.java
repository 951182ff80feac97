/*
 * Binds WishFragment's eleven views by id and wires the wall image and the release icon to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. Those two views are also kept in
 * their own fields, so unbind can take their listeners off after nulling every view field on the
 * fragment.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

public class WishFragment_ViewBinding implements Unbinder {
  private WishFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rlWishQiangView;

  private View ivReleaseView;

  @UiThread
  public WishFragment_ViewBinding(final WishFragment target, View source) {
    this.target = target;

    target.stlWish = Utils.findRequiredViewAsType(source, R.id.stl_wish, "field 'stlWish'", SlidingTabLayout.class);
    target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageViewPlus.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    View view;
    // Found as a plain View first because the same view is both cast into the field and given a
    // listener; the message names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_wish_qiang, "field 'rlWishQiang' and method 'onViewClicked'");
    target.rlWishQiang = Utils.castView(view, R.id.rl_wish_qiang, "field 'rlWishQiang'", ImageView.class);
    rlWishQiangView = view;
    // The debouncing listener drops further clicks until a reset it posts to the main thread has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onViewClicked'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishFragment target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlWish = null;
    target.vpWish = null;
    target.ivBg = null;
    target.ivLogo = null;
    target.rlLogo = null;
    target.tvMeName = null;
    target.rlTop = null;
    target.rlCenter = null;
    target.rlWishQiang = null;
    target.tvVip = null;
    target.iv_release = null;

    // Each anonymous listener holds the fragment through target, so the listeners are removed to
    // keep the views from holding on to the fragment.
    rlWishQiangView.setOnClickListener(null);
    rlWishQiangView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
  }
}
