/*
 * Lets a user reset a password by phone, using two server calls. Tapping tv_code sends the phone
 * number; on success, the reply's data is kept as mCodeId and a 60-second countdown locks the
 * button. Tapping tv_reg checks that phone, code and password are filled in. It then sends them
 * with mCodeId in a RegModel, passed through Des3Util.getJiaMi, and closes the screen in onNext.
 * isFinish stops the timer from changing the button once the activity is destroyed.
 */
package com.mitaren.chat.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.CodeModel;
import com.mitaren.chat.model.RegModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity {

    private static final String TAG = "ForgetPwdActivity";
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    private String mCodeId;
    /**
     * Created in initView, started only after a code is sent, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Set in onDestroy so that onFinish leaves tvCode alone from then on.
     */
    private boolean isFinish = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
        time.cancel();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_layout;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        // Runs for 60,000 ms with a tick every 1,000 ms, so the button counts down in whole
        // seconds.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_code, R.id.tv_reg})
    public void onViewClicked(View view) {

        // Both fields are read for either button, though the code button only uses the phone.
        String phone = etLoginName.getText().toString();
        String code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.tv_code:
                if (phone.isEmpty()) {
                    RxToast.normal("手机号为空");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.tv_reg:
                if (phone.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                    return;
                }
                if (code.isEmpty()) {
                    RxToast.normal(getString(R.string.login_code_empty));
                    return;
                }

                // The password check shows the field's own hint as the message.
                if (isNull(etPwd)) {
                    RxToast.normal(etPwd.getHint().toString());
                    return;
                }
                confirmModify(phone, code);
                break;
        }
    }

    //确认修改
    private void confirmModify(String phone, String code) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                Log.d(TAG, "onNext: " + bean.toString());
                RxToast.normal("修改密码成功");
                finish();
            }
        };
        RegModel loginModel = new RegModel();
        loginModel.setCode(code);
        loginModel.setMobile(phone);
        // mCodeId is set only by a successful sendCode; if no code was sent in this activity, it
        // is still null here.
        loginModel.setSendId(mCodeId);
        loginModel.setPassword(getString(etPwd));
        // The JSON media type is declared, but the body is whatever string Des3Util.getJiaMi
        // returns for the model.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(loginModel));
        HttpMethods.getInstance().forget(new ProgressSubscriber<>(subscriberOnNextListener, this, true), body);
    }

    //发送验证码
    private void sendCode(String phone) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                Log.d(TAG, "onNext: " + bean.toString());
                // The reply's data is cast to String and kept for confirmModify; the countdown
                // starts only after this reply arrives.
                mCodeId = (String) bean.getData();
                time.start();
                RxToast.normal("验证码发送成功");
            }
        };
        CodeModel loginModel = new CodeModel(phone, 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(loginModel));
        HttpMethods.getInstance().sendCode(new ProgressSubscriber<>(subscriberOnNextListener, this, true), body);
    }


    //倒计时
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable. The text truncates to whole seconds, so
            // 42,700 ms left shows (42).
            tvCode.setClickable(false);
            tvCode.setText("(" + (millisUntilFinished / 1000) + ") 秒后可发送");
        }

        @Override
        public void onFinish() {
            // Skips the reset once onDestroy has set isFinish.
            if (!isFinish) {
                tvCode.setText("重新获取");
                tvCode.setClickable(true);
            }
        }
    }
}
