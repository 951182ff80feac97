// Stand-in for the NetEase IM UI kit's StringUtil: the two helpers the app calls.
package com.netease.nim.uikit.common.util.string;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 0.5f as "50%". */
    public static String getPercentString(float percent) {
        return String.format(Locale.US, "%d%%", (int) (percent * 100));
    }
}
