/*
 * Connects PaiHangBangActivity's fields to views found under a source view, which is the decor
 * view when only the activity is given. It also routes clicks on iv_return and iv_release to
 * onViewClicked through debounced listeners. unbind reverses all of this and may run only once.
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

public class PaiHangBangActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its being null marks the bindings as already
   * released.
   */
  private PaiHangBangActivity target;

  /**
   * Kept so unbind can detach the click listener from the iv_return view.
   */
  private View view7f090212;

  /**
   * Kept so unbind can detach the click listener from the iv_release view.
   */
  private View view7f090211;

  public PaiHangBangActivity_ViewBinding(PaiHangBangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing, or one of the wrong type, makes the Utils lookups throw. The
   * description strings name the field and method for that error message.
   */
  public PaiHangBangActivity_ViewBinding(final PaiHangBangActivity target, View source) {
    this.target = target;

    View view;
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_return, "field 'ivBack'", ImageView.class);
    view7f090212 = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other click was handled
    // just before, which blocks double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    view7f090211 = view;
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
    PaiHangBangActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCenter = null;
    target.vpWish = null;
    target.ivBack = null;
    target.ivRelease = null;
    target.stlWish = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
