/*
 * Glide transformation that center-crops an image and then blurs it. transform first lets
 * CenterCrop fit the bitmap to the requested size, then blurBitmap shrinks it to half that size
 * and runs the RenderScript intrinsic blur with radius 25 into a copy. equals, hashCode and
 * updateDiskCacheKey depend only on the class ID, so Glide treats every instance as the same
 * transformation for memory and disk caching, whatever context it holds.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop{
    private static final String ID = "com.netease.nim.uikit.business.session.viewholder.GlideBlurTransformation";
    /**
     * Bytes of ID fed into the disk cache key; CHARSET comes from Glide's Key interface.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap transform = super.transform(pool, source, outWidth, outHeight);
        float radius = 25f;  // 设置模糊程度
        double scaleFactor = 0.5; // 压缩倍数
        // The returned bitmap is half the requested size, e.g. a 200 by 120 target yields 100 by
        // 60, which also makes the blur cheaper.
        return blurBitmap(context, transform, radius, (int) (outWidth * scaleFactor), (int) (outHeight * scaleFactor));
    }

    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int scaledWidth, int scaledHeight) {
        // 压缩一下原图
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        // 创建输出用的Bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
        // 获取Render脚本
        RenderScript rs = RenderScript.create(context);
        // 初始化模糊脚本
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation out = Allocation.createFromBitmap(rs, outputBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 设置模糊度
            blurScript.setRadius(radius);
        }
        // 执行模糊操作
        blurScript.setInput(in);
        blurScript.forEach(out);
        // 从Allocation中拷贝数据到模糊的bitmap里
        out.copyTo(outputBitmap);
        // A new RenderScript context is created on every call, so it and its allocations and
        // script are destroyed here each time.
        in.destroy();
        out.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
