/*
 * Binds the views of OtherPeopleMsgActivity's layout to the activity's fields and routes seven
 * views' clicks to its onViewClicked(View). The constructor looks up every id under the source
 * view and assigns the results to the target. Twenty-six results go into target fields, and seven
 * views also get a click listener. unbind() reverses this: it nulls each target field and detaches
 * each listener. It may run only once per binding, because a second call finds target already null
 * and throws.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.utils.FlowLayout;

public class OtherPeopleMsgActivity_ViewBinding implements Unbinder {
  private OtherPeopleMsgActivity target;

  /**
   * Each bound clickable view is also kept in its own field, so that unbind() can remove its
   * listener after the target's fields are cleared.
   */
  private View ivBackClickView;

  private View tvSayHelloClickView;

  private View gzLinearClickView;

  private View tvFastClickView;

  private View dtRelationClickView;

  private View wishRelationClickView;

  private View talkLinearClickView;

  public OtherPeopleMsgActivity_ViewBinding(OtherPeopleMsgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set. ButterKnife's findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public OtherPeopleMsgActivity_ViewBinding(final OtherPeopleMsgActivity target, View source) {
    this.target = target;

    View view;
    // The single local view is reused for every clickable lookup. The quoted description names the
    // field and method, and it only shows up in the exception text when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores a further click until the one in progress has been
    // handled. Every clickable view here forwards to the same onViewClicked, which tells them
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sex_bg is bound as a plain View with no cast, unlike the typed lookups that follow. A wrong
    // view type there would fail in findRequiredViewAsType.
    target.sex_bg = Utils.findRequiredView(source, R.id.sex_bg, "field 'sex_bg'");
    target.tv_dt_age = Utils.findRequiredViewAsType(source, R.id.tv_dt_age, "field 'tv_dt_age'", TextView.class);
    target.sex_logo = Utils.findRequiredViewAsType(source, R.id.sex_logo, "field 'sex_logo'", ImageView.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", LinearLayout.class);
    target.vip_bg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vip_bg'", TextView.class);
    target.vip_super_bg = Utils.findRequiredViewAsType(source, R.id.vip_super_bg, "field 'vip_super_bg'", TextView.class);
    target.fensi_bg = Utils.findRequiredViewAsType(source, R.id.fensi_bg, "field 'fensi_bg'", TextView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvWishMoney = Utils.findRequiredViewAsType(source, R.id.tv_wish_money, "field 'tvWishMoney'", TextView.class);
    target.rvDt = Utils.findRequiredViewAsType(source, R.id.rv_dt, "field 'rvDt'", RecyclerView.class);
    target.rv_liwu = Utils.findRequiredViewAsType(source, R.id.rv_liwu, "field 'rv_liwu'", RecyclerView.class);
    target.rvWish = Utils.findRequiredViewAsType(source, R.id.rv_wish, "field 'rvWish'", RecyclerView.class);
    target.tvRealVerify = Utils.findRequiredViewAsType(source, R.id.tv_real_verify, "field 'tvRealVerify'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHeartMsg = Utils.findRequiredViewAsType(source, R.id.tv_heart_msg, "field 'tvHeartMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "field 'tvSayHello' and method 'onViewClicked'");
    target.tvSayHello = Utils.castView(view, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    tvSayHelloClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gz_linear, "field 'gz_linear' and method 'onViewClicked'");
    // gz_linear needs no cast, so the looked-up view is stored as it is and also kept for listener
    // removal.
    target.gz_linear = view;
    gzLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gz_image = Utils.findRequiredViewAsType(source, R.id.gz_image, "field 'gz_image'", ImageView.class);
    target.tvCollOther = Utils.findRequiredViewAsType(source, R.id.tv_coll_other, "field 'tvCollOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fast, "field 'tvFast' and method 'onViewClicked'");
    target.tvFast = Utils.castView(view, R.id.tv_fast, "field 'tvFast'", TextView.class);
    tvFastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dtRelation, "field 'dtRelation' and method 'onViewClicked'");
    target.dtRelation = view;
    dtRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishRelation, "field 'wishRelation' and method 'onViewClicked'");
    target.wishRelation = view;
    wishRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.baseInfo, "field 'baseInfo'", FlowLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    // talk_linear gets a click handler but no target field, so unbind() only detaches its listener
    // and nulls nothing on the activity for it.
    view = Utils.findRequiredView(source, R.id.talk_linear, "method 'onViewClicked'");
    talkLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherPeopleMsgActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, and the local copy keeps the rest of
    // this method working.
    this.target = null;

    target.ivBack = null;
    target.sex_bg = null;
    target.tv_dt_age = null;
    target.sex_logo = null;
    target.rlLogo = null;
    target.vip_bg = null;
    target.vip_super_bg = null;
    target.fensi_bg = null;
    target.tvMeName = null;
    target.tvWishMoney = null;
    target.rvDt = null;
    target.rv_liwu = null;
    target.rvWish = null;
    target.tvRealVerify = null;
    target.tvId = null;
    target.tvHeartMsg = null;
    target.tvSayHello = null;
    target.gz_linear = null;
    target.gz_image = null;
    target.tvCollOther = null;
    target.tvFast = null;
    target.ivBg = null;
    target.dtRelation = null;
    target.wishRelation = null;
    target.baseInfo = null;
    target.noData = null;

    // Listeners are removed after the fields are nulled. This works because the click views are
    // held separately in this binding and not read back from the target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSayHelloClickView.setOnClickListener(null);
    tvSayHelloClickView = null;
    gzLinearClickView.setOnClickListener(null);
    gzLinearClickView = null;
    tvFastClickView.setOnClickListener(null);
    tvFastClickView = null;
    dtRelationClickView.setOnClickListener(null);
    dtRelationClickView = null;
    wishRelationClickView.setOnClickListener(null);
    wishRelationClickView = null;
    talkLinearClickView.setOnClickListener(null);
    talkLinearClickView = null;
  }
}
