/*
 * Binds the WishMsgActivity's layout views to its fields, wires five of them to the activity's
 * shared click handler, and undoes both on unbind. The constructor must run after the activity's
 * content is in place, since every lookup is required and fails when the id is absent from the
 * tree. Views that get listeners are also kept in private fields so unbind can detach those
 * listeners. unbind nulls the target first, so it works only once.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WishMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private WishMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds the same view under
   * backBtn.
   */
  private View backBtnView;

  private View ivLogoView;

  private View ivShareView;

  private View circleLayoutView;

  private View tvWishGoView;

  public WishMsgActivity_ViewBinding(WishMsgActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public WishMsgActivity_ViewBinding(final WishMsgActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception text if the id is not found.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debounced listener, so a burst of taps is collapsed rather than each one being delivered.
    // All five clickable views call the same onViewClicked, which therefore has to tell them apart
    // by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageViewPlus.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDtName = Utils.findRequiredViewAsType(source, R.id.tv_dt_name, "field 'tvDtName'", TextView.class);
    // sex_bg is stored as a plain View with no cast, so a view of any class with this id is
    // accepted.
    target.sex_bg = Utils.findRequiredView(source, R.id.sex_bg, "field 'sex_bg'");
    target.sex_logo = Utils.findRequiredViewAsType(source, R.id.sex_logo, "field 'sex_logo'", ImageView.class);
    target.tvDtAge = Utils.findRequiredViewAsType(source, R.id.tv_dt_age, "field 'tvDtAge'", TextView.class);
    target.vip_bg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vip_bg'", TextView.class);
    target.vip_super_bg = Utils.findRequiredViewAsType(source, R.id.vip_super_bg, "field 'vip_super_bg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    // Also bound without a cast; the clickable view itself becomes the field value.
    target.iv_share = view;
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wish_finish = Utils.findRequiredViewAsType(source, R.id.tv_wish_finish, "field 'tv_wish_finish'", ImageView.class);
    target.tvWishDesc = Utils.findRequiredViewAsType(source, R.id.tv_wish_desc, "field 'tvWishDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_layout, "field 'circleLayout' and method 'onViewClicked'");
    // castView throws unless the view with this id is an ImageView.
    target.circleLayout = Utils.castView(view, R.id.circle_layout, "field 'circleLayout'", ImageView.class);
    circleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wish_go, "field 'tvWishGo' and method 'onViewClicked'");
    target.tvWishGo = Utils.castView(view, R.id.tv_wish_go, "field 'tvWishGo'", TextView.class);
    tvWishGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWishTime = Utils.findRequiredViewAsType(source, R.id.tv_wish_time, "field 'tvWishTime'", TextView.class);
    target.recRecord = Utils.findRequiredViewAsType(source, R.id.rec_record, "field 'recRecord'", RecyclerView.class);
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    target.srlWish = Utils.findRequiredViewAsType(source, R.id.srl_wish, "field 'srlWish'", SmartRefreshLayout.class);
    target.tvZlNum = Utils.findRequiredViewAsType(source, R.id.tv_zl_num, "field 'tvZlNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WishMsgActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.ivLogo = null;
    target.tvDtName = null;
    target.sex_bg = null;
    target.sex_logo = null;
    target.tvDtAge = null;
    target.vip_bg = null;
    target.vip_super_bg = null;
    target.iv_share = null;
    target.tv_wish_finish = null;
    target.tvWishDesc = null;
    target.circleLayout = null;
    target.tvWishGo = null;
    target.tvWishTime = null;
    target.recRecord = null;
    target.ivNone = null;
    target.srlWish = null;
    target.tvZlNum = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable through the listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    circleLayoutView.setOnClickListener(null);
    circleLayoutView = null;
    tvWishGoView.setOnClickListener(null);
    tvWishGoView = null;
  }
}
