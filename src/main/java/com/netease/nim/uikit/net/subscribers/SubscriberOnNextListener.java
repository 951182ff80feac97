/*
 * Callback for one successful reply item; through HttpMethods it is called on the main thread.
 */
package com.netease.nim.uikit.net.subscribers;

/**
 * 请求成功时的回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
