/*
 * Edit-and-confirm dialog on RxDialog. Every constructor calls the matching superclass constructor
 * and then initView, which inflates dialog_tx_edittext_sure_false and keeps its title, sure and
 * cancel texts, an amount edit field, two extra texts, a radio group and two radio buttons.
 * Callers change texts through the String setters and reach the views through the getters to read
 * input or attach listeners.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vondear.rxui.R;

public class RxDialogTXEditSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvSure;
    private TextView mTvCancel;
    private TextView tv_add_tx;
    private TextView tv_tx_num;
    private EditText tv_tx_price;
    private RadioGroup rg_all;
    private RadioButton rb_ali;
    private RadioButton rb_wx;

    public TextView getTv_add_tx() {
        return tv_add_tx;
    }

    /**
     * Like the other view setters, this only swaps the stored reference; the view shown in the
     * dialog is still the one inflated by initView.
     */
    public void setTv_add_tx(TextView tv_add_tx) {
        this.tv_add_tx = tv_add_tx;
    }

    public RadioGroup getRg_all() {
        return rg_all;
    }

    public void setRg_all(RadioGroup rg_all) {
        this.rg_all = rg_all;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * into the tv_title view rather than the window title; a CharSequence that is not a String
     * still reaches the Dialog method.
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

    public void setTv_tx_price(EditText tv_tx_price) {
        this.tv_tx_price = tv_tx_price;
    }

    public TextView getTv_tx_num() {
        return tv_tx_num;
    }

    public void setTv_tx_num(TextView tv_tx_num) {
        this.tv_tx_num = tv_tx_num;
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

    public RxDialogTXEditSureCancel(Context context, int themeResId) {
        super(context, themeResId);
        initView();

    }

    public RxDialogTXEditSureCancel(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogTXEditSureCancel(Context context) {
        super(context);
        initView();

    }

    public RxDialogTXEditSureCancel(Activity context) {
        super(context);
        initView();

    }

    public RxDialogTXEditSureCancel(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Runs last in each constructor, so all nine view fields are set once construction ends; a
     * field is null only where the layout lacks its id.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tx_edittext_sure_false, null);
        mTvTitle = layout.findViewById(R.id.tv_title);
        mTvSure = layout.findViewById(R.id.tv_sure);
        mTvCancel = layout.findViewById(R.id.tv_cancle);
        tv_tx_num = layout.findViewById(R.id.tv_tx_num);
        tv_tx_price = layout.findViewById(R.id.tv_tx_price);
        tv_add_tx = layout.findViewById(R.id.tv_add_tx);
        rg_all = layout.findViewById(R.id.rg_all);
        rb_ali = layout.findViewById(R.id.rb_ali);
        rb_wx = layout.findViewById(R.id.rb_wx);
        setContentView(layout);
    }


}
