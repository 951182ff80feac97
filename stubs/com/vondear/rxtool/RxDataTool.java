// Stand-in for RxTool's RxDataTool: the empty-text check the app uses.
package com.vondear.rxtool;

public class RxDataTool {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
