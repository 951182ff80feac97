/*
 * Loading dialog on RxDialog. Each constructor calls the matching superclass constructor and then
 * inflates dialog_progress, keeping its RxProgressBar so callers can reach it through the getter.
 */
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.vondear.rxui.R;
import com.vondear.rxui.view.RxProgressBar;

public class RxDialogProgressLoading extends RxDialog {
    private RxProgressBar mRxRoundProgressBar;

    public RxDialogProgressLoading(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogProgressLoading(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogProgressLoading(Context context) {
        super(context);
        initView();

    }

    public RxDialogProgressLoading(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    public RxProgressBar getRxRoundProgressBar() {
        return mRxRoundProgressBar;
    }

    /**
     * Only replaces the stored reference. The bar inside the content view set by initView stays on
     * screen, while later calls to the getter return the new object instead.
     */
    public void setRxRoundProgressBar(RxProgressBar mRxRoundProgressBar) {
        this.mRxRoundProgressBar = mRxRoundProgressBar;
    }

    /**
     * Runs last in each constructor, after the superclass has supplied the context used for
     * inflation.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        mRxRoundProgressBar = layout.findViewById(R.id.rx_progress);
        setContentView(layout);
    }


}
