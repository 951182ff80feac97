/*
 * Connects BindMobieActivity's fields to its layout views by id and routes clicks on tv_code and
 * submit to onViewClicked. Each clickable view is also kept in view2131297420 or view2131297266 so
 * unbind can remove its listener. Clicks go through DebouncingOnClickListener, which suppresses
 * repeated clicks in quick succession. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind clears fields and listeners once; a second call
 * throws IllegalStateException.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class BindMobieActivity_ViewBinding implements Unbinder {
    private BindMobieActivity target;

    private View view2131297420;
    private View view2131297266;

    public BindMobieActivity_ViewBinding(BindMobieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMobieActivity_ViewBinding(final BindMobieActivity target, View source) {
        this.target = target;

        View view;
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
        // One lookup serves two uses: the view is cast for the tv_code field and also gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        view2131297420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = view;
        view2131297266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMobieActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mobileEdit = null;
        target.codeEdit = null;
        target.tv_code = null;
        target.submit = null;

        // Removing the listeners means the views no longer call back into the released activity.
        view2131297420.setOnClickListener(null);
        view2131297420 = null;
        view2131297266.setOnClickListener(null);
        view2131297266 = null;
    }


}
