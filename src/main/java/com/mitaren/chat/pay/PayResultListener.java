/*
 * Receives one of three payment outcomes from PayListenerUtils's notify methods.
 */
package com.mitaren.chat.pay;

/**
 * 支付结果回调，由 PayListenerUtils 分发
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
