/*
 * Connects the forget-password layout to a ForgetPwdActivity and later disconnects it. The
 * constructor finds each required view by id under the source view, casts it and stores it in the
 * activity's field. It also puts debounced click listeners on the code and register text views,
 * and both forward to the activity's onViewClicked. unbind may run once; it nulls those fields and
 * removes both listeners.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * Keeps the two clickable views so unbind can remove the listeners the constructor set on
     * them.
     */
    private View tvCodeView;
    private View tvRegView;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Uses the window's decor view as the source, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
        target.ivCleanPhone = Utils.findRequiredViewAsType(source, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // ButterKnife puts this description in its error when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // DebouncingOnClickListener drops rapid repeat taps; the clicked view is handed on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
        target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
        tvRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginName = null;
        target.ivCleanPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPwd = null;
        target.tvReg = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvRegView.setOnClickListener(null);
        tvRegView = null;
    }
}
