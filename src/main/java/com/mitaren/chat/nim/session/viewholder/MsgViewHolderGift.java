/*
 * Renders a gift message without a bubble, using one of two layouts from item_message_gift.
 * inflateContentView caches the views of both layouts once. bindContentView reads the image URL,
 * description and coin amount from the GiftAttachment. It shows the sender layout when the stored
 * current user id equals the message's sender, and the receiver layout otherwise.
 */
package com.mitaren.chat.nim.session.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.mitaren.chat.R;
import com.mitaren.chat.nim.session.extension.GiftAttachment;

public class MsgViewHolderGift extends MsgViewHolderBase {
    private final static String TAG = "MsgViewHolderGift";
    private ImageView ivGift;
    private ImageView ivGift1;
    private TextView tvDescribe;
    private TextView tvDescribe1;
    private View otherLinear;
    private View meLinear;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        otherLinear =  findViewById(R.id.otherLinear);
        ivGift = (ImageView) findViewById(R.id.iv_gift);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        meLinear =  findViewById(R.id.meLinear);
        ivGift1 = (ImageView) findViewById(R.id.iv_gift1);
        tvDescribe1 = (TextView) findViewById(R.id.tv_describe1);
    }

    @Override
    public void bindContentView() {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        Log.d(TAG, "inflateContentView: " + attachment.getImageUrl());
        String imageUrl = attachment.getImageUrl();
        String describe = attachment.getDescribe();
        int money = attachment.getMoney();
        // Both image views get the same image, so whichever layout is made visible is already
        // filled; a failed load shows the default failure drawable.
        Glide.with(context).load(imageUrl).error(R.drawable.nim_default_img_failed).into(ivGift);
        Glide.with(context).load(imageUrl).error(R.drawable.nim_default_img_failed).into(ivGift1);

        // This text is overwritten just below for the sender; for a received message tvDescribe1
        // sits in the hidden layout.
        tvDescribe1.setText(describe);
        // The receiver is credited half the amount using integer division, so a money value of 101
        // shows "-101" to the sender and "+50" to the receiver.
        if (SharedHelper.readId(context).equals(message.getFromAccount())) {
            meLinear.setVisibility(View.VISIBLE);
            otherLinear.setVisibility(View.GONE);
            tvDescribe1.setText("打赏" + describe + ":-" + money + "金币");
        } else {
            meLinear.setVisibility(View.GONE);
            otherLinear.setVisibility(View.VISIBLE);
            tvDescribe.setText("收到" + describe + ":+" + (money / 2) + "金币");
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.item_message_gift;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }


}
