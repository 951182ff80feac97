/*
 * Binds OtherWishActivity's six annotated fields to views found under the given root, which is the
 * window's decor view in the one-argument constructor. There are no click handlers, so unbind()
 * only nulls the target's fields. A second unbind() throws, because target has already been
 * cleared.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherWishActivity_ViewBinding implements Unbinder {
  private OtherWishActivity target;

  public OtherWishActivity_ViewBinding(OtherWishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherWishActivity_ViewBinding(OtherWishActivity target, View source) {
    this.target = target;

    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
    // ywjjRelation is bound as a plain View, with no type cast.
    target.ywjjRelation = Utils.findRequiredView(source, R.id.ywjjRelation, "field 'ywjjRelation'");
    target.wishMoney = Utils.findRequiredViewAsType(source, R.id.wishMoney, "field 'wishMoney'", TextView.class);
    target.jiaSuBtn = Utils.findRequiredViewAsType(source, R.id.jiaSuBtn, "field 'jiaSuBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherWishActivity target = this.target;
    // A binding can be released only once: target is cleared right below, so a repeated call ends
    // up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMain = null;
    target.none = null;
    target.srlAll = null;
    target.ywjjRelation = null;
    target.wishMoney = null;
    target.jiaSuBtn = null;
  }
}
