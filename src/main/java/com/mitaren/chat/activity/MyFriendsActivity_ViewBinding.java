/*
 * Binds the back button, tab bar and pager of MyFriendsActivity, and routes back-button clicks to
 * onViewClicked through a debouncing listener. The back view is kept in its own field so unbind
 * can remove its click listener.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.R;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  private View ivReturnsView;

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.iv_returns, "field 'iv_returns' and method 'onViewClicked'");
    target.iv_returns = Utils.castView(view, R.id.iv_returns, "field 'iv_returns'", ImageView.class);
    ivReturnsView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stlWish = Utils.findRequiredViewAsType(source, R.id.stl_wish, "field 'stlWish'", SlidingTabLayout.class);
    target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyFriendsActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_returns = null;
    target.stlWish = null;
    target.vpWish = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener holds.
    ivReturnsView.setOnClickListener(null);
    ivReturnsView = null;
  }
}
