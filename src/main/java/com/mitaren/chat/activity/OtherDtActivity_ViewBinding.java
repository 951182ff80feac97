/*
 * Connects OtherDtActivity's list, placeholder image and refresh layout fields to their views by
 * id, and clears them on unbind. Without a given root view, it searches the activity window's
 * decor view.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherDtActivity_ViewBinding implements Unbinder {
  private OtherDtActivity target;

  public OtherDtActivity_ViewBinding(OtherDtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherDtActivity_ViewBinding(OtherDtActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and it names the
    // field in the message.
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherDtActivity target = this.target;
    // Setting target to null makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
