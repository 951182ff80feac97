// Stand-in for RxTool's rxui RxDialogJBSureCancel: an input dialog built in code with a title, an
// edit field and cancel/sure buttons; both buttons dismiss until the caller sets listeners.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogJBSureCancel extends RxDialog {

    private TextView mTvTitle;
    private EditText mEditText;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogJBSureCancel(Context context) {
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

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(16);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTvTitle);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        root.addView(mEditText, new LinearLayout.LayoutParams(-1, -2));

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

    public TextView getTitleView() {
        return mTvTitle;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }
}
