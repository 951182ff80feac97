package com.mitaren.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures with Glide for the app's screens.
 */
public class GlideUtil {
    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    /** Loads a member's head picture (an http URL) into the view. */
    public void loadHeadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
