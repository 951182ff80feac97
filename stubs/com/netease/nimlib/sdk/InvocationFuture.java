// Stand-in for the NetEase IM SDK's InvocationFuture: where a request's callback is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
