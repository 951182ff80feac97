/*
 * Connects GuanZhuPushMsgActivity's list, empty-state image and refresh layout fields to views
 * found by id, and nulls them again in unbind.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuanZhuPushMsgActivity_ViewBinding implements Unbinder {
    private GuanZhuPushMsgActivity target;

    public GuanZhuPushMsgActivity_ViewBinding(GuanZhuPushMsgActivity target) {
        // Uses the window's decor view as the source, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public GuanZhuPushMsgActivity_ViewBinding(GuanZhuPushMsgActivity target, View source) {
        this.target = target;

        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
        target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GuanZhuPushMsgActivity target = this.target;
        // Because target is cleared right after this check, unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recMain = null;
        target.none = null;
        target.srlAll = null;
    }
}
