/*
 * Composes a moment post from text plus up to nine images and sends it to the server. Gallery
 * picks accumulate in selectList, which the grid adapter shows and the preview reads. Each picker
 * launch is limited to the slots still free. release joins the chosen local paths with commas and
 * adds the member id and the stored lat/lng. It then encrypts the map, and on success posts an
 * EventTag.DT event and closes.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.GridImageAdapter;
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
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布动态：文字加最多九张图片。没有上传接口，图片以本地路径逗号拼接后作为 picList 发送
 */
public class ReleaseDTActivity extends BaseActivity {

    /**
     * Cap shared by the grid adapter and the picker.
     */
    private static final int MAX_PIC = 9;

    private EditText etContent;

    private GridImageAdapter mAdapter;
    /**
     * The single list behind the grid, the preview and release.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dt_layout;
    }

    @Override
    protected void initView() {
        setTitle("发布动态");
        etContent = findViewById(R.id.et_content);
        RecyclerView recPic = findViewById(R.id.rec_pic);
        btnRight.setText("发布");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(v -> release());
        recPic.setLayoutManager(new GridLayoutManager(this, 3));
        // This lambda is the add-image action. maxSelectNum is computed at each launch: with 4
        // images already chosen, the picker allows 5 more.
        mAdapter = new GridImageAdapter(this, () -> PictureSelector.create(ReleaseDTActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_PIC - selectList.size())
                .forResult(PictureConfig.CHOOSE_REQUEST));
        mAdapter.setSelectMax(MAX_PIC);
        mAdapter.setList(selectList);
        // The preview opens at the tapped index and pages through the whole selection.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(ReleaseDTActivity.this)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, selectList));
        recPic.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // New picks are appended to earlier ones, and the per-launch limit keeps the total
            // within MAX_PIC.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            mAdapter.notifyDataSetChanged();
        }
    }

    private void release() {
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            RxToast.normal(bean.getMsg());
            EventBus.getDefault().post(new MessageEvent(EventTag.DT));
            finish();
        };
        // Paths are joined in selection order, for example "a.jpg,b.jpg". With no images, picList
        // is sent empty.
        StringBuilder picList = new StringBuilder();
        for (LocalMedia media : selectList) {
            if (picList.length() > 0) {
                picList.append(",");
            }
            picList.append(media.getPath());
        }
        // Neither text nor images are required before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("content", getString(etContent));
        map.put("picList", picList.toString());
        // ReleaseVideoActivity sends type 1 with a videoPath to the same createDynamic call.
        map.put("type", 0);
        // Location comes from values stored under the keys lat and lng, not from a fresh fix.
        map.put("lat", SharedHelper.readValueByKey(this, "lat"));
        map.put("lng", SharedHelper.readValueByKey(this, "lng"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().createDynamic(new ProgressSubscriber<>(listener, this, true), body);
    }
}
