/*
 * Wires the views of VipCenterActivity's layout into its fields, and sends clicks on the two
 * membership tabs and the pay button to its onViewClicked method; unbind reverses both. Each view
 * is looked up by id under a source view, which is the decor view by default, and cast to its
 * field's type. Only the three clickable views are also held here, so their listeners can be
 * cleared later. The activity sets up its other click handlers itself in code.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is nulled by unbind and also marks that the bindings were already
   * cleared.
   */
  private VipCenterActivity target;

  /**
   * The three held views are second references to the clickable views, kept so that unbind can
   * remove their listeners after the activity's fields are nulled.
   */
  private View vipRelationView;

  private View svipRelationView;

  private View tvPayView;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    target.recRecharge = Utils.findRequiredViewAsType(source, R.id.rec_recharge, "field 'recRecharge'", RecyclerView.class);
    target.svipInfoRelation = Utils.findRequiredViewAsType(source, R.id.svipInfoRelation, "field 'svipInfoRelation'", RelativeLayout.class);
    target.svipImage = Utils.findRequiredViewAsType(source, R.id.svipImage, "field 'svipImage'", ImageView.class);
    // A missing or wrongly typed view throws with this description, which names both the field and
    // the onViewClicked method it feeds.
    view = Utils.findRequiredView(source, R.id.vipRelation, "field 'vipRelation' and method 'onViewClicked'");
    target.vipRelation = Utils.castView(view, R.id.vipRelation, "field 'vipRelation'", RelativeLayout.class);
    vipRelationView = view;
    // The debouncing listener drops rapid repeated clicks, so one quick double tap on a tab or on
    // the pay button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vipTv, "field 'vipTv'", TextView.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.svipRelation, "field 'svipRelation' and method 'onViewClicked'");
    target.svipRelation = Utils.castView(view, R.id.svipRelation, "field 'svipRelation'", RelativeLayout.class);
    svipRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svipTv = Utils.findRequiredViewAsType(source, R.id.svipTv, "field 'svipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svipmonth = Utils.findRequiredViewAsType(source, R.id.svipmonth, "field 'svipmonth'", TextView.class);
    target.svipPrice = Utils.findRequiredViewAsType(source, R.id.svipPrice, "field 'svipPrice'", TextView.class);
    // ygmLinear and wgmLinear are plain Views, so there is no cast and any view type with that id
    // is accepted.
    target.ygmLinear = Utils.findRequiredView(source, R.id.ygmLinear, "field 'ygmLinear'");
    target.yqmTv = Utils.findRequiredViewAsType(source, R.id.yqmTv, "field 'yqmTv'", TextView.class);
    target.yqmYqbtn = Utils.findRequiredViewAsType(source, R.id.yqmYqbtn, "field 'yqmYqbtn'", TextView.class);
    target.wgmLinear = Utils.findRequiredView(source, R.id.wgmLinear, "field 'wgmLinear'");
    target.yqmEdit = Utils.findRequiredViewAsType(source, R.id.yqmEdit, "field 'yqmEdit'", EditText.class);
    target.yqmBtnSubmit = Utils.findRequiredViewAsType(source, R.id.yqmBtnSubmit, "field 'yqmBtnSubmit'", TextView.class);
    target.cjhyInfo = Utils.findRequiredViewAsType(source, R.id.cjhyInfo, "field 'cjhyInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity release its views.
    target.recRecharge = null;
    target.svipInfoRelation = null;
    target.svipImage = null;
    target.vipRelation = null;
    target.vipTv = null;
    target.vipImage = null;
    target.svipRelation = null;
    target.svipTv = null;
    target.tvPay = null;
    target.svipmonth = null;
    target.svipPrice = null;
    target.ygmLinear = null;
    target.yqmTv = null;
    target.yqmYqbtn = null;
    target.wgmLinear = null;
    target.yqmEdit = null;
    target.yqmBtnSubmit = null;
    target.cjhyInfo = null;

    // Listeners are removed before the held references are dropped, so the views no longer lead
    // back to the activity through the anonymous listeners.
    vipRelationView.setOnClickListener(null);
    vipRelationView = null;
    svipRelationView.setOnClickListener(null);
    svipRelationView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
