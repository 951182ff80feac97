/*
 * Holds an Alipay order string and a WeChat Pay parameter map; either may be null, since nothing
 * in the class assigns them.
 */
package com.netease.nim.uikit.net.entity;

import java.util.Map;

public class PayResultBean {
    private String alipay;  // 支付宝订单串
    private Map<String, String> wxpay;  // 微信支付参数

    public String getAlipay() {
        return alipay;
    }

    public Map<String, String> getWxpay() {
        return wxpay;
    }
}
