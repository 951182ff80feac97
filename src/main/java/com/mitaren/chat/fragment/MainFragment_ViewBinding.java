/*
 * Looks up MainFragment's release button, sliding tab layout and view pager in the given view and
 * stores them in the fragment's fields. It also sends release-button clicks to onViewClicked
 * through a debouncing listener. unbind undoes all of it and can run once only, because a second
 * call finds target cleared and throws.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Holds the clicked view itself, so unbind can still remove its listener after target.ivRelease
   * has been nulled.
   */
  private View view7f090211;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when R.id.iv_release is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes the binding single-use: any later unbind fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRelease = null;
    target.stlMain = null;
    target.vp = null;

    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
