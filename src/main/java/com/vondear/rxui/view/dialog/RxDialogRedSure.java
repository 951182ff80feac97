/*
 * Dialog on RxDialog that inflates dialog_red_sure after the matching superclass constructor. It
 * keeps the go text, the price text and the background layout, so callers can set text, listeners
 * or background through the getters.
 */
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vondear.rxui.R;

public class RxDialogRedSure extends RxDialog {

    private TextView mTvGo;
    private TextView mTvPrice;
    private RelativeLayout rlBG;

    public TextView getmTvPrice() {
        return mTvPrice;
    }

    public TextView getmTvGo() {
        return mTvGo;
    }

    public RelativeLayout getRlBG() {
        return rlBG;
    }

    public RxDialogRedSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogRedSure(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public RxDialogRedSure(Context context) {
        super(context);
        initView();

    }

    public RxDialogRedSure(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Every constructor calls this last; the three lookups read the inflated tree, so each getter
     * returns null only when the layout lacks that id.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_sure, null);
        mTvGo = layout.findViewById(R.id.tv_go);
        mTvPrice = layout.findViewById(R.id.tv_price);
        rlBG = layout.findViewById(R.id.rl_bg);
        setContentView(layout);
    }


}
