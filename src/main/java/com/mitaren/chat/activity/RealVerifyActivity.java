/*
 * Collects a member's real name and a photo of themselves, then sends both for verification
 * review. The launching intent can carry an earlier status and photo path. initData then loads the
 * stored name and photo from the server. The server photo is shown only if neither the intent nor
 * a gallery pick has already filled realPath. submit posts the name and whatever realPath holds,
 * encrypted by Des3Util into a JSON body.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.VerifyBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.model.VerifyMsgModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 真人认证：填写真实姓名、上传本人照片后提交审核（extras: rzStatus, realPath）
 */
public class RealVerifyActivity extends BaseActivity {
    private EditText etTrueName;
    private ImageView ivRealPic;
    private TextView tvRzStatus;
    /**
     * Path or URL of the photo to submit. It only changes through showPic, and submit sends it
     * even while it is still empty.
     */
    private String realPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_verify_layout;
    }

    @Override
    protected void initView() {
        setTitle("真人认证");
        etTrueName = findViewById(R.id.et_true_name);
        ivRealPic = findViewById(R.id.iv_real_pic);
        tvRzStatus = findViewById(R.id.tv_rz_status);
        // "2": the last request was turned down, so the member is asked to send a new one.
        tvRzStatus.setText("2".equals(getIntent().getStringExtra("rzStatus")) ? "认证未通过，请重新提交" : "请上传本人正脸照片");
        showPic(getIntent().getStringExtra("realPath"));
        // The gallery is limited to one image, and its result comes back through onActivityResult
        // under CHOOSE_REQUEST.
        ivRealPic.setOnClickListener(v -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // The name is always overwritten from the server. The photo is kept if one was already
        // chosen or passed in: for example, with a non-empty realPath extra, the server's realPic
        // is ignored.
        SubscriberOnNextListener<BaseBean<VerifyBean>> listener = bean -> {
            etTrueName.setText(bean.getData().getTrueName());
            if (realPath.isEmpty()) {
                showPic(bean.getData().getRealPic());
            }
        };
        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(userModel));
        HttpMethods.getInstance().verify(new ProgressSubscriber<>(listener, this, false), body);
    }

    /**
     * Null or empty paths are ignored, so a missing extra or an empty server field leaves both
     * realPath and the image unchanged.
     */
    private void showPic(String path) {
        if (path != null && !path.isEmpty()) {
            realPath = path;
            Glide.with(this).load(path).into(ivRealPic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picks = PictureSelector.obtainMultipleResult(data);
            // A cancelled or empty selection keeps the current photo.
            if (!picks.isEmpty()) {
                showPic(picks.get(0).getPath());
            }
        }
    }

    private void submit() {
        // Only the name is checked here, so a submission with no photo goes out with an empty
        // realPath.
        if (isNull(etTrueName)) {
            RxToast.normal("请输入真实姓名");
            return;
        }
        VerifyMsgModel model = new VerifyMsgModel();
        model.setMemberId(SharedHelper.readId(this));
        model.setTrueName(getString(etTrueName));
        model.setRealPath(realPath);
        // On success the server's message is shown and the screen closes.
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            RxToast.normal(bean.getMsg());
            finish();
        };
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().trueNameRengZheng(new ProgressSubscriber<>(listener, this, true), body);
    }
}
