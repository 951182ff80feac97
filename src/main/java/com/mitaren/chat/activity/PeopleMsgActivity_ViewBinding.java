/*
 * Binds the views of a PeopleMsgActivity to its fields and routes clicks on four of them to the
 * activity's onViewClicked, following the ButterKnife Unbinder contract. The constructor looks up
 * each required id in the given root and casts it where a type is named. It also keeps the four
 * clickable views in private fields so that unbind can later detach their listeners. unbind clears
 * the target's fields and then those listeners, and it may run only once per binding.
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

public class PeopleMsgActivity_ViewBinding implements Unbinder {
  private PeopleMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button after the target's own
   * field has been nulled; the next three fields serve the same purpose for their views.
   */
  private View ivBackView;

  private View editBtnView;

  private View dtRelationView;

  private View wishRelationView;

  /**
   * Uses the activity window's decor view as the root, so each bound id may sit anywhere in the
   * activity's whole window hierarchy.
   */
  public PeopleMsgActivity_ViewBinding(PeopleMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleMsgActivity_ViewBinding(final PeopleMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and this description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous debounced click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'edit_btn' and method 'onViewClicked'");
    target.edit_btn = Utils.castView(view, R.id.edit_btn, "field 'edit_btn'", ImageView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sex_bg and qrzBtn are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.sex_bg = Utils.findRequiredView(source, R.id.sex_bg, "field 'sex_bg'");
    target.tv_dt_age = Utils.findRequiredViewAsType(source, R.id.tv_dt_age, "field 'tv_dt_age'", TextView.class);
    target.sex_logo = Utils.findRequiredViewAsType(source, R.id.sex_logo, "field 'sex_logo'", ImageView.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", LinearLayout.class);
    target.vip_bg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vip_bg'", TextView.class);
    target.vip_super_bg = Utils.findRequiredViewAsType(source, R.id.vip_super_bg, "field 'vip_super_bg'", TextView.class);
    target.fensi_bg = Utils.findRequiredViewAsType(source, R.id.fensi_bg, "field 'fensi_bg'", TextView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.rvDt = Utils.findRequiredViewAsType(source, R.id.rv_dt, "field 'rvDt'", RecyclerView.class);
    target.rv_liwu = Utils.findRequiredViewAsType(source, R.id.rv_liwu, "field 'rv_liwu'", RecyclerView.class);
    target.rvWish = Utils.findRequiredViewAsType(source, R.id.rv_wish, "field 'rvWish'", RecyclerView.class);
    target.tvRealVerify = Utils.findRequiredViewAsType(source, R.id.tv_real_verify, "field 'tvRealVerify'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHeartMsg = Utils.findRequiredViewAsType(source, R.id.tv_heart_msg, "field 'tvHeartMsg'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // dtRelation and wishRelation are stored on the target as plain Views and, like the back and
    // edit buttons, send their clicks to the same onViewClicked handler with the clicked view as
    // argument.
    view = Utils.findRequiredView(source, R.id.dtRelation, "field 'dtRelation' and method 'onViewClicked'");
    target.dtRelation = view;
    dtRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishRelation, "field 'wishRelation' and method 'onViewClicked'");
    target.wishRelation = view;
    wishRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrzBtn = Utils.findRequiredView(source, R.id.qrzBtn, "field 'qrzBtn'");
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.baseInfo, "field 'baseInfo'", FlowLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleMsgActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of reaching
    // the cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing below makes any later unbind hit the guard even if a step
    // below throws.
    this.target = null;

    target.ivBack = null;
    target.edit_btn = null;
    target.sex_bg = null;
    target.tv_dt_age = null;
    target.sex_logo = null;
    target.rlLogo = null;
    target.vip_bg = null;
    target.vip_super_bg = null;
    target.fensi_bg = null;
    target.tvMeName = null;
    target.rvDt = null;
    target.rv_liwu = null;
    target.rvWish = null;
    target.tvRealVerify = null;
    target.tvId = null;
    target.tvHeartMsg = null;
    target.ivBg = null;
    target.dtRelation = null;
    target.wishRelation = null;
    target.qrzBtn = null;
    target.baseInfo = null;
    target.noData = null;

    // The listeners are detached through the private copies because the target's fields are
    // already null at this point; each anonymous listener holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    dtRelationView.setOnClickListener(null);
    dtRelationView = null;
    wishRelationView.setOnClickListener(null);
    wishRelationView = null;
  }
}
