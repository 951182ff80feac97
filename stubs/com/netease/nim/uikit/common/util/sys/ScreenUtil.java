// Stand-in for the NetEase IM UI kit's ScreenUtil: the screen width, set by NimUIKit.init.
package com.netease.nim.uikit.common.util.sys;

public final class ScreenUtil {
    public static int screenWidth;

    private ScreenUtil() {
    }
}
