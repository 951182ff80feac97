/*
 * Binds MemberVideoFragment's three views. ButterKnife.bind constructs this class with the
 * inflated root, and the constructor looks up each id, throwing if a view is missing or has
 * another type. unbind clears the fields and the target reference, so the views read as null
 * afterwards and a second unbind throws IllegalStateException.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberVideoFragment_ViewBinding implements Unbinder {
  private MemberVideoFragment target;

  @UiThread
  public MemberVideoFragment_ViewBinding(MemberVideoFragment target, View source) {
    this.target = target;

    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
