/*
 * Binds SystemMsgBean rows into list cells that show a round avatar, the name from getNcName, the
 * content and the add date, and opens OtherPeopleMsgActivity for getHandMemberId when the avatar
 * is tapped. convert runs for each bound row and keeps the row's video views hidden. loadCover is
 * a separate static helper that loads a cropped, rounded cover image, with a default picture for
 * loading, null and failed URLs.
 */
package com.mitaren.chat.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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

/**
 * 用于列表展示
 */
public class GuanZhuMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    private int actual_width;

    public GuanZhuMsgAdapter(int layoutResId, @Nullable List<SystemMsgBean> data) {
        super(layoutResId, data);
    }

    /**
     * CenterCrop runs before RoundedCorners(10), so the image is first cropped to fill the view
     * and then gets corners with a 10-pixel radius. img_default is shown while loading, when url
     * is null, and when loading fails.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)// 加载中显示的图片
                .fallback(R.mipmap.img_default)// 加载为空时显示的图片
                .error(R.mipmap.img_default)// 加载错误时显示的图片
                .transform(new CenterCrop(), new RoundedCorners(10));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);

    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemMsgBean item) {


        ImageView headPicImg = helper.getView(R.id.headPic);
        // CircleCrop makes the avatar round. mContext is the context that BaseQuickAdapter keeps
        // for its rows.
        Glide.with(mContext).asDrawable().load(item.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headPicImg);

        ImageView vedioImg = helper.getView(R.id.vedio_img);
        helper.setText(R.id.msg_membername, item.getNcName());
        helper.setText(R.id.msg_content, item.getContent());
        helper.setText(R.id.msg_time, item.getAddDate());
        final ImageView vedioTishi = helper.getView(R.id.vedio_tishi);
        // Both video views are hidden on every bind, so a reused row never shows them, whatever
        // the item holds.
        vedioTishi.setVisibility(View.GONE);
        vedioImg.setVisibility(View.GONE);
        // A new listener is set on every bind, so a reused avatar view always opens the profile of
        // the current item rather than an earlier one.
        headPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getHandMemberId());
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
            }
        });
    }
}
