/*
 * Binds MyVedioActivity1's recycler view and refresh layout from its inflated layout into the
 * activity's fields, and clears them on unbind; neither view gets a listener.
 */
package com.mitaren.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVedioActivity1_ViewBinding implements Unbinder {
    private MyVedioActivity1 target;

    /**
     * Looks views up under the window's decor view, so the activity's content view must already be
     * set.
     */
    public MyVedioActivity1_ViewBinding(MyVedioActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVedioActivity1_ViewBinding(MyVedioActivity1 target, View source) {
        this.target = target;

        // Throws IllegalStateException if rec_main or srl_all is missing or has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyVedioActivity1 target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshView = null;
    }
}
