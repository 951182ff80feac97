// Stand-in for PictureSelector 2.x ImageEngine: how the picker and preview screens draw a picture.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
