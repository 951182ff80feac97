/*
 * Binds the list, release button and refresh layout of a VideoFragment into its fields and
 * forwards release-button clicks to onViewClicked. unbind clears those fields and the listener,
 * and it throws if called a second time.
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

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    /**
     * Kept so that unbind can detach the release button's listener.
     */
    private View view7f090211;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the layout lacks the id.
        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
        target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
        view7f090211 = view;
        // The debouncing listener ignores repeat clicks within the same frame.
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
        VideoFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recMain = null;
        target.ivRelease = null;
        target.srlMain = null;

        view7f090211.setOnClickListener(null);
        view7f090211 = null;
    }
}
