// Stand-in for the NetEase IM UI kit's MsgThumbImageView: the picture of a picture message. A
// private picture from someone else that is still locked (imgType 0) is drawn blurred.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.GlideBlurTransformation;

public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads path (a file path or URL) at width x height over the mask drawable. ext is the file
     * extension, unused here. Unless mine, imgType 0 means locked, and the picture is blurred.
     */
    public void loadAsPath(String path, int width, int height, int maskId, String ext, int imgType, boolean mine) {
        setBackgroundResource(maskId);
        RequestOptions options = new RequestOptions().override(width, height);
        if (!mine && imgType == 0) {
            options = options.transform(new GlideBlurTransformation(getContext()));
        } else {
            options = options.centerCrop();
        }
        Glide.with(getContext()).load(path).apply(options).into(this);
    }

    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        Glide.with(getContext()).clear(this);
        setImageResource(resId);
    }
}
