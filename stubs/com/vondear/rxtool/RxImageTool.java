// Stand-in for RxTool's RxImageTool: the dp to px conversion the app uses.
package com.vondear.rxtool;

public class RxImageTool {

    public static int dip2px(float dpValue) {
        float scale = RxTool.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
