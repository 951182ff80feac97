/*
 * Binds views from the MainActivity layout into the activity's fields and wires clicks on five
 * text views, then undoes all of it in unbind. The constructor looks up each required view by id
 * under the source view and casts it to the field's type. Each of the five clickable views routes
 * to target.onViewClicked and is kept in a field here so unbind can detach its listener. unbind
 * clears the activity's fields and listeners, and a second call throws.
 */
package com.mitaren.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.view.XRadioGroup;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind, and null afterwards marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnMain1View;
  private View btnVideo1View;
  private View btnMessage1View;
  private View btnShop1View;
  private View btnMe1View;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.lyContent = Utils
        .findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'",
            FrameLayout.class);
    target.btnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'btnMain'",
        RadioButton.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'",
        RadioButton.class);
    target.btnMessage = Utils
        .findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'",
            RadioButton.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'",
        RadioButton.class);
    target.btnMe = Utils.findRequiredViewAsType(source, R.id.btn_me, "field 'btnMe'",
        RadioButton.class);
    target.unread_num = Utils
        .findRequiredViewAsType(source, R.id.unread_num, "field 'unread_num'", TextView.class);
    target.rgTabBar = Utils
        .findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", XRadioGroup.class);
    // Looked up without a cast, so lines stays a plain View.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    View view;
    // The view is fetched once, then cast for the field and reused for the listener, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_main1, "field 'btnMain1' and method 'onViewClicked'");
    target.btnMain1 = Utils.castView(view, R.id.btn_main1, "field 'btnMain1'", TextView.class);
    btnMain1View = view;
    // The debouncing listener suppresses rapid repeated clicks, and all five views share
    // onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video1, "field 'btnVideo1' and method 'onViewClicked'");
    target.btnVideo1 = Utils.castView(view, R.id.btn_video1, "field 'btnVideo1'", TextView.class);
    btnVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message1, "field 'btnMessage1' and method 'onViewClicked'");
    target.btnMessage1 = Utils.castView(view, R.id.btn_message1, "field 'btnMessage1'", TextView.class);
    btnMessage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop1, "field 'btnShop1' and method 'onViewClicked'");
    target.btnShop1 = Utils.castView(view, R.id.btn_shop1, "field 'btnShop1'", TextView.class);
    btnShop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me1, "field 'btnMe1' and method 'onViewClicked'");
    target.btnMe1 = Utils.castView(view, R.id.btn_me1, "field 'btnMe1'", TextView.class);
    btnMe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unread_num1 = Utils
        .findRequiredViewAsType(source, R.id.unread_num1, "field 'unread_num1'", TextView.class);
    // Bound as a LinearLayout, unlike rgTabBar, which is an XRadioGroup.
    target.rgTabBar1 = Utils
        .findRequiredViewAsType(source, R.id.rg_tab_bar1, "field 'rgTabBar1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is cleared so the activity's fields can still
    // be nulled below.
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field first makes the guard above trip on any later call.
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.lyContent = null;
    target.btnMain = null;
    target.btnVideo = null;
    target.btnMessage = null;
    target.btnShop = null;
    target.btnMe = null;
    target.unread_num = null;
    target.rgTabBar = null;
    target.lines = null;
    target.btnMain1 = null;
    target.btnVideo1 = null;
    target.btnMessage1 = null;
    target.btnShop1 = null;
    target.btnMe1 = null;
    target.unread_num1 = null;
    target.rgTabBar1 = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener.
    btnMain1View.setOnClickListener(null);
    btnMain1View = null;
    btnVideo1View.setOnClickListener(null);
    btnVideo1View = null;
    btnMessage1View.setOnClickListener(null);
    btnMessage1View = null;
    btnShop1View.setOnClickListener(null);
    btnShop1View = null;
    btnMe1View.setOnClickListener(null);
    btnMe1View = null;
  }
}
