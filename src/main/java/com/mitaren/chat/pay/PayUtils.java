/*
 * Passes an order that the server has prepared to the Alipay or WeChat SDK and reports the outcome
 * through PayListenerUtils. Each getInstance call builds a new object bound to the given Activity.
 * Its main-thread Handler carries the Alipay result back from the worker thread. For WeChat, this
 * class reports only a failed send.
 */
package com.mitaren.chat.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;

import java.util.Map;

/**
 * 把服务器下好的订单交给支付宝或微信，结果告诉 PayListenerUtils 的监听者；支付成功时再发 "PaySuccess" 广播
 */
public class PayUtils {

    private final Activity activity;
    /**
     * The Handler is bound to the main looper, so the posted result handling (toasts and listener
     * callbacks) runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayUtils(Activity activity) {
        this.activity = activity;
    }

    public static PayUtils getInstance(Activity activity) {
        // Despite the name, this is not a singleton: every call returns a new instance tied to
        // that Activity.
        return new PayUtils(activity);
    }

    /**
     * 支付宝：payV2 会阻塞，放在子线程里调，结果回到主线程。type 是调用方的渠道代码（支付宝为 2）
     */
    public void alipay(int type, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this worker thread until the payment UI returns a result map.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the resultStatus entry of the map is read.
                        onAliResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    /**
     * 微信：按服务器给的参数发起支付。没有装微信时 sendReq 返回 false，按支付失败处理。type 是调用方的渠道代码（微信为 1）
     */
    public void wxpay(int type, Map<String, String> params) {
        // The same appid from the server parameters both creates the API and registers the app
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, params.get("appid"));
        api.registerApp(params.get("appid"));
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        // When sendReq returns false, the code shows a toast and calls notifyError. When it
        // returns true, nothing is reported from here.
        if (!api.sendReq(req)) {
            RxToast.normal("未安装微信，无法支付");
            PayListenerUtils.getInstance(activity).notifyError();
        }
    }

    private void onAliResult(String status) {
        // Status "9000" takes the success path and "6001" takes the cancel path. Any other value,
        // including null, takes the error path.
        if ("9000".equals(status)) {
            RxToast.normal("支付成功");
            PayListenerUtils.getInstance(activity).notifySuccess();
            // Only the success path sends the "PaySuccess" broadcast, and it does so after the
            // listeners have been notified.
            activity.sendBroadcast(new Intent("PaySuccess"));
        } else if ("6001".equals(status)) {
            RxToast.normal("订单未支付");
            PayListenerUtils.getInstance(activity).notifyCancel();
        } else {
            RxToast.normal("支付失败");
            PayListenerUtils.getInstance(activity).notifyError();
        }
    }
}
