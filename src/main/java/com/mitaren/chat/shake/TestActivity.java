/*
 * Runs one shake-to-win round for the current member, with a server-side limit on plays. onCreate
 * hides the hand lines, result panel and loading view, registers the shake callback and asks the
 * server for the remaining count into totalNum. A shake that passes the count check starts the
 * split animation and stops detection. mhHandler is handed to the NeedForAnim animations and
 * drives each later step: it shows the hand lines, sends the shake request, and starts detection
 * again once the result panel has appeared. A failed or unsuccessful request calls shakeAgain,
 * which starts detection again without showing a result.
 */
package com.mitaren.chat.shake;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：摇一摇
 */
public class TestActivity extends Activity {
    private RelativeLayout mImgUp, mImgDn;
    private LinearLayout mShakeLoading, mImgUpLine, mImgDnLine;
    private RelativeLayout mResultayout;
    private ImageView mResulImg,iv_backss;
    private TextView mResulName, mResulValue;
    /**
     * Started in onResume and again after a result appears; stopped on a shake, in onPause and in
     * onStop, so only one shake is handled until the round ends.
     */
    private ShakeListener mShakeListener = null;

    /**
     * Message codes handled by mhHandler, which is passed to the NeedForAnim animations; each code
     * selects one step of the round.
     */
    public static final int RESULT_ANIM_VISIBLE_END = 100;
    public static final int RESULT_ANIM_GONE_END = 101;
    public static final int HAND_ANIM_START = 102;
    public static final int HAND_ANIM_END = 103;
    public static final int SET_IMG_SUC = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_root);
        StatusBarUtil.setStatusBarMode(this, false, R.color.shake_bg);
        mImgUp = findViewById(R.id.shakeImgUp);
        mImgDn = findViewById(R.id.shakeImgDown);
        mImgUpLine = findViewById(R.id.shakeImgUp_line);
        mImgDnLine = findViewById(R.id.shakeImgDown_line);
        mShakeLoading = findViewById(R.id.shake_loading);
        mResultayout = findViewById(R.id.shake_result_layout);
        mResulImg = findViewById(R.id.shake_result_img);
        mResulName = findViewById(R.id.shake_result_txt_name);
        mResulValue = findViewById(R.id.shake_result_txt_value);
        iv_backss=findViewById(R.id.iv_backss);
        // The result panel is set to INVISIBLE rather than GONE, so the layout keeps its space for
        // the later fade-in.
        setHandLineVisible(false);
        setResultVisible(false);
        showShakeLoading(false);
        initShake();
        // The count arrives asynchronously; until it does, totalNum stays "0", so an early shake
        // only shows the used-up toast.
        getSharkNumbers();
    }
    /**
     * Remaining plays as a decimal string, set by getSharkNumbers and then by the second part of
     * each shake reply.
     */
    private String totalNum="0";

    private void initShake() {
        // 初始化sound
        NeedForSound.getInstance().addSound(this);
        // 实例化 ShakeListener 对象
        mShakeListener = new ShakeListener(this);
        // 设置 OnShakeListener 监听器
        mShakeListener.setOnShakeListener(shakeListener);
        iv_backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    ShakeListener.OnShakeListenerCallBack shakeListener = new ShakeListener.OnShakeListenerCallBack() {
        @Override
        public void onShake() {
            // A count of zero or less shows a toast and leaves detection running, so every further
            // shake shows the toast again.
            if(Integer.parseInt(totalNum)<=0){
                RxToast.normal("你今天的游戏次数已经用完！");
                return;
            }
            // Detection stops right after the animation starts, so the round in progress can't be
            // triggered again; only RESULT_ANIM_VISIBLE_END or shakeAgain starts it again.
            startShakeAnim();
            // 停止检测摇动
            mShakeListener.stop();
            // 开始音乐
            NeedForSound.getInstance().playStartSound();
        }
    };

    /**
     * Passes false, so both win and no-win results take the no-result sound branch; a
     * NullPointerException from a missing view is caught and ignored.
     */
    private void setResultView(String name, boolean happy) {
        try {
            mResulImg.setImageResource(happy ? R.mipmap.ic_happy : R.mipmap.icon_sad_black);
            mResulName.setText(name);
            mResulValue.setVisibility(View.GONE);
            showShakeResultView(false);
        } catch (NullPointerException e) {
        }
    }

    private void showShakeResultView(boolean isBoss) {
        // 关闭加载图标
        showShakeLoading(false);
        // 展示结果
        if (isBoss) {// 播放结束音效
            NeedForSound.getInstance().playEndSound();
        } else {
            // 播放无结果音效
            NeedForSound.getInstance().playNothingSound();
        }
        // 开始结果出现动画
        startResultVisibleAnim();
    }

    private void startShakeAnim() {
        // 开始向上飞出效果
        mImgUp.startAnimation(NeedForAnim.getInstance().getUpAnim(mhHandler));
        // 开始向下飞出动画
        mImgDn.startAnimation(NeedForAnim.getInstance().getDownAnim());
        // 开始结果消失动画
        if (mResultayout.getVisibility() == View.VISIBLE) {
            startResultGoneAnim();
        }
    }

    /**
     * 开始结果显示动画
     */
    public void startResultVisibleAnim() {
        setResultVisible(true);
        mResultayout.startAnimation(NeedForAnim.getInstance().getResultVisibleAnim(mhHandler));
    }

    public void startResultGoneAnim() {
        mResultayout.startAnimation(NeedForAnim.getInstance().getResultGoneAnim(mhHandler));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * these steps run on the UI thread. A round normally runs HAND_ANIM_START, then HAND_ANIM_END,
     * then RESULT_ANIM_VISIBLE_END.
     */
    private Handler mhHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case RESULT_ANIM_VISIBLE_END:
                    // 开始摇动检测
                    mShakeListener.start();
                    break;
                case RESULT_ANIM_GONE_END:
                    setResultVisible(false);
                    break;
                case HAND_ANIM_START:
                    setHandLineVisible(true);
                    break;
                case HAND_ANIM_END:
                    getSharkeResult();
                    break;
                // This is the only path that reaches the end-sound branch of showShakeResultView.
                case SET_IMG_SUC:
                    showShakeResultView(true);
                    break;
            }
        }
    };
    private void setHandLineVisible(boolean isVisible) {
        try {
            if (isVisible) {
                mImgUpLine.setVisibility(View.VISIBLE);
                mImgDnLine.setVisibility(View.VISIBLE);
            } else {
                mImgUpLine.setVisibility(View.GONE);
                mImgDnLine.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
        }
    }
    private void setResultVisible(boolean isVisible) {
        if (isVisible) {
            mResultayout.setVisibility(View.VISIBLE);
        } else {
            mResultayout.setVisibility(View.INVISIBLE);
        }
    }
    private void showShakeLoading(boolean isShow) {
        if (isShow) {
            mShakeLoading.setVisibility(View.VISIBLE);
        } else {
            mShakeLoading.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        // The listener exists by now because onCreate built it in initShake before the first
        // onResume.
        super.onResume();
        // 开始摇动检测
        mShakeListener.start();
    }

    @Override
    public void onPause() {
        // 停止检测摇动
        mShakeListener.stop();
        // onStop stops it again; stopping twice is expected here, since a pause alone already
        // halts detection.
        super.onPause();
    }

    @Override
    public void onStop() {
        // 停止检测摇动
        mShakeListener.stop();
        super.onStop();
    }
    /**
     * @功能描述 : 摇一摇查询剩余次数
     */
    private void getSharkNumbers() {
        SubscriberOnNextListener<BaseBean> onNext = bean -> {
            // The reply data is cast straight to the count string, with no success check.
            totalNum = (String) bean.getData();
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        // The memberId map becomes JSON, then 3DES plus Base64 through getJiaMi, and is sent with
        // a JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getSharkNumbers(new ProgressSubscriber<>(onNext, this, true), requestBody);
    }
    /**
     * @功能描述 :摇一摇
     */
    private void getSharkeResult(){
        SubscriberOnNextListener<BaseBean> onNext = bean -> {
            if(bean.isSuccess()){
                String str=(String) bean.getData();
                // The data has the form "result_remaining". For example, "1_3" gives result "1",
                // which shows the win text, and totalNum "3". Any result other than "0" counts as
                // a win.
                String[] splStr=str.split("_");
                totalNum=splStr[1];
                String result=splStr[0];
                setHandLineVisible(false);
                if(result.equals("0")){
                    setResultView("什麼也沒有搖到！",false);
                }else{
                    setResultView("獲得願望幣1天加速！",true);
                }
            }else{
                // No result panel is shown on this path, so RESULT_ANIM_VISIBLE_END will not come;
                // detection has to be started directly.
                shakeAgain();
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        // onError is overridden so that a network failure also starts detection again after the
        // base subscriber has handled the error.
        HttpMethods.getInstance().yaoYiYao(new ProgressSubscriber<BaseBean>(onNext, this, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                shakeAgain();
            }
        }, requestBody);
    }

    /**
     * 摇一摇请求失败：收起手势线，重新开始摇动检测
     */
    private void shakeAgain() {
        setHandLineVisible(false);
        mShakeListener.start();
    }
}
