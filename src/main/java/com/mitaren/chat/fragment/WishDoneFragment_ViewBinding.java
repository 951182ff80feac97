/*
 * Fills WishDoneFragment's list, empty-state image and refresh layout fields from the inflated
 * view, and nulls them in unbind. The fragment gets this object back from ButterKnife.bind and
 * calls unbind from onDestroyView.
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

public class WishDoneFragment_ViewBinding implements Unbinder {
  private WishDoneFragment target;

  @UiThread
  public WishDoneFragment_ViewBinding(WishDoneFragment target, View source) {
    this.target = target;

    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishDoneFragment target = this.target;
    // Clearing target first makes the binding single-use, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
