/*
 * Finds MemberDTFragment's list, empty-state image and refresh layout in the inflated view and
 * assigns them to the fragment's fields. unbind sets those fields back to null, and a second call
 * throws because target is already cleared.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberDTFragment_ViewBinding implements Unbinder {
  private MemberDTFragment target;

  public MemberDTFragment_ViewBinding(MemberDTFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when its id is missing or the view has a different type, so a
    // layout mismatch appears at bind time.
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberDTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
