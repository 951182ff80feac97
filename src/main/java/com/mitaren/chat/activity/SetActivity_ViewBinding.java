/*
 * Butterknife view binding for SetActivity. The constructor looks up each annotated view in the
 * given root and assigns it to the activity's field. For the nine clickable ids it also attaches a
 * debouncing listener that forwards to onViewClicked, and it keeps those views in the bound
 * fields. unbind nulls the activity's fields and detaches those listeners, and it can succeed only
 * once per binding object. A required view missing from the layout makes the constructor throw,
 * with the description string passed to Utils in the message.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been released.
   */
  private SetActivity target;

  /**
   * Views that received a click listener, kept so that unbind can detach the listener after the
   * activity's fields are nulled.
   */
  private View boundTvEditView;
  private View boundRlRealVerifyView;
  private View boundLtsfStatusView;
  private View boundBingMobileView;
  private View boundSmtpStatusView;
  private View boundGywmLinearView;
  private View boundYhxyLinearView;
  private View boundYszcLinearView;
  private View boundVersionLinearView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and it appears in the exception if the id
    // is missing or has the wrong view type.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    boundTvEditView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open two dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step, and they get no bound
    // field.
    target.tvVerifyStatusRight = Utils.findRequiredViewAsType(source, R.id.tv_verify_status_right, "field 'tvVerifyStatusRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_verify, "field 'rlRealVerify' and method 'onViewClicked'");
    target.rlRealVerify = view;
    boundRlRealVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJbNum = Utils.findRequiredViewAsType(source, R.id.tv_jb_num, "field 'tvJbNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ltsf_status, "field 'ltsf_status' and method 'onViewClicked'");
    target.ltsf_status = Utils.castView(view, R.id.ltsf_status, "field 'ltsf_status'", ImageView.class);
    boundLtsfStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bing_mobile, "field 'bing_mobile' and method 'onViewClicked'");
    target.bing_mobile = view;
    boundBingMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobile_status = Utils.findRequiredViewAsType(source, R.id.mobile_status, "field 'mobile_status'", TextView.class);
    // Plain View fields need no cast, so the found view is assigned directly.
    target.rlChat = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat'");
    target.rl_chat_line = Utils.findRequiredView(source, R.id.rl_chat_line, "field 'rl_chat_line'");
    target.tvSmNum = Utils.findRequiredViewAsType(source, R.id.tv_sm_num, "field 'tvSmNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smtp_status, "field 'smtp_status' and method 'onViewClicked'");
    target.smtp_status = Utils.castView(view, R.id.smtp_status, "field 'smtp_status'", ImageView.class);
    boundSmtpStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSi = Utils.findRequiredView(source, R.id.rl_si, "field 'rlSi'");
    target.rl_si_line = Utils.findRequiredView(source, R.id.rl_si_line, "field 'rl_si_line'");
    view = Utils.findRequiredView(source, R.id.gywm_linear, "field 'gywm_linear' and method 'onViewClicked'");
    target.gywm_linear = view;
    boundGywmLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_linear, "field 'yhxy_linear' and method 'onViewClicked'");
    target.yhxy_linear = view;
    boundYhxyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_linear, "field 'yszc_linear' and method 'onViewClicked'");
    target.yszc_linear = view;
    boundYszcLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_linear, "field 'version_linear' and method 'onViewClicked'");
    target.version_linear = view;
    boundVersionLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call is caught by the check above.
    this.target = null;

    target.tvEdit = null;
    target.tvVerifyStatusRight = null;
    target.rlRealVerify = null;
    target.tvJbNum = null;
    target.ltsf_status = null;
    target.bing_mobile = null;
    target.mobile_status = null;
    target.rlChat = null;
    target.rl_chat_line = null;
    target.tvSmNum = null;
    target.smtp_status = null;
    target.rlSi = null;
    target.rl_si_line = null;
    target.gywm_linear = null;
    target.yhxy_linear = null;
    target.yszc_linear = null;
    target.version_linear = null;
    target.tv_version = null;

    // Removing each listener drops its captured reference to the activity, which otherwise would
    // stay reachable through the view.
    boundTvEditView.setOnClickListener(null);
    boundTvEditView = null;
    boundRlRealVerifyView.setOnClickListener(null);
    boundRlRealVerifyView = null;
    boundLtsfStatusView.setOnClickListener(null);
    boundLtsfStatusView = null;
    boundBingMobileView.setOnClickListener(null);
    boundBingMobileView = null;
    boundSmtpStatusView.setOnClickListener(null);
    boundSmtpStatusView = null;
    boundGywmLinearView.setOnClickListener(null);
    boundGywmLinearView = null;
    boundYhxyLinearView.setOnClickListener(null);
    boundYhxyLinearView = null;
    boundYszcLinearView.setOnClickListener(null);
    boundYszcLinearView = null;
    boundVersionLinearView.setOnClickListener(null);
    boundVersionLinearView = null;
  }
}
