// Stand-in for RxTool's rxui RxProgressBar: the progress view that dialog_progress holds.
package com.vondear.rxui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RxProgressBar extends ProgressBar {

    public RxProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
