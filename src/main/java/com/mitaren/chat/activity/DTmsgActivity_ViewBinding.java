/*
 * Connects DTmsgActivity's view fields to the views in its layout and sends clicks on seven of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id under the source view and stores it in the matching activity field. For each clickable
 * view it also keeps its own reference, so that unbind can later detach the listener. unbind
 * undoes all of this and may run only once: it nulls every activity field it set, then removes the
 * seven click listeners.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.utils.FriendsCircleImageLayout;
import com.mitaren.chat.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DTmsgActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private DTmsgActivity target;

  /**
   * Each bound...View field holds a view that was given a click listener, so unbind can remove
   * that listener; the seven fields match the seven listeners set in the constructor.
   */
  private View boundBackBtnView;

  private View boundIvLogoView;

  private View boundTvSayHelloView;

  private View boundZanLinearView;

  private View boundPlLinearView;

  private View boundShareBtnView;

  private View boundTvSendMessageView;

  public DTmsgActivity_ViewBinding(DTmsgActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public DTmsgActivity_ViewBinding(final DTmsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    boundBackBtnView = view;
    // Every listener here calls the same target.onViewClicked, so that method must tell the seven
    // views apart by id. DebouncingOnClickListener drops further clicks until its posted reset
    // runs, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageViewPlus.class);
    boundIvLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and type-checked; findRequiredViewAsType
    // fails if the view is not of the given class.
    target.tvDtName = Utils.findRequiredViewAsType(source, R.id.tv_dt_name, "field 'tvDtName'", TextView.class);
    // sex_bg is stored as a plain View, so no cast is checked.
    target.sex_bg = Utils.findRequiredView(source, R.id.sex_bg, "field 'sex_bg'");
    target.sex_logo = Utils.findRequiredViewAsType(source, R.id.sex_logo, "field 'sex_logo'", ImageView.class);
    target.tvDtAge = Utils.findRequiredViewAsType(source, R.id.tv_dt_age, "field 'tvDtAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "field 'tvSayHello' and method 'onViewClicked'");
    target.tvSayHello = Utils.castView(view, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    boundTvSayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zl_num = Utils.findRequiredViewAsType(source, R.id.tv_zl_num, "field 'tv_zl_num'", TextView.class);
    target.tvDtDesc = Utils.findRequiredViewAsType(source, R.id.tv_dt_desc, "field 'tvDtDesc'", TextView.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circleLayout'", FriendsCircleImageLayout.class);
    target.zanLogo = Utils.findRequiredViewAsType(source, R.id.zanLogo, "field 'zanLogo'", ImageView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zanNum, "field 'zanNum'", TextView.class);
    // The zanLinear view is stored in the field tvDtZan as a plain View, not a TextView, and its
    // clicks still go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.zanLinear, "field 'tvDtZan' and method 'onViewClicked'");
    target.tvDtZan = view;
    boundZanLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plNum = Utils.findRequiredViewAsType(source, R.id.plNum, "field 'plNum'", TextView.class);
    // Like zanLinear, plLinear is kept as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.plLinear, "field 'plLinear' and method 'onViewClicked'");
    target.plLinear = view;
    boundPlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    boundShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recComment = Utils.findRequiredViewAsType(source, R.id.rec_comment, "field 'recComment'", RecyclerView.class);
    target.ivNone = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'ivNone'", ImageView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    boundTvSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.vip_bg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vip_bg'", TextView.class);
    target.vip_super_bg = Utils.findRequiredViewAsType(source, R.id.vip_super_bg, "field 'vip_super_bg'", TextView.class);
    target.time_address_look = Utils.findRequiredViewAsType(source, R.id.time_address_look, "field 'time_address_look'", TextView.class);
  }

  @Override
  public void unbind() {
    DTmsgActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.ivLogo = null;
    target.tvDtName = null;
    target.sex_bg = null;
    target.sex_logo = null;
    target.tvDtAge = null;
    target.tvSayHello = null;
    target.tv_zl_num = null;
    target.tvDtDesc = null;
    target.circleLayout = null;
    target.zanLogo = null;
    target.zanNum = null;
    target.tvDtZan = null;
    target.plNum = null;
    target.plLinear = null;
    target.shareBtn = null;
    target.recComment = null;
    target.ivNone = null;
    target.srlMain = null;
    target.etInput = null;
    target.tvSendMessage = null;
    target.nsv = null;
    target.vip_bg = null;
    target.vip_super_bg = null;
    target.time_address_look = null;

    // Only the seven clickable views need this step; the other bound views never had a listener
    // set.
    boundBackBtnView.setOnClickListener(null);
    boundBackBtnView = null;
    boundIvLogoView.setOnClickListener(null);
    boundIvLogoView = null;
    boundTvSayHelloView.setOnClickListener(null);
    boundTvSayHelloView = null;
    boundZanLinearView.setOnClickListener(null);
    boundZanLinearView = null;
    boundPlLinearView.setOnClickListener(null);
    boundPlLinearView = null;
    boundShareBtnView.setOnClickListener(null);
    boundShareBtnView = null;
    boundTvSendMessageView.setOnClickListener(null);
    boundTvSendMessageView = null;
  }
}
