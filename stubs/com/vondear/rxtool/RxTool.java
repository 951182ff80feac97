// Stand-in for RxTool's RxTool: holds the application context that RxToast and RxImageTool use.
// The Application must call RxTool.init(this) in onCreate.
package com.vondear.rxtool;

import android.content.Context;

public class RxTool {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init(context) must be called first");
        }
        return context;
    }
}
