/*
 * Fills DetailActivity's mRecyclerView and refreshView from the views with ids rec_main and
 * srl_all. It nulls both again in unbind, so the activity stops holding them.
 */
package com.mitaren.chat.activity.vedio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches the window's decor view, so the content view must already be set. A missing view,
    // or one of the wrong type, makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Clearing target first means a repeated unbind fails here rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshView = null;
  }
}
