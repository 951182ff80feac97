/*
 * Links a phone number to the member's account using an SMS code. Tapping tv_code calls sendCode;
 * on success the returned id goes into mCodeId and a 60-second countdown locks tv_code. Submit
 * posts the member id, that id, the typed code and the number to bindMobile, and on success stores
 * the number with SharedHelper and closes. onResume pre-fills the number from storage, and
 * onDestroy sets isFinish and cancels the timer so the countdown stops updating the views.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.CodeModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindMobieActivity extends BaseActivity {

    @BindView(R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.submit)
    View submit;

    /**
     * Created in initData and started only by a successful sendCode; onDestroy cancels it.
     */
    private TimeCount time;
    /**
     * Stays null until sendCode succeeds; each later successful send replaces it with the newest
     * id.
     */
    private String mCodeId;
    /**
     * Set in onDestroy so onFinish leaves tv_code alone once the screen is gone.
     */
    private boolean isFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        setTitle("绑定手机号");

    }

    @Override
    protected void initData() {
        // 60000 ms total with 1000 ms ticks, so tv_code counts down about 60 times before
        // onFinish.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
        // Cancelling stops further ticks from writing into tv_code after the activity is
        // destroyed.
        time.cancel();
    }

    /**
     * 倒计时计数器
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setClickable(false);
            // Integer division drops the remainder: 45300 ms left gives 45300 / 1000 = 45, shown
            // as "45秒后可发送".
            tv_code.setText(millisUntilFinished / 1000 + "秒后可发送");
        }

        @Override
        public void onFinish() {
            if (!isFinish) {
                tv_code.setText("重新获取");
                tv_code.setClickable(true);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobile = SharedHelper.readMobile(this);
        // onResume runs on every return to the screen, so a non-empty stored number overwrites
        // whatever was typed; an empty one leaves the field as it is.
        if (!StringUtil.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }
    }

    private void bindMobile() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object data) {
                // The number is read from the field when the reply arrives, not when the request
                // was sent.
                SharedHelper.saveMobile(BindMobieActivity.this, mobileEdit.getText().toString());
                RxToast.normal("绑定成功！");
                finish();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("sendId", mCodeId);
        map.put("code", codeEdit.getText().toString());
        map.put("mobile", mobileEdit.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().bindMobile(new ProgressSubscriber(subscriberOnNextListener, this,false), requestBody);
    }


    @OnClick({R.id.submit, R.id.tv_code})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_code:
                // Only emptiness is checked here; the number's format is not.
                if (mobileEdit.getText().toString().isEmpty()) {
                    RxToast.normal("请输入手机号");
                    return;
                }
                sendCode(mobileEdit.getText().toString());
                break;
            case R.id.submit:
                if (mobileEdit.getText().toString().isEmpty()) {
                    RxToast.normal("请输入手机号");
                    return;
                }
                // The number is checked before the code, so with both empty only the number prompt
                // shows.
                if (codeEdit.getText().toString().isEmpty()) {
                    RxToast.normal("请输入验证码");
                    return;
                }
                bindMobile();
                break;
        }
    }

    private void sendCode(String mobile) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> data) {
                mCodeId = data.getData();
                // The countdown starts only after the server confirms, so a failed send leaves
                // tv_code clickable for another try.
                time.start();
                RxToast.normal("验证码发送成功");
            }
        };
        CodeModel codeModel = new CodeModel(mobile, 2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(codeModel));
        HttpMethods.getInstance().sendCode(new ProgressSubscriber<>(subscriberOnNextListener, this, true), requestBody);
    }
}
