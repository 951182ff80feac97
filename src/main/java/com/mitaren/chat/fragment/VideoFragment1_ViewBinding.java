/*
 * Connects the views of a VideoFragment1 layout to its fields and routes clicks on the release and
 * ranking buttons to onViewClicked. The constructor looks up each required view in source and
 * attaches click listeners. unbind reverses this by clearing the fields and the listeners, and it
 * can be called only once.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment1_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private VideoFragment1 target;

    /**
     * Keeps each clickable view so that unbind can detach its listener after the fragment's fields
     * are cleared.
     */
    private View view7f090211;
    private View view7f09020a;

    public VideoFragment1_ViewBinding(final VideoFragment1 target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls fail with the quoted description if the layout lacks the id,
        // so a missing view shows up at bind time.
        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
        target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
        view7f090211 = view;
        // DebouncingOnClickListener ignores repeat clicks that land in the same frame before
        // passing the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_paihangbang, "field 'iv_paihangbang' and method 'onViewClicked'");
        target.iv_paihangbang = Utils.castView(view, R.id.iv_paihangbang, "field 'iv_paihangbang'", ImageView.class);
        view7f09020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'srlMain'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoFragment1 target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recMain = null;
        target.ivRelease = null;
        target.iv_paihangbang = null;
        target.srlMain = null;

        // Listeners are removed so that these views no longer call into the fragment after
        // unbinding.
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
    }
}
