/*
 * Binds wish-related system messages: a circular avatar, the sender's nickname, text, time and a
 * rounded cover image. The video hint icon is hidden on every row, and the cover comes straight
 * from the message's picList value. Tapping the avatar opens OtherPeopleMsgActivity with the
 * message's handMemberId under the key "id".
 */
package com.mitaren.chat.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class WishMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    private int actual_width;


    public WishMsgAdapter(int layoutResId, List<SystemMsgBean> data) {
        super(layoutResId, data);

    }

    // 加载网络图片
    public static void loadCover(ImageView imageView, String url, Context context) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default);
        options = options.transform(new CenterCrop(), new RoundedCorners(10));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemMsgBean item) {
        ImageView headPic = helper.getView(R.id.headPic);
        // Circle-crops the avatar; no placeholder is set, so a recycled row may show the old
        // avatar until the new one loads.
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop());//图片形状转换 圆形
        Glide.with(mContext).asDrawable().load(item.getHeadPic()).apply(options).into(headPic);
        ImageView vedio_img = helper.getView(R.id.vedio_img);
        helper.setText(R.id.msg_membername, item.getNcName());
        helper.setText(R.id.msg_content, item.getContent());
        helper.setText(R.id.msg_time, item.getAddDate());
        ImageView vedio_tishi = helper.getView(R.id.vedio_tishi);
        // Hidden on every bind, so this list never shows the video hint.
        vedio_tishi.setVisibility(View.GONE);
        // The whole picList string is used as the image URL, with no splitting.
        loadCover(vedio_img, item.getPicList(), mContext);
        // The listener captures this row's item, so each rebind replaces it with one for the new
        // message.
        headPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bl = new Bundle();
                bl.putString("id", item.getHandMemberId());
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bl);
            }
        });
    }

}
