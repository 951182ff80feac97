/*
 * Binds the five clickable layouts of QingDanActivity. Each required view is found by id, stored
 * in the target's field, and given a debouncing click listener that forwards to
 * target.onViewClicked. The five private view fields keep those views so unbind can detach each
 * listener after clearing the target's fields. A binding can be unbound once; a second unbind
 * throws IllegalStateException.
 */
package com.mitaren.chat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class QingDanActivity_ViewBinding implements Unbinder {
  private QingDanActivity target;

  private View view7f0700c9;

  private View view7f0700ca;

  private View view7f0700cb;

  private View view7f0700cc;

  private View view7f0700cd;

  public QingDanActivity_ViewBinding(QingDanActivity target) {
    // Uses the window's decor view as the search root, so all five ids must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QingDanActivity_ViewBinding(final QingDanActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with an exception whose message uses this
    // description of the field and method.
    view = Utils.findRequiredView(source, R.id.goldLinear, "field 'goldLinear' and method 'onViewClicked'");
    target.goldLinear = view;
    view7f0700c9 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until its posted reset
    // runs on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.superVipLinear, "field 'superVipLinear' and method 'onViewClicked'");
    target.superVipLinear = view;
    view7f0700ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishMoneyLinear, "field 'wishMoneyLinear' and method 'onViewClicked'");
    target.wishMoneyLinear = view;
    view7f0700cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixianLinear, "field 'tixianLinear' and method 'onViewClicked'");
    target.tixianLinear = view;
    view7f0700cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hongbaoLinear, "field 'hongbaoLinear' and method 'onViewClicked'");
    target.hongbaoLinear = view;
    view7f0700cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QingDanActivity target = this.target;
    // target is nulled before anything else, so a repeated call throws here without touching the
    // view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldLinear = null;
    target.superVipLinear = null;
    target.wishMoneyLinear = null;
    target.tixianLinear = null;
    target.hongbaoLinear = null;

    // Each listener captures target, so removing the listeners stops these views from holding on
    // to the activity.
    view7f0700c9.setOnClickListener(null);
    view7f0700c9 = null;
    view7f0700ca.setOnClickListener(null);
    view7f0700ca = null;
    view7f0700cb.setOnClickListener(null);
    view7f0700cb = null;
    view7f0700cc.setOnClickListener(null);
    view7f0700cc = null;
    view7f0700cd.setOnClickListener(null);
    view7f0700cd = null;
  }
}
