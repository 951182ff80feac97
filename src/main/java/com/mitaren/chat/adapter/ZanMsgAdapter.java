/*
 * Binds like and notification messages with a circular avatar, nickname, text, time and a rounded
 * cover. The cover source depends on the message type. Types "40" and "70" use the first
 * comma-separated picture URL with the video hint hidden. Every other type uses the video path
 * plus a frame query, with the hint shown. Tapping the avatar opens OtherPeopleMsgActivity with
 * the message's handMemberId under the key "id".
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

public class ZanMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    /**
     * Not read or written anywhere in this class.
     */
    private int actual_width;

    public ZanMsgAdapter(int layoutResId, List<SystemMsgBean> data) {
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
        // Circle-crops the avatar; without a placeholder, a recycled row may briefly show its
        // previous avatar.
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop());
        Glide.with(mContext).asDrawable().load(item.getHeadPic()).apply(options).into(headPic);
        ImageView vedio_img = helper.getView(R.id.vedio_img);
        helper.setText(R.id.msg_membername, item.getNcName());
        helper.setText(R.id.msg_content, item.getContent());
        helper.setText(R.id.msg_time, item.getAddDate());
        ImageView vedio_tishi = helper.getView(R.id.vedio_tishi);
        String videoImg;
        // 类型 40、70 显示图片首张，其余显示视频首帧
        if (item.getType().equals("40") || item.getType().equals("70")) {
            // Takes the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg". An empty
            // picList gives an empty URL, which loads the error image rather than throwing.
            videoImg = item.getPicList().split(",")[0];
            vedio_tishi.setVisibility(View.GONE);
        } else {
            // The query is appended even when getVideoPath() is null, which yields the text "null"
            // followed by the query as the URL.
            videoImg = item.getVideoPath() + "?vframe/jpg/offset/1";
            // Visibility is set in both branches so a recycled row never keeps the hint from a
            // different type.
            vedio_tishi.setVisibility(View.VISIBLE);
        }
        loadCover(vedio_img, videoImg, mContext);
        // A fresh listener is attached on every bind, capturing the current item so a recycled row
        // opens the right member.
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
