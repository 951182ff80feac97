/*
 * Publishes a wish made of required text and an optional single image. Tapping the image opens a
 * one-image gallery; the pick's local path goes into picPath and is drawn into the view. release
 * checks the text, then sends member id, text, picPath and type 0 to createWish as an encrypted
 * map. On success it shows a toast, posts EventTag.WISH and closes.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.event.EventTag;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideEngine;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布愿望：一段文字和一张图片。
 */
public class ReleaseWishAcctivity extends BaseActivity {

    private EditText etContent;
    private ImageView ivPic;
    /**
     * Stays empty until an image is picked, and is sent as picList as it stands.
     */
    private String picPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_wish_layout;
    }

    @Override
    protected void initView() {
        setTitle("发布愿望");
        etContent = findViewById(R.id.et_content);
        ivPic = findViewById(R.id.iv_pic);
        btnRight.setText("发布");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(v -> release());
        ivPic.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picks = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty result keeps any earlier image.
            if (!picks.isEmpty()) {
                picPath = picks.get(0).getPath();
                Glide.with(this).load(picPath).into(ivPic);
            }
        }
    }

    private void release() {
        // Only the text is required; a wish without an image goes out with an empty picList.
        if (isNull(etContent)) {
            showToams("请输入愿望内容");
            return;
        }
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            // A fixed success text, unlike the other release screens, which show the server's
            // message.
            showToams("发布成功");
            EventBus.getDefault().post(new MessageEvent(EventTag.WISH));
            finish();
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("content", getString(etContent));
        // A single path under the same picList key that the moment screen fills with a
        // comma-joined list.
        map.put("picList", picPath);
        map.put("type", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().createWish(new ProgressSubscriber<>(listener, this, true), body);
    }
}
