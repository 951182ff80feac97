/*
 * Holds the application Context statically; setContext stores getApplicationContext of its
 * argument, and getContext returns null before that.
 */
package com.mitaren.chat.nim;

import android.content.Context;

/**
 * 云信相关的全局缓存：应用的 Context
 */
public class DemoCache {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
