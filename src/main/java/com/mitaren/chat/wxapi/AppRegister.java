/*
 * Registers a fixed application id with the WeChat SDK whenever a broadcast arrives, building a
 * fresh API object from the receiving context on each delivery.
 */
package com.mitaren.chat.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }
}
