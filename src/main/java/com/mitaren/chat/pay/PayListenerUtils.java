/*
 * Keeps one shared list of payment-result listeners and passes each outcome to all of them.
 * Screens add and remove themselves through the public methods, and only code in this package,
 * PayUtils here, calls the three notify methods.
 */
package com.mitaren.chat.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果监听者的登记处：页面在 initView 里加入、onDestroy 里移除，PayUtils 拿到结果后逐个通知
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * The instance is created on the first call and reused after that. The method is synchronized
     * so that two first callers cannot create two separate lists.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // A listener that is already in the list is ignored, so a screen that registers twice is
        // still called only once per outcome.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    void notifySuccess() {
        // The loop runs over a copy, so a listener may add or remove listeners inside its callback
        // without breaking the loop.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    void notifyError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    void notifyCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
