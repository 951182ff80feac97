/*
 * Connects KeFuActivity's RecyclerView field to the view found by id and nulls it again in unbind.
 */
package com.mitaren.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class KeFuActivity_ViewBinding implements Unbinder {
    private KeFuActivity target;

    public KeFuActivity_ViewBinding(KeFuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KeFuActivity_ViewBinding(KeFuActivity target, View source) {
        this.target = target;

        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KeFuActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recMain = null;
    }
}
