// Stand-in for RxTool's rxui RxDialogSureCancel: a confirm dialog built in code with a logo,
// title, content and cancel/sure buttons; both buttons dismiss until the caller sets listeners.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialog {

    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setMinimumWidth((int) (280 * dp));
        root.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);

        mIvLogo = new ImageView(context);
        mIvLogo.setImageResource(android.R.drawable.ic_dialog_info);
        root.addView(mIvLogo);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(16);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setPadding(0, (int) (8 * dp), 0, 0);
        root.addView(mTvTitle);

        mTvContent = new TextView(context);
        mTvContent.setTextSize(15);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        root.addView(mTvContent);

        LinearLayout buttons = new LinearLayout(context);
        mTvCancel = button(context, "取消", dp);
        mTvSure = button(context, "确定", dp);
        buttons.addView(mTvCancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(mTvSure, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mTvCancel.setOnClickListener(dismiss);
        mTvSure.setOnClickListener(dismiss);
        setContentView(root);
    }

    private static TextView button(Context context, String text, float dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
        return view;
    }

    public ImageView getLogoView() {
        return mIvLogo;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setSure(String text) {
        mTvSure.setText(text);
    }

    public void setCancel(String text) {
        mTvCancel.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
