/*
 * Two-choice picker dialog on RxDialog. After the matching superclass constructor, initView
 * inflates dialog_picker_sex and keeps its two image views, and the caller supplies click handling
 * for each through the listener setters.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vondear.rxui.R;

public class RxDialogSex extends RxDialog {

    private ImageView manImage;
    private ImageView womanImage;

    public RxDialogSex(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSex(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogSex(Context context) {
        super(context);
        initView();

    }

    /**
     * Chosen over the Context overload when the argument's static type is Activity.
     */
    public RxDialogSex(Activity context) {
        super(context);
        initView();

    }

    public RxDialogSex(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Works at any time after construction, because initView has already filled manImage; each
     * call replaces the listener set before it.
     */
    public void setManListener(View.OnClickListener listener){
        manImage.setOnClickListener(listener);
    }

    public void setWoManListener(View.OnClickListener listener){
        womanImage.setOnClickListener(listener);
    }

    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_sex, null);
        manImage = layout.findViewById(R.id.manImage);
        womanImage = layout.findViewById(R.id.womanImage);
        setContentView(layout);
    }


}
