/*
 * Connects PersonCenterFragment's fields to views found in its root view and routes 15 views'
 * clicks to the single onViewClicked method, which must tell them apart by view id. The
 * constructor fills the fields and attaches the listeners; unbind reverses both and may run only
 * once per instance. Every lookup is required, so a layout that lacks any of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

/**
 * Binds PersonCenterFragment's views and sends the clicks named in its @OnClick to onViewClicked.
 * The raw ids are pinned in res/values/public.xml: 2131297125 rl_logo, 2131297129 rl_vip_center
 * (bound below by name), 2131297133 rl_me_tx. rl_super_vip is not among them and gets no listener.
 */
public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private PersonCenterFragment target;

  /**
   * Each click view is kept apart from the fragment's field, so unbind can detach its listener
   * even if the fragment has overwritten or cleared that field.
   */
  private View tvSetClickView;

  private View fensiTvClickView;

  private View guanzhuTvClickView;

  private View friendTvClickView;

  private View llFriendsClickView;

  private View rlVipCenterClickView;

  private View personInfoClickView;

  private View detailLinearClickView;

  private View llChongzhiClickView;

  private View llWalletClickView;

  private View llLookmeClickView;

  private View personBzhfkClickView;

  /**
   * Views reached only by raw id; they hold no fragment field and are kept only so their listeners
   * can be detached later.
   */
  private View view2131297125;

  private View view2131297133;

  private View llKefuClickView;

  /**
   * Finds each view in source and throws IllegalStateException with the given description if an id
   * is missing or a cast fails, so either all bindings succeed or the constructor fails.
   */
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while its field, its listener field
    // and its listener are set.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for fields that
    // are not click targets.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageViewPlus.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    // Kept as a plain View, so no cast is needed and any view type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = view;
    tvSetClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending on the main thread, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked receives the same view that was found
        // here.
        target.onViewClicked(p0);
      }
    });
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fensiTv, "field 'fensiTv' and method 'onViewClicked'");
    // castView checks the found view against TextView; a different widget type for this id fails
    // here instead of at first use.
    target.fensiTv = Utils.castView(view, R.id.fensiTv, "field 'fensiTv'", TextView.class);
    fensiTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhuTv, "field 'guanzhuTv' and method 'onViewClicked'");
    target.guanzhuTv = Utils.castView(view, R.id.guanzhuTv, "field 'guanzhuTv'", TextView.class);
    guanzhuTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendTv, "field 'friendTv' and method 'onViewClicked'");
    target.friendTv = Utils.castView(view, R.id.friendTv, "field 'friendTv'", TextView.class);
    friendTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dt_age = Utils.findRequiredViewAsType(source, R.id.tv_dt_age, "field 'tv_dt_age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friends, "field 'llFriends' and method 'onViewClicked'");
    // Cast to TextView, so the ll_friends view must be a TextView or a subclass of it.
    target.llFriends = Utils.castView(view, R.id.ll_friends, "field 'llFriends'", TextView.class);
    llFriendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_center, "field 'rlVipCenter' and method 'onViewClicked'");
    target.rlVipCenter = view;
    rlVipCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSuperVip = Utils.findRequiredView(source, R.id.rl_super_vip, "field 'rlSuperVip'");
    view = Utils.findRequiredView(source, R.id.person_info, "field 'person_info' and method 'onViewClicked'");
    target.person_info = view;
    personInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.vip_super_bg = Utils.findRequiredViewAsType(source, R.id.vip_super_bg, "field 'vip_super_bg'", TextView.class);
    // Bound without a cast, so any view type is accepted for sex_bg.
    target.sex_bg = Utils.findRequiredView(source, R.id.sex_bg, "field 'sex_bg'");
    target.sex_logo = Utils.findRequiredViewAsType(source, R.id.sex_logo, "field 'sex_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detailLinear, "field 'detailLinear' and method 'onViewClicked'");
    target.detailLinear = view;
    detailLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chongzhi, "field 'll_chongzhi' and method 'onViewClicked'");
    target.ll_chongzhi = view;
    llChongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'll_wallet' and method 'onViewClicked'");
    target.ll_wallet = view;
    llWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookme, "field 'll_lookme' and method 'onViewClicked'");
    target.ll_lookme = view;
    llLookmeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bzhfk, "field 'person_bzhfk' and method 'onViewClicked'");
    target.person_bzhfk = view;
    personBzhfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found by raw id rather than by an R.id constant; the description names no field, so only the
    // listener is bound.
    view = Utils.findRequiredView(source, 2131297133, "method 'onViewClicked'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297125, "method 'onViewClicked'");
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_kefu is only a click target; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    llKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared first, so a second call fails at
    // the check below and the rest of unbind runs once.
    PersonCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be released along with the layout; any
    // use of them after unbind meets null.
    target.ivLogo = null;
    target.tvMeName = null;
    target.tvSet = null;
    target.user_id = null;
    target.fensiTv = null;
    target.guanzhuTv = null;
    target.friendTv = null;
    target.tv_dt_age = null;
    target.llFriends = null;
    target.rlVipCenter = null;
    target.rlSuperVip = null;
    target.person_info = null;
    target.tvVip = null;
    target.vip_super_bg = null;
    target.sex_bg = null;
    target.sex_logo = null;
    target.detailLinear = null;
    target.ll_chongzhi = null;
    target.ll_wallet = null;
    target.ll_lookme = null;
    target.person_bzhfk = null;

    // Each listener captures target, so detaching it stops the views from holding the fragment; a
    // later tap on these views does nothing.
    tvSetClickView.setOnClickListener(null);
    tvSetClickView = null;
    fensiTvClickView.setOnClickListener(null);
    fensiTvClickView = null;
    guanzhuTvClickView.setOnClickListener(null);
    guanzhuTvClickView = null;
    friendTvClickView.setOnClickListener(null);
    friendTvClickView = null;
    llFriendsClickView.setOnClickListener(null);
    llFriendsClickView = null;
    rlVipCenterClickView.setOnClickListener(null);
    rlVipCenterClickView = null;
    personInfoClickView.setOnClickListener(null);
    personInfoClickView = null;
    detailLinearClickView.setOnClickListener(null);
    detailLinearClickView = null;
    llChongzhiClickView.setOnClickListener(null);
    llChongzhiClickView = null;
    llWalletClickView.setOnClickListener(null);
    llWalletClickView = null;
    llLookmeClickView.setOnClickListener(null);
    llLookmeClickView = null;
    personBzhfkClickView.setOnClickListener(null);
    personBzhfkClickView = null;
    // The raw-id views are detached in the same way as the named ones.
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    llKefuClickView.setOnClickListener(null);
    llKefuClickView = null;
  }
}
