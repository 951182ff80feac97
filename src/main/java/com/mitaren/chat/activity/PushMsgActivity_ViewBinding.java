/*
 * Binds the five category rows and the five count TextViews of a PushMsgActivity to its fields and
 * sends clicks on the rows to its onViewClick, following the ButterKnife Unbinder contract. The
 * rows are also kept in private fields so that unbind can strip their listeners after clearing the
 * target's fields. unbind may run only once per binding.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class PushMsgActivity_ViewBinding implements Unbinder {
  private PushMsgActivity target;

  /**
   * Private copies of the clickable rows; unbind needs them to remove the listeners after the
   * target's fields are nulled.
   */
  private View zanLinearView;

  private View pingLunLinearView;

  private View sysLinearView;

  private View guanzhuLinearView;

  private View wishLinearView;

  /**
   * Searches the activity's whole decor view, so an id anywhere in the window is found.
   */
  public PushMsgActivity_ViewBinding(PushMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushMsgActivity_ViewBinding(final PushMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each row is fetched as a plain View, and findRequiredView throws with this description if
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.zanLinear, "field 'zanLinear' and method 'onViewClick'");
    target.zanLinear = view;
    zanLinearView = view;
    // All five rows share onViewClick, which branches on the clicked view's id; the debouncing
    // listener drops a tap made before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingLunLinear, "field 'pingLunLinear' and method 'onViewClick'");
    target.pingLunLinear = view;
    pingLunLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sysLinear, "field 'sysLinear' and method 'onViewClick'");
    target.sysLinear = view;
    sysLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhuLinear, "field 'guanzhuLinear' and method 'onViewClick'");
    target.guanzhuLinear = view;
    guanzhuLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishLinear, "field 'wishLinear' and method 'onViewClick'");
    target.wishLinear = view;
    wishLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The count views get no listeners and are cast to TextView, failing with the field name if
    // the layout holds another type under that id.
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zanNum, "field 'zanNum'", TextView.class);
    target.plNum = Utils.findRequiredViewAsType(source, R.id.plNum, "field 'plNum'", TextView.class);
    target.gzNum = Utils.findRequiredViewAsType(source, R.id.gzNum, "field 'gzNum'", TextView.class);
    target.wishNum = Utils.findRequiredViewAsType(source, R.id.wishNum, "field 'wishNum'", TextView.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msgNum, "field 'msgNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PushMsgActivity target = this.target;
    // A null target marks bindings already released, so a repeat unbind throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zanLinear = null;
    target.pingLunLinear = null;
    target.sysLinear = null;
    target.guanzhuLinear = null;
    target.wishLinear = null;
    target.zanNum = null;
    target.plNum = null;
    target.gzNum = null;
    target.wishNum = null;
    target.msgNum = null;

    // Detaching each listener drops the anonymous object that references the activity, and the
    // copy is then nulled.
    zanLinearView.setOnClickListener(null);
    zanLinearView = null;
    pingLunLinearView.setOnClickListener(null);
    pingLunLinearView = null;
    sysLinearView.setOnClickListener(null);
    sysLinearView = null;
    guanzhuLinearView.setOnClickListener(null);
    guanzhuLinearView = null;
    wishLinearView.setOnClickListener(null);
    wishLinearView = null;
  }
}
