/*
 * Finds WishActivity's five views and stores them in its fields, and connects the return and
 * release icons to its onViewClicked. unbind reverses this once. The two clickable views are also
 * kept in private fields so their listeners can be removed on unbind.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.R;

public class WishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null here to detect a repeated call.
     */
    private WishActivity target;

    private View view7f090212;

    private View view7f090211;

    /**
     * Searches from the window's decor view, so setContentView must have run first or the required
     * lookups throw.
     */
    public WishActivity_ViewBinding(WishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WishActivity_ViewBinding(final WishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if its id is missing or has the wrong type,
        // which aborts the binding.
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
        target.vpWish = Utils.findRequiredViewAsType(source, R.id.vp_wish, "field 'vpWish'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_return, "field 'ivBack'", ImageView.class);
        view7f090212 = view;
        // Both listeners call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
        target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stlWish = Utils.findRequiredViewAsType(source, R.id.stl_wish, "field 'stlWish'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        WishActivity target = this.target;
        // Throws on a second unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCenter = null;
        target.vpWish = null;
        target.ivBack = null;
        target.ivRelease = null;
        target.stlWish = null;

        // Detaching the listeners ends each view's hold on the activity through its anonymous
        // listener.
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
    }
}
