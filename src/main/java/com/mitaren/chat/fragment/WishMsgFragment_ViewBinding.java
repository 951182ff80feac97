/*
 * Connects WishMsgFragment to its inflated layout. The constructor looks up each required view by
 * id and casts it into the fragment's matching field, and for seven of the nine views it installs
 * a debouncing click listener that forwards to onViewClicked. It keeps each clickable view in a
 * private field so unbind can later detach its listener. unbind clears all nine fragment fields
 * and the seven listeners, and it works only once, because it nulls target and throws on any later
 * call.
 */
package com.mitaren.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.youth.banner.Banner;

public class WishMsgFragment_ViewBinding implements Unbinder {
    private WishMsgFragment target;

    /**
     * The constructor fills these in order with tv_jj_dh, tv_jj_tx, yyjjsmImg, tv_friends_speed,
     * iv_wish_top, tv_play_game and tv_jj_xq. Holding them here lets unbind remove the listeners
     * after the fragment's own fields are nulled.
     */
    private View view7f0904ba;
    private View view7f0904bb;
    private View view7f090574;
    private View view7f0904a7;
    private View view7f09021d;
    private View view7f0904cd;
    private View view7f0904bc;

    public WishMsgFragment_ViewBinding(final WishMsgFragment target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in one step; a missing id or a wrong
        // type fails with an IllegalStateException that names the field.
        target.rxProgress = Utils.findRequiredViewAsType(source, R.id.rx_progress, "field 'rxProgress'", TextView.class);
        // Clickable views are looked up once, then cast into the field and used as the listener's
        // owner; the description names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_jj_dh, "field 'tvJjDh' and method 'onViewClicked'");
        target.tvJjDh = Utils.castView(view, R.id.tv_jj_dh, "field 'tvJjDh'", TextView.class);
        view7f0904ba = view;
        // The debouncing listener drops a second click that arrives before it re-enables itself on
        // the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWishPrice = Utils.findRequiredViewAsType(source, R.id.tv_wish_price, "field 'tvWishPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jj_tx, "field 'tvJjTx' and method 'onViewClicked'");
        target.tvJjTx = Utils.castView(view, R.id.tv_jj_tx, "field 'tvJjTx'", TextView.class);
        view7f0904bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yyjjsmImg, "field 'yyjjsmImg' and method 'onViewClicked'");
        target.yyjjsmImg = Utils.castView(view, R.id.yyjjsmImg, "field 'yyjjsmImg'", ImageView.class);
        view7f090574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friends_speed, "field 'tvFriendsSpeed' and method 'onViewClicked'");
        target.tvFriendsSpeed = Utils.castView(view, R.id.tv_friends_speed, "field 'tvFriendsSpeed'", TextView.class);
        view7f0904a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wish_top, "field 'ivWishTop' and method 'onViewClicked'");
        // The banner is bound as a click target here as well, separately from the per-item
        // listener the fragment sets on it in initBanner.
        target.ivWishTop = Utils.castView(view, R.id.iv_wish_top, "field 'ivWishTop'", Banner.class);
        view7f09021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_game, "field 'tvPlayGame' and method 'onViewClicked'");
        target.tvPlayGame = Utils.castView(view, R.id.tv_play_game, "field 'tvPlayGame'", TextView.class);
        view7f0904cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jj_xq, "field 'tvJjXq' and method 'onViewClicked'");
        target.tvJjXq = Utils.castView(view, R.id.tv_jj_xq, "field 'tvJjXq'", TextView.class);
        view7f0904bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WishMsgFragment target = this.target;
        // Guards against a second unbind: target is nulled right after this check, so any repeat
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the views of the old layout.
        target.rxProgress = null;
        target.tvJjDh = null;
        target.tvWishPrice = null;
        target.tvJjTx = null;
        target.yyjjsmImg = null;
        target.tvFriendsSpeed = null;
        target.ivWishTop = null;
        target.tvPlayGame = null;
        target.tvJjXq = null;

        // Each listener is removed from its view, which releases the anonymous class's hold on
        // target, and then the stored view reference is cleared.
        view7f0904ba.setOnClickListener(null);
        view7f0904ba = null;
        view7f0904bb.setOnClickListener(null);
        view7f0904bb = null;
        view7f090574.setOnClickListener(null);
        view7f090574 = null;
        view7f0904a7.setOnClickListener(null);
        view7f0904a7 = null;
        view7f09021d.setOnClickListener(null);
        view7f09021d = null;
        view7f0904cd.setOnClickListener(null);
        view7f0904cd = null;
        view7f0904bc.setOnClickListener(null);
        view7f0904bc = null;
    }
}
