/*
 * Looks up the list, empty-state image and refresh layout of WishPushMsgActivity by id and stores
 * them in its fields. unbind clears them and throws if called a second time.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WishPushMsgActivity_ViewBinding implements Unbinder {
  private WishPushMsgActivity target;

  public WishPushMsgActivity_ViewBinding(WishPushMsgActivity target) {
    // Searches the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public WishPushMsgActivity_ViewBinding(WishPushMsgActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws here.
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WishPushMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
