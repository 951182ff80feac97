/*
 * ButterKnife.bind instantiates this class for LiuShuiQingDanFragment, passing the inflated root.
 * The constructor looks up the search field, recycler, placeholder and refresh layout by id and
 * assigns them to the fragment; a missing view makes the lookup fail. unbind sets those fields
 * back to null and drops the target reference.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiuShuiQingDanFragment_ViewBinding implements Unbinder {
  private LiuShuiQingDanFragment target;

  public LiuShuiQingDanFragment_ViewBinding(LiuShuiQingDanFragment target, View source) {
    this.target = target;

    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbarSearch'", EditText.class);
    target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
    target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiuShuiQingDanFragment target = this.target;
    // The target was cleared by an earlier unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearch = null;
    target.recMain = null;
    target.none = null;
    target.srlAll = null;
  }
}
