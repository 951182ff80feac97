/*
 * Subscriber that can show a cancellable progress dialog from onStart until onCompleted or
 * onError. It forwards each item to a SubscriberOnNextListener and shows the error message as a
 * toast on failure. Cancelling the dialog unsubscribes, so later callbacks, including the listener
 * and the toast, do not run.
 */
package com.netease.nim.uikit.net.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.net.progress.ProgressCancelListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 请求开始时显示进度框，结束时关闭；成功交给 SubscriberOnNextListener，失败时提示错误信息
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private final SubscriberOnNextListener mSubscriberOnNextListener;
    private final Context context;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean showDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that subscribes, before subscribeOn moves any work. With
        // HttpMethods that is the caller's thread, so the dialog is built there and needs a UI
        // thread and a Context that can host a dialog.
        if (showDialog) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setOnCancelListener(d -> onCancelProgress());
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String msg = e.getMessage();
        // Only timeouts and refused connections get the fixed message; any other error shows its
        // own message, which may be null.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            msg = "网络中断，请检查您的网络状态";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
