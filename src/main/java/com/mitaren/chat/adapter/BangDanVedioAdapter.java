/*
 * Binds each DTBean into a video list cell: the author name, the like count and the text go into
 * their views, and a cover image is loaded from the item's video path. The static loadCover helper
 * does the image load through Glide with one shared set of request options, so every cell gets the
 * same placeholder and shape.
 */
package com.mitaren.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.R;

import java.util.List;

public class BangDanVedioAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {

    private int actual_width;

    public BangDanVedioAdapter(int layoutResId, List<DTBean> data ) {
        super(layoutResId, data);
    }

    /**
     * The same default image is used while loading, when the url is null, and when the load fails.
     * CenterCrop runs before RoundedCorners, so the corners (radius 10 px) are cut from the
     * cropped image, not from the source.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transform(new CenterCrop(), new RoundedCorners(10));

        Glide.with(context).load(url).apply(options).into(imageView);
    }
    @Override
    protected void convert(BaseViewHolder helper, DTBean item) {
        ImageView vedio_img = helper.getView(R.id.vedio_img);

        helper.setText(R.id.vedio_author, item.getMemberName());
        // Concatenation turns the count into a String, so the text overload of setText is called
        // instead of the one that takes a resource id.
        helper.setText(R.id.vedio_zan, item.getZanNum()+"");
        helper.setText(R.id.vedio_content, item.getContent());

        // Cover is the first video frame served by the storage service
        loadCover(vedio_img, item.getVideoPath()+"?vframe/jpg/offset/1", mContext);
    }
}
