// Stand-in for RxTool's RxToast: short android.widget.Toast messages on the main thread, shown
// with the context given to RxTool.init.
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    public static void normal(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    private static void show(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
