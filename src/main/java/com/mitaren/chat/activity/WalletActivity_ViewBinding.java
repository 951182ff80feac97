/*
 * Finds the wallet screen's views, stores them in WalletActivity's fields, and sends clicks from
 * eleven of them to its single onViewClicked method. unbind undoes both. The two-argument
 * constructor looks up each view under the given root view and assigns it to the matching target
 * field. It also keeps each clickable view in a private field so that unbind can later detach that
 * view's listener. The shared state is the target and those private view fields. unbind clears the
 * target's fields first, then the listeners, and it may run only once per binding object.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.view.ImageViewPlus;

/**
 * Implements Unbinder, so the owner releases all of these bindings with one call to unbind.
 */
public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind. unbind treats null here as a sign of a second
     * call and throws.
     */
    private WalletActivity target;

    /**
     * This field and the ten View fields after it each hold one clickable view that got a
     * listener. They exist only so that unbind can call setOnClickListener(null) on those same
     * instances.
     */
    private View view7f090461;

    private View view7f0901ba;

    private View view7f09055f;

    private View view7f09057a;

    private View view7f090572;

    private View view7f090564;

    private View view7f0903fc;

    private View view7f0904ef;

    private View view7f0901e2;

    private View view7f0901e1;

    private View view7f0901e3;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     * Otherwise every required lookup fails.
     */
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        // Stored before any lookup so that unbind later knows which activity's fields to clear.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong type, and the message names the field from the description string. A failure
        // here aborts the constructor and leaves the fields bound before it in place.
        target.goldMoney = Utils.findRequiredViewAsType(source, R.id.goldMoney, "field 'goldMoney'", TextView.class);
        // Clickable views are fetched untyped first. This lets the same instance be cast for its
        // field, remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tixianNoteBtn, "field 'tixianNoteBtn' and method 'onViewClicked'");
        target.tixianNoteBtn = Utils.castView(view, R.id.tixianNoteBtn, "field 'tixianNoteBtn'", TextView.class);
        view7f090461 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable
        // is still pending on the main thread, so a fast double tap calls onViewClicked once. The
        // clicked view is passed through, so the handler can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hongbaoMoney = Utils.findRequiredViewAsType(source, R.id.hongbaoMoney, "field 'hongbaoMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hongbaoShare, "field 'hongbaoShare' and method 'onViewClicked'");
        // No cast here because the field is a plain View, so any view type under this id is
        // accepted.
        target.hongbaoShare = view;
        view7f0901ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // wxRelation and zfbRelation, like the other ...Relation views, are stored as plain View
        // and routed to the click handler. Their ImageView siblings get no listener.
        view = Utils.findRequiredView(source, R.id.wxRelation, "field 'wxRelation' and method 'onViewClicked'");
        target.wxRelation = view;
        view7f09055f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wxImage = Utils.findRequiredViewAsType(source, R.id.wxImage, "field 'wxImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.zfbRelation, "field 'zfbRelation' and method 'onViewClicked'");
        target.zfbRelation = view;
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zfbImage = Utils.findRequiredViewAsType(source, R.id.zfbImage, "field 'zfbImage'", ImageView.class);
        target.ywjjLabel = Utils.findRequiredViewAsType(source, R.id.ywjjLabel, "field 'ywjjLabel'", TextView.class);
        target.ywjjMoney = Utils.findRequiredViewAsType(source, R.id.ywjjMoney, "field 'ywjjMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ywjjRelation, "field 'ywjjRelation' and method 'onViewClicked'");
        target.ywjjRelation = view;
        view7f090572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ywjjTxMoney = Utils.findRequiredViewAsType(source, R.id.ywjjTxMoney, "field 'ywjjTxMoney'", TextView.class);
        target.ywjjImage = Utils.findRequiredViewAsType(source, R.id.ywjjImage, "field 'ywjjImage'", ImageView.class);
        target.xrhbLabel = Utils.findRequiredViewAsType(source, R.id.xrhbLabel, "field 'xrhbLabel'", TextView.class);
        target.xrhbMoney = Utils.findRequiredViewAsType(source, R.id.xrhbMoney, "field 'xrhbMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xrhbRelation, "field 'xrhbRelation' and method 'onViewClicked'");
        target.xrhbRelation = view;
        view7f090564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xrhbtxMoney = Utils.findRequiredViewAsType(source, R.id.xrhbtxMoney, "field 'xrhbtxMoney'", TextView.class);
        target.xrhbImage = Utils.findRequiredViewAsType(source, R.id.xrhbImage, "field 'xrhbImage'", ImageView.class);
        target.svipLabel = Utils.findRequiredViewAsType(source, R.id.svipLabel, "field 'svipLabel'", TextView.class);
        target.svipMoney = Utils.findRequiredViewAsType(source, R.id.svipMoney, "field 'svipMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.svipRelation, "field 'svipRelation' and method 'onViewClicked'");
        target.svipRelation = view;
        view7f0903fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.svipTxMoney = Utils.findRequiredViewAsType(source, R.id.svipTxMoney, "field 'svipTxMoney'", TextView.class);
        target.svipImage = Utils.findRequiredViewAsType(source, R.id.svipImage, "field 'svipImage'", ImageView.class);
        // recMain must be a RecyclerView. This binding stores only the reference and sets no
        // adapter or layout manager.
        target.recMain = Utils.findRequiredViewAsType(source, R.id.rec_main, "field 'recMain'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian' and method 'onViewClicked'");
        target.tv_tixian = Utils.castView(view, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
        view7f0904ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goldLabel = Utils.findRequiredViewAsType(source, R.id.goldLabel, "field 'goldLabel'", TextView.class);
        // cgtxView is bound as a plain View with no listener, so it has no private field and
        // nothing to detach in unbind.
        target.cgtxView = Utils.findRequiredView(source, R.id.cgtxView, "field 'cgtxView'");
        target.cgtxTitle = Utils.findRequiredViewAsType(source, R.id.cgtxTitle, "field 'cgtxTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.inviteLinear, "field 'inviteLinear' and method 'onViewClicked'");
        target.inviteLinear = view;
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inviteTv = Utils.findRequiredViewAsType(source, R.id.inviteTv, "field 'inviteTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.inviteImage, "field 'inviteImage' and method 'onViewClicked'");
        // inviteImage is cast to ImageViewPlus rather than ImageView, so the layout must use that
        // class for this id or the cast throws.
        target.inviteImage = Utils.castView(view, R.id.inviteImage, "field 'inviteImage'", ImageViewPlus.class);
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.inviteName, "field 'inviteName' and method 'onViewClicked'");
        target.inviteName = Utils.castView(view, R.id.inviteName, "field 'inviteName'", TextView.class);
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the clearing below still reaches the
        // activity.
        WalletActivity target = this.target;
        // A second call to unbind fails here instead of running setOnClickListener on view fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views. Any
        // activity code that runs after unbind sees null in these fields.
        target.goldMoney = null;
        target.tixianNoteBtn = null;
        target.hongbaoMoney = null;
        target.hongbaoShare = null;
        target.wxRelation = null;
        target.wxImage = null;
        target.zfbRelation = null;
        target.zfbImage = null;
        target.ywjjLabel = null;
        target.ywjjMoney = null;
        target.ywjjRelation = null;
        target.ywjjTxMoney = null;
        target.ywjjImage = null;
        target.xrhbLabel = null;
        target.xrhbMoney = null;
        target.xrhbRelation = null;
        target.xrhbtxMoney = null;
        target.xrhbImage = null;
        target.svipLabel = null;
        target.svipMoney = null;
        target.svipRelation = null;
        target.svipTxMoney = null;
        target.svipImage = null;
        target.recMain = null;
        target.tv_tixian = null;
        target.goldLabel = null;
        target.cgtxView = null;
        target.cgtxTitle = null;
        target.inviteLinear = null;
        target.inviteTv = null;
        target.inviteImage = null;
        target.inviteName = null;

        // Listeners are removed in the same order they were attached. Each anonymous listener
        // holds the target, so a listener left attached would keep the activity reachable from its
        // view.
        view7f090461.setOnClickListener(null);
        view7f090461 = null;
        view7f0901ba.setOnClickListener(null);
        view7f0901ba = null;
        view7f09055f.setOnClickListener(null);
        view7f09055f = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f090572.setOnClickListener(null);
        view7f090572 = null;
        view7f090564.setOnClickListener(null);
        view7f090564 = null;
        view7f0903fc.setOnClickListener(null);
        view7f0903fc = null;
        view7f0904ef.setOnClickListener(null);
        view7f0904ef = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
    }
}
