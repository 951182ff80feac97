/*
 * Contact-actions dialog on RxDialog. Each constructor calls the matching superclass constructor
 * and then initView, which inflates dialog_contaces and keeps its title and three action views;
 * callers attach click handling to the clear, delete and zhiding actions through the setter
 * methods.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vondear.rxui.R;

public class RxDialogContacts extends RxDialog {

    private TextView title;
    private TextView clearMsg;
    private TextView deleteMsg;
    private TextView zhidingMsg;

    public RxDialogContacts(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogContacts(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogContacts(Context context) {
        super(context);
        initView();

    }

    /**
     * An argument whose static type is Activity resolves to this overload rather than the Context
     * one, since Activity is the more specific type.
     */
    public RxDialogContacts(Activity context) {
        super(context);
        initView();

    }

    public RxDialogContacts(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Sets the click listener on the view found by initView; a later call replaces the earlier
     * listener, and passing null removes it.
     */
    public void setClearMsg(View.OnClickListener listener){
        clearMsg.setOnClickListener(listener);
    }

    public void setDeleteMsg(View.OnClickListener listener){
        deleteMsg.setOnClickListener(listener);
    }

    public void setZhidingMsg(View.OnClickListener listener){
        zhidingMsg.setOnClickListener(listener);
    }

    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_contaces, null);
        title = layout.findViewById(R.id.title);

        clearMsg = layout.findViewById(R.id.clearMsg);
        deleteMsg = layout.findViewById(R.id.deleteMsg);
        zhidingMsg = layout.findViewById(R.id.zhidingMsg);
        setContentView(layout);
    }


}
