/*
 * Lets a member record or pick one video, add text, and publish it as a dynamic post. Tapping the
 * thumbnail opens a dialog with camera, file and cancel choices. Camera and gallery results both
 * return through onActivityResult, which keeps the first item and shows its file name and a
 * Glide-loaded preview. release refuses to send without a video. It then posts path, size,
 * location and member id to createDynamic and broadcasts EventTag.DT on success.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseVedio;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布视频：拍摄或从文件选一个视频，写几句话，发布后通知视频列表刷新
 */
public class ReleaseVideoActivity extends BaseActivity {
    private EditText etContent;
    private ImageView ivVideo;
    private TextView tvVideo;
    private RxDialogChooseVedio chooseDialog;
    /**
     * The chosen clip. It is null until a pick succeeds, and a later pick replaces it.
     */
    private LocalMedia video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_video_layout;
    }

    @Override
    protected void initView() {
        setTitle("发布视频");
        btnRight.setText("发布");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(v -> release());
        etContent = findViewById(R.id.et_content);
        ivVideo = findViewById(R.id.iv_video);
        tvVideo = findViewById(R.id.tv_video);
        // The listener reads chooseDialog only at click time, so it works even though the dialog
        // is created on the lines below.
        ivVideo.setOnClickListener(v -> chooseDialog.show());

        chooseDialog = new RxDialogChooseVedio(this, RxDialogChooseVedio.LayoutType.TITLE);
        chooseDialog.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            chooseDialog.dismiss();
            // Camera capture and gallery pick share CHOOSE_REQUEST, so one handler in
            // onActivityResult serves both.
            PictureSelector.create(this).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
        });
        chooseDialog.findViewById(R.id.tv_file).setOnClickListener(v -> {
            chooseDialog.dismiss();
            PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
        chooseDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> chooseDialog.dismiss());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Only the first item is used. An empty result keeps any previous video.
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (!picked.isEmpty()) {
                video = picked.get(0);
                // Shows only the last path segment: for example, "/DCIM/clip01.mp4" becomes
                // "clip01.mp4".
                tvVideo.setText(new File(video.getPath()).getName());
                Glide.with(this).load(video.getPath()).into(ivVideo);
            }
        }
    }

    private void release() {
        // The video is the one required field; the text may be empty.
        if (video == null) {
            showToams("请选择视频");
            return;
        }
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            RxToast.normal(bean.getMsg());
            EventBus.getDefault().post(new MessageEvent(EventTag.DT));
            finish();
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("content", getString(etContent));
        map.put("videoPath", video.getPath());
        // Type 1 with videoPath. ReleaseDTActivity sends type 0 with picList through the same
        // call.
        map.put("type", 1);
        // Width and height are whatever the picker recorded on the LocalMedia entry.
        map.put("width", video.getWidth());
        map.put("height", video.getHeight());
        map.put("lat", SharedHelper.readValueByKey(this, "lat"));
        map.put("lng", SharedHelper.readValueByKey(this, "lng"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().createDynamic(new ProgressSubscriber<>(listener, this, true), body);
    }
}
