/*
 * Builds a notice dialog on RxDialog. Each constructor calls the matching superclass constructor,
 * then inflates one layout and keeps its content text view and close icon, which callers fill in
 * and wire up through the getters.
 */
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vondear.rxui.R;

public class NoticeDialogRedSure extends RxDialog {

    private TextView textContent;
    private ImageView  closeBtn;

    public TextView getTextContent() {
        return textContent;
    }

    public ImageView getCloseBtn() {
        return closeBtn;
    }

    public NoticeDialogRedSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();

    }

    public NoticeDialogRedSure(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    public NoticeDialogRedSure(Context context) {
        super(context);
        initView();

    }

    public NoticeDialogRedSure(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();

    }

    /**
     * Runs last in every constructor, so getContext() already works here; the lookups search the
     * inflated tree itself and do not depend on setContentView having been called first.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tishi_notice, null);
        textContent = layout.findViewById(R.id.textContent);
        closeBtn = layout.findViewById(R.id.closeBtn);
        setContentView(layout);
    }


}
