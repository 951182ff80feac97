/*
 * Renders a shared-content card message without a bubble, in one of two layouts from
 * item_message_share. bindContentView reads the image, title, description, type and id from the
 * ShareAttachment. It fills the sender layout when the stored current user id matches the
 * message's sender and the receiver layout otherwise, picking the logo and label from the type.
 * Both layouts then get click listeners that open a detail activity chosen by the same type,
 * passing the attachment id under the key "id".
 */
package com.mitaren.chat.nim.session.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.VedioMsgActivity;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.nim.session.extension.ShareAttachment;
import com.vondear.rxtool.RxActivityTool;

public class MsgViewHolderShare extends MsgViewHolderBase {
    private final static String TAG = "MsgViewHolderShare";
    private ImageView other_image;
    private TextView other_title;
    private TextView other_content;
    private View otherLinear;
    private ImageView other_vedioImg;
    private TextView other_name;
    private ImageView other_logo;
    private ImageView me_image;
    private TextView me_title;
    private TextView me_content;
    private View meLinear;
    private ImageView me_vedioImg;
    private TextView me_name;
    private ImageView me_logo;

    public MsgViewHolderShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        // Views of the receiver layout carry the other_ prefix and views of the sender layout the
        // me_ prefix.
        otherLinear = findViewById(R.id.otherLinear);
        other_image = (ImageView) findViewById(R.id.other_image);
        other_title = (TextView) findViewById(R.id.other_title);
        other_content = (TextView) findViewById(R.id.other_content);
        other_vedioImg = (ImageView) findViewById(R.id.other_videoImg);
        other_name = (TextView) findViewById(R.id.other_name);
        other_logo = (ImageView) findViewById(R.id.other_logo);
        meLinear = findViewById(R.id.meLinear);
        me_image = (ImageView) findViewById(R.id.me_image);
        me_title = (TextView) findViewById(R.id.me_title);
        me_content = (TextView) findViewById(R.id.me_content);
        me_vedioImg = (ImageView) findViewById(R.id.me_videoImg);
        me_name = (TextView) findViewById(R.id.me_name);
        me_logo = (ImageView) findViewById(R.id.me_logo);
    }

    @Override
    public void bindContentView() {

        ShareAttachment attachment = (ShareAttachment) message.getAttachment();
        String imageUrl = attachment.getImageUrl();
        String describe = attachment.getDescribe();
        String title = attachment.getTitle();
        int type = attachment.getType();
        String id = attachment.getId();
        // Only the visible layout is filled; the hidden one keeps whatever an earlier bind of this
        // reused holder put there.
        if (SharedHelper.readId(context).equals(message.getFromAccount())) {
            // A failed image load falls back to the default failure drawable.
            Glide.with(context).load(imageUrl).error(R.drawable.nim_default_img_failed).into(me_image);
            me_content.setText(describe);
            me_title.setText(title);
            meLinear.setVisibility(View.VISIBLE);
            otherLinear.setVisibility(View.GONE);
            // The video overlay is hidden first and shown again only for type 2, so a reused row
            // never keeps it from an earlier video card.
            me_vedioImg.setVisibility(View.GONE);
            // Types 0 to 3 select the logo and label; any other type leaves both as the reused
            // views last had them.
            if (type == 0) {
                me_logo.setImageResource(R.drawable.ic_dongtai_logo);
                me_name.setText("动态");
            } else if (type == 1) {
                me_logo.setImageResource(R.drawable.ic_yuanwang);
                me_name.setText("愿望");
            } else if (type == 2) {
                me_logo.setImageResource(R.drawable.ic_vedio);
                me_name.setText("视频");
                me_vedioImg.setVisibility(View.VISIBLE);
            }else if (type == 3) {
                me_logo.setImageResource(R.mipmap.ic_jiasu);
                me_name.setText("加速");
                me_vedioImg.setVisibility(View.GONE);
            }
        } else {
            Glide.with(context).load(imageUrl).error(R.drawable.nim_default_img_failed).into(other_image);
            other_content.setText(describe);
            other_title.setText(title);
            meLinear.setVisibility(View.GONE);
            otherLinear.setVisibility(View.VISIBLE);
            // Same type mapping as the sender branch, applied to the other_ views.
            other_vedioImg.setVisibility(View.GONE);
            if (type == 0) {
                other_logo.setImageResource(R.drawable.ic_dongtai_logo);
                other_name.setText("动态");
            } else if (type == 1) {
                other_logo.setImageResource(R.drawable.ic_yuanwang);
                other_name.setText("愿望");
            } else if (type == 2) {
                other_logo.setImageResource(R.drawable.ic_vedio);
                other_name.setText("视频");
                other_vedioImg.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                other_logo.setImageResource(R.mipmap.ic_jiasu);
                other_name.setText("加速");
                other_vedioImg.setVisibility(View.GONE);
            }
        }
        // Listeners are set on both layouts on every bind, replacing earlier ones, and they
        // capture this bind's type and id. Type 0 opens DTmsgActivity, 1 WishMsgActivity, 2
        // VedioMsgActivity and 3 OtherPeopleMsgActivity; any other type does nothing.
        otherLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, DTmsgActivity.class, bundle);
                } else if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, WishMsgActivity.class, bundle);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, VedioMsgActivity.class, bundle);
                }else if (type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, OtherPeopleMsgActivity.class, bundle);
                }
            }
        });
        // Same mapping as the receiver listener; a change to the type list has to be made in both
        // listeners and in both binding branches.
        meLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, DTmsgActivity.class, bundle);
                } else if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, WishMsgActivity.class, bundle);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, VedioMsgActivity.class, bundle);
                }else if (type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    RxActivityTool.skipActivity(context, OtherPeopleMsgActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_message_share;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

}
