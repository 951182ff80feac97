/*
 * Bottom-anchored dialog that offers camera, file and cancel choices. Each constructor, whether
 * given an Activity or a Fragment, passes its arguments to RxDialog, may store a LayoutType, and
 * then calls initView. initView inflates one of two layouts by that type and keeps the three
 * option views, which callers wire up through the getters.
 */
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vondear.rxui.R;

public class RxDialogChooseVedio extends RxDialog {
    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;
    /**
     * Defaults to TITLE. The field initializer runs after super() returns, so constructors without
     * a LayoutType argument get TITLE, and those with one overwrite it just before initView reads
     * it.
     */
    private LayoutType mLayoutType = LayoutType.TITLE;

    /**
     * Returns the tv_camera view from whichever layout was inflated, or null if that layout has no
     * such id; the field is set once, during construction.
     */
    public TextView getFromCameraView() {
        return mTvCamera;
    }

    public TextView getFromFileView() {
        return mTvFile;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public LayoutType getLayoutType() {
        return mLayoutType;
    }

    public RxDialogChooseVedio(Activity context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialogChooseVedio(Activity context) {
        super(context);
        initView(context);
    }

    /**
     * The type must be assigned before initView runs, because the switch there picks the layout
     * from it; a null type makes that switch throw NullPointerException.
     */
    public RxDialogChooseVedio(Activity context, LayoutType mLayoutType) {
        super(context);
        this.mLayoutType = mLayoutType;
        initView(context);
    }

    public RxDialogChooseVedio(Activity context, float width, int gravity) {
        super(context, width, gravity);
        initView(context);
    }

    public RxDialogChooseVedio(Activity context, float width, int gravity, LayoutType mLayoutType) {
        super(context, width, gravity);
        this.mLayoutType = mLayoutType;
        initView(context);
    }

    public RxDialogChooseVedio(Activity context, int themeResId, LayoutType mLayoutType) {
        super(context, themeResId);
        this.mLayoutType = mLayoutType;
        initView(context);
    }

    /**
     * Fragment.getContext() is null while the fragment is not attached to a host, so these
     * constructors need an attached fragment for the dialog to get a context.
     */
    public RxDialogChooseVedio(Fragment fragment, int themeResId) {
        super(fragment.getContext(), themeResId);
        initView(fragment);
    }

    public RxDialogChooseVedio(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public RxDialogChooseVedio(Fragment fragment, LayoutType mLayoutType) {
        super(fragment.getContext());
        this.mLayoutType = mLayoutType;
        initView(fragment);
    }

    public RxDialogChooseVedio(Fragment fragment, float width, int gravity) {
        super(fragment.getContext(), width, gravity);
        initView(fragment);
    }

    public RxDialogChooseVedio(Fragment fragment, float width, int gravity, LayoutType mLayoutType) {
        super(fragment.getContext(), width, gravity);
        this.mLayoutType = mLayoutType;
        initView(fragment);
    }

    public RxDialogChooseVedio(Fragment fragment, int themeResId, LayoutType mLayoutType) {
        super(fragment.getContext(), themeResId);
        this.mLayoutType = mLayoutType;
        initView(fragment);
    }

    /**
     * Selects which layout initView inflates: TITLE uses dialog_picker_pictrue and NO_TITLE uses
     * dialog_camero_show.
     */
    public enum LayoutType {
        /**
         * 显示标题布局.
         */
        TITLE,
        /**
         * 不显示标题布局.
         */
        NO_TITLE
    }

    /**
     * The context argument is not read. The layout depends only on mLayoutType; the camera, file
     * and cancel views are looked up in it, and BOTTOM is written into the inherited mLayoutParams
     * after the superclass constructor has run.
     */
    private void initView(Activity context) {
        View layout = null;
        switch (mLayoutType) {
            case TITLE:
                layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_pictrue, null);
                break;
            case NO_TITLE:
                layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_camero_show, null);
                break;
            default:
                break;
        }
        // The option views are looked up in the inflated tree itself, so their order relative to
        // setContentView does not matter.
        setContentView(layout);
        mTvCamera = layout.findViewById(R.id.tv_camera);
        mTvFile = layout.findViewById(R.id.tv_file);
        mTvCancel = layout.findViewById(R.id.tv_cancel);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Same steps as the Activity overload; the fragment is not read here and only served to supply
     * the context passed to the superclass constructor.
     */
    private void initView(Fragment fragment) {
        View layout = null;
        switch (mLayoutType) {
            case TITLE:
                layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_pictrue, null);
                break;
            case NO_TITLE:
                layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_camero_show, null);
                break;
            default:
                break;
        }
        setContentView(layout);
        mTvCamera = layout.findViewById(R.id.tv_camera);
        mTvFile = layout.findViewById(R.id.tv_file);
        mTvCancel = layout.findViewById(R.id.tv_cancel);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

}
