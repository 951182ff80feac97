/*
 * Finds the RecyclerView that TiXianNoteListActivity declares with @BindView inside a root view
 * and assigns it to recRechargeList. unbind sets it back to null.
 */
package com.mitaren.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class TiXianNoteListActivity_ViewBinding implements Unbinder {
  private TiXianNoteListActivity target;

  public TiXianNoteListActivity_ViewBinding(TiXianNoteListActivity target) {
    // The decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianNoteListActivity_ViewBinding(TiXianNoteListActivity target, View source) {
    this.target = target;

    // Throws if rec_recharge_list is missing or is not a RecyclerView.
    target.recRechargeList = Utils.findRequiredViewAsType(source, R.id.rec_recharge_list, "field 'recRechargeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TiXianNoteListActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recRechargeList = null;
  }
}
