/*
 * Looks up MyVideoActivity's bound views under a root view, fills its fields and wires the back
 * button's click to onViewClicked; unbind reverses this.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  private View backBtnView;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id stops binding with an error that names the field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.iv_return, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recMain = null;
    target.none = null;
    target.srlAll = null;

    // The click listener is detached so the view no longer holds a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
