// Stand-in for RxTool's rxui RxDialog: the base of the app's dialogs, an untitled Dialog with a
// clear window; mLayoutParams (gravity, width) is applied each time the dialog starts.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class RxDialog extends Dialog {

    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    public RxDialog(Context context) {
        super(context);
        initWindow();
    }

    /** width is a share of the screen width, e.g. 0.8f. */
    public RxDialog(Context context, float width, int gravity) {
        super(context);
        initWindow();
        mLayoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * width);
        mLayoutParams.gravity = gravity;
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setAttributes(mLayoutParams);
    }
}
