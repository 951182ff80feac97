/*
 * Edit-and-confirm dialog on RxDialog. After the matching superclass constructor, initView
 * inflates dialog_vip_edittext_sure_false and keeps the title, sure and cancel texts, an amount
 * edit field and two radio buttons. Callers read or relabel these through the getters and String
 * setters.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vondear.rxui.R;

public class RxDialogVIPEditSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvSure;
    private TextView mTvCancel;
    private EditText tv_tx_price;
    private RadioButton rb_ali;
    private RadioButton rb_wx;

    /**
     * Takes a String, so a String argument binds here rather than to
     * Dialog.setTitle(CharSequence), and it changes the tv_title text instead of the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setCancel(String cancel) {
        mTvCancel.setText(cancel);
    }


    public EditText getTv_tx_price() {
        return tv_tx_price;
    }

    /**
     * Replaces only the stored reference: getTv_tx_price then returns the given field, while the
     * dialog keeps showing the inflated one.
     */
    public void setTv_tx_price(EditText tv_tx_price) {
        this.tv_tx_price = tv_tx_price;
    }


    public RadioButton getRb_ali() {
        return rb_ali;
    }

    public void setRb_ali(RadioButton rb_ali) {
        this.rb_ali = rb_ali;
    }

    public RadioButton getRb_wx() {
        return rb_wx;
    }

    public void setRb_wx(RadioButton rb_wx) {
        this.rb_wx = rb_wx;
    }

    public RxDialogVIPEditSureCancel(Context context, int themeResId) {
        super(context, themeResId);
        initView();

    }

    public RxDialogVIPEditSureCancel(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogVIPEditSureCancel(Context context) {
        super(context);
        initView();

    }

    public RxDialogVIPEditSureCancel(Activity context) {
        super(context);
        initView();

    }

    public RxDialogVIPEditSureCancel(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Called last by each constructor; all six lookups search the freshly inflated tree, and
     * setContentView then makes that tree the dialog's content.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_edittext_sure_false, null);
        mTvTitle = layout.findViewById(R.id.tv_title);
        mTvSure = layout.findViewById(R.id.tv_sure);
        mTvCancel = layout.findViewById(R.id.tv_cancle);

        tv_tx_price = layout.findViewById(R.id.tv_tx_price);
        rb_ali = layout.findViewById(R.id.rb_ali);
        rb_wx = layout.findViewById(R.id.rb_wx);
        setContentView(layout);
    }


}
