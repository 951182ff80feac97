/*
 * Sets and clears the three view fields of DTFragment for ButterKnife. The constructor finds each
 * id in the inflated view and assigns it to its field, failing if a view is missing or of the
 * wrong type; unbind nulls them again.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DTFragment_ViewBinding implements Unbinder {
    private DTFragment target;

    public DTFragment_ViewBinding(DTFragment target, View source) {
        this.target = target;

        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", ImageView.class);
        target.srlAll = Utils.findRequiredViewAsType(source, R.id.srl_all, "field 'srlAll'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DTFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recMain = null;
        target.none = null;
        target.srlAll = null;
    }
}
