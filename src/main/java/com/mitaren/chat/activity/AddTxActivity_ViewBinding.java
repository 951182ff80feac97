/*
 * Attaches AddTxActivity's three EditText fields to their layout views by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it only works once
 * the layout is set. unbind works once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class AddTxActivity_ViewBinding implements Unbinder {
  private AddTxActivity target;

  public AddTxActivity_ViewBinding(AddTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTxActivity_ViewBinding(AddTxActivity target, View source) {
    this.target = target;

    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'etAliName'", EditText.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddTxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail fast instead of nulling the
    // fields twice.
    this.target = null;

    target.etTrueName = null;
    target.etAliName = null;
    target.etLoginName = null;
  }
}
