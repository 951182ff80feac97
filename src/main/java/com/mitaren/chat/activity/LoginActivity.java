/*
 * Drives sign-in, sign-up and the jump to password recovery from one form, and skips the form
 * entirely for a returning user. Each server call passes a model through Des3Util.getJiaMi, posts
 * it as a JSON body and reacts in a ProgressSubscriber callback. Sign-up must follow a sent code,
 * because the register request carries mCodeId, and a successful sign-up goes straight into login.
 * Login stores the returned profile through SharedHelper and clears isFirst, then loginIm signs
 * into NimUIKit, opens MainActivity and finishes this screen.
 */
package com.mitaren.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitaren.chat.MainActivity;
import com.mitaren.chat.R;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.CodeModel;
import com.mitaren.chat.model.RegModel;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.LoginBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.vondear.rxtool.view.RxToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录页面：手机号密码登录、验证码注册、忘记密码入口
 */
public class LoginActivity extends BaseActivity {

    private EditText etLoginName;
    private EditText etPwd;
    private EditText etCode;
    private TextView tvCode;
    /**
     * 发送验证码成功后服务器返回的编号，注册时带上
     */
    private String mCodeId;
    /**
     * Sixty-second lock on the code button; it starts only after a code has been sent and is
     * cancelled in onDestroy so it stops ticking once the screen is gone.
     */
    private CountDownTimer time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        etLoginName = findViewById(R.id.et_login_name);
        etPwd = findViewById(R.id.et_pwd);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_reg).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_forget).setOnClickListener(this::onViewClicked);
        // The text shows whole seconds left as millisUntilFinished / 1000, so 45300 ms reads
        // "(45)". Every tick keeps the button unclickable, and onFinish makes it clickable again
        // with new text.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setClickable(false);
                tvCode.setText("(" + (millisUntilFinished / 1000) + ") 秒后可发送");
            }

            @Override
            public void onFinish() {
                tvCode.setText("重新获取");
                tvCode.setClickable(true);
            }
        };
    }

    @Override
    protected void initData() {
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Auto-login needs both a stored member id and isFirst set to false, which login() writes
        // after a successful response; the stored id and token go straight to loginIm without
        // another server call.
        if (!SharedHelper.readId(this).isEmpty() && !login.getBoolean("isFirst", true)) {
            loginIm(SharedHelper.readId(this), SharedHelper.readNimToken(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }

    public void onViewClicked(View view) {
        // The phone is read once, before the switch; the forgot-password case ignores it, while
        // the other three stop with a toast when it is empty.
        String phone = getString(etLoginName);
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                return;
            case R.id.tv_code:
                if (phone.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                    return;
                }
                sendCode(phone);
                return;
            case R.id.tv_login:
                if (phone.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                    return;
                }
                // The password field's own hint is used as its empty-field message.
                if (isNull(etPwd)) {
                    RxToast.normal(etPwd.getHint().toString());
                    return;
                }
                login(phone);
                return;
            case R.id.tv_reg:
                // Register checks the phone, then the code, then the password, and toasts only the
                // first one that is missing.
                if (phone.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                    return;
                }
                if (isNull(etCode)) {
                    RxToast.normal(getString(R.string.login_code_empty));
                    return;
                }
                if (isNull(etPwd)) {
                    RxToast.normal(etPwd.getHint().toString());
                    return;
                }
                register(phone);
                return;
        }
    }

    /**
     * Shared by all three requests: the model is passed through Des3Util.getJiaMi and sent with a
     * UTF-8 JSON media type.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
    }

    //发送注册验证码
    private void sendCode(String phone) {
        // The response data is kept as the code's id for register. The timer starts here rather
        // than on click, so a failed request leaves the button usable.
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            mCodeId = (String) bean.getData();
            time.start();
            RxToast.normal("验证码发送成功");
        };
        HttpMethods.getInstance().sendCode(new ProgressSubscriber<>(listener, this, true), body(new CodeModel(phone, 0)));
    }

    //注册，成功后直接登录
    private void register(String phone) {
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            RxToast.normal("注册成功");
            // Logs in with the same phone, but login() reads etPwd again, so it uses whatever the
            // field holds when the register response arrives.
            login(phone);
        };
        RegModel model = new RegModel();
        model.setMobile(phone);
        model.setCode(getString(etCode));
        // mCodeId is still null if no code has been sent during this screen's lifetime.
        model.setSendId(mCodeId);
        model.setPassword(getString(etPwd));
        HttpMethods.getInstance().register(new ProgressSubscriber<>(listener, this, true), body(model));
    }

    private void login(String phone) {
        SubscriberOnNextListener<BaseBean<LoginBean>> listener = bean -> {
            // Unlike the other callbacks here, login checks isSuccess itself; on failure it shows
            // the server message and stores nothing.
            if (!bean.isSuccess()) {
                RxToast.normal(bean.getMsg());
                return;
            }
            LoginBean user = bean.getData();
            // The member id is stored both as the app id and as the NIM id, and loginIm below uses
            // that same id with the returned token.
            SharedHelper.saveId(this, user.getId());
            SharedHelper.saveNimId(this, user.getId());
            SharedHelper.saveNimToken(this, user.getWyToken());
            SharedHelper.saveHeadPic(this, user.getHeadPic());
            SharedHelper.saveNick(this, user.getNcName());
            SharedHelper.saveSex(this, user.getSex());
            SharedHelper.saveMobile(this, user.getMobile());
            SharedHelper.saveKeyValue(this, "trueName", user.getTrueName());
            SharedHelper.saveKeyValue(this, "zfbNo", user.getZfbNo());
            SharedHelper.saveKeyValue(this, "wxNo", user.getWxNo());
            SharedHelper.saveKeyValue(this, "sjId", user.getInviteMemberId());
            SharedHelper.saveKeyValue(this, "SVIP", user.getSuperVip());
            SharedHelper.saveKeyValue(this, "SVIPCODE", user.getSuperVipCode());
            // Setting isFirst to false is what lets initData log in automatically on the next
            // launch.
            getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
            loginIm(user.getId(), user.getWyToken());
        };
        RegModel model = new RegModel();
        model.setMobile(phone);
        model.setPassword(getString(etPwd));
        HttpMethods.getInstance().login(new ProgressSubscriber<>(listener, this, true), body(model));
    }

    //登录云信后进入首页
    private void loginIm(String account, String token) {
        // Only success moves on: MainActivity starts and this screen finishes, so Back does not
        // return to the form. A failure toasts its code and an exception toasts a generic message,
        // and both leave the user on the form.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailed(int code) {
                RxToast.normal("登录失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                RxToast.normal("登录失败");
            }
        });
    }
}
