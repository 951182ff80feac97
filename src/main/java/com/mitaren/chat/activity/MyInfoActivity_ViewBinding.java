/*
 * Copies views from MyInfoActivity's inflated layout into the activity's fields and sends clicks
 * on fourteen of them to the activity's one onViewClicked method, passing the clicked View. The
 * constructor finds each view by resource id under a root view and casts it to the field's type.
 * Views that take clicks also get a debouncing listener and are kept in this object's own fields.
 * unbind undoes all of it once: it clears the activity's fields and detaches every listener.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private MyInfoActivity target;

  /**
   * Each of these click-view fields holds a view that was given a listener. They are kept only so
   * unbind can remove that listener, and they are never written to the activity.
   */
  private View ivTouClickView;

  private View etBirthdayClickView;

  private View etXingzuoClickView;

  private View etTizhongClickView;

  private View etTixingClickView;

  private View etCityClickView;

  private View etNsrClickView;

  private View etSfgcClickView;

  private View etJsyhClickView;

  private View etSgClickView;

  private View etXlClickView;

  private View etWorkClickView;

  private View etImotionClickView;

  private View tvRegClickView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing under
   * source. Each cast throws if the view has a different type. A layout that drifts from these ids
   * therefore fails here, not later as a null field.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each view that is both a field and a click target, because that view
    // is needed twice: once cast into the field, then again to receive a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_tou, "field 'ivTou' and method 'onViewClicked'");
    // castView checks the found view against ImageViewPlus before assigning, so the layout must
    // declare a compatible class for iv_tou.
    target.ivTou = Utils.castView(view, R.id.iv_tou, "field 'ivTou'", ImageViewPlus.class);
    ivTouClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked once. The anonymous class captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view with no click handler uses the combined find-and-cast call and is not kept here,
    // because unbind only needs to null the activity's field for it.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.ivCleanPhone = Utils.findRequiredViewAsType(source, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'et_birthday' and method 'onViewClicked'");
    target.et_birthday = Utils.castView(view, R.id.et_birthday, "field 'et_birthday'", TextView.class);
    etBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_xingzuo, "field 'et_xingzuo' and method 'onViewClicked'");
    target.et_xingzuo = Utils.castView(view, R.id.et_xingzuo, "field 'et_xingzuo'", TextView.class);
    etXingzuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tizhong, "field 'et_tizhong' and method 'onViewClicked'");
    target.et_tizhong = Utils.castView(view, R.id.et_tizhong, "field 'et_tizhong'", TextView.class);
    etTizhongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tixing, "field 'et_tixing' and method 'onViewClicked'");
    target.et_tixing = Utils.castView(view, R.id.et_tixing, "field 'et_tixing'", TextView.class);
    etTixingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    etCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nsr, "field 'et_nsr' and method 'onViewClicked'");
    target.et_nsr = Utils.castView(view, R.id.et_nsr, "field 'et_nsr'", TextView.class);
    etNsrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sfgc, "field 'et_sfgc' and method 'onViewClicked'");
    target.et_sfgc = Utils.castView(view, R.id.et_sfgc, "field 'et_sfgc'", TextView.class);
    etSfgcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_jsyh, "field 'et_jsyh' and method 'onViewClicked'");
    target.et_jsyh = Utils.castView(view, R.id.et_jsyh, "field 'et_jsyh'", TextView.class);
    etJsyhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sg, "field 'et_sg' and method 'onViewClicked'");
    target.et_sg = Utils.castView(view, R.id.et_sg, "field 'et_sg'", TextView.class);
    etSgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_xl, "field 'etXl' and method 'onViewClicked'");
    target.etXl = Utils.castView(view, R.id.et_xl, "field 'etXl'", TextView.class);
    etXlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_work, "field 'etWork' and method 'onViewClicked'");
    target.etWork = Utils.castView(view, R.id.et_work, "field 'etWork'", TextView.class);
    etWorkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_imotion, "field 'etImotion' and method 'onViewClicked'");
    target.etImotion = Utils.castView(view, R.id.et_imotion, "field 'etImotion'", TextView.class);
    etImotionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etOption = Utils.findRequiredViewAsType(source, R.id.et_option, "field 'etOption'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing this.target lets the rest of the method work on
    // the activity while any later call hits the null check.
    MyInfoActivity target = this.target;
    // Example: the first unbind clears everything; a second call finds target null and throws
    // IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any use after unbind then
    // fails with NullPointerException instead of touching stale views.
    target.ivTou = null;
    target.etLoginName = null;
    target.ivCleanPhone = null;
    target.tv_sex = null;
    target.et_birthday = null;
    target.et_xingzuo = null;
    target.et_tizhong = null;
    target.et_tixing = null;
    target.etCity = null;
    target.et_nsr = null;
    target.et_sfgc = null;
    target.et_jsyh = null;
    target.et_sg = null;
    target.etXl = null;
    target.etWork = null;
    target.etImotion = null;
    target.etOption = null;
    target.tvReg = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity. The
    // fields are then nulled so this object keeps no views either.
    ivTouClickView.setOnClickListener(null);
    ivTouClickView = null;
    etBirthdayClickView.setOnClickListener(null);
    etBirthdayClickView = null;
    etXingzuoClickView.setOnClickListener(null);
    etXingzuoClickView = null;
    etTizhongClickView.setOnClickListener(null);
    etTizhongClickView = null;
    etTixingClickView.setOnClickListener(null);
    etTixingClickView = null;
    etCityClickView.setOnClickListener(null);
    etCityClickView = null;
    etNsrClickView.setOnClickListener(null);
    etNsrClickView = null;
    etSfgcClickView.setOnClickListener(null);
    etSfgcClickView = null;
    etJsyhClickView.setOnClickListener(null);
    etJsyhClickView = null;
    etSgClickView.setOnClickListener(null);
    etSgClickView = null;
    etXlClickView.setOnClickListener(null);
    etXlClickView = null;
    etWorkClickView.setOnClickListener(null);
    etWorkClickView = null;
    etImotionClickView.setOnClickListener(null);
    etImotionClickView = null;
    tvRegClickView.setOnClickListener(null);
    tvRegClickView = null;
  }
}
