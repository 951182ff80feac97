// Stand-in for the NetEase IM UI kit's BitmapDecoder: reads a picture file's size.
package com.netease.nim.uikit.common.util.media;

import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** {width, height} of the picture in file, or null when it is no readable picture. */
    public static int[] decodeBound(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
