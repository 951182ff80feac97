/*
 * Binds NoticePushMsgActivity's three @BindView fields to views looked up by id, and unbind clears
 * them again. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticePushMsgActivity_ViewBinding implements Unbinder {
  private NoticePushMsgActivity target;

  public NoticePushMsgActivity_ViewBinding(NoticePushMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticePushMsgActivity_ViewBinding(NoticePushMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticePushMsgActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
