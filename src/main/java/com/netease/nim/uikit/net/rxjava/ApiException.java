/*
 * Unchecked exception that carries a server error text, taken either from a BaseBean envelope's
 * msg or from a given string.
 */
package com.netease.nim.uikit.net.rxjava;

import com.netease.nim.uikit.net.entity.BaseBean;

public class ApiException extends RuntimeException {
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    public ApiException(BaseBean res) {
        this(getApiExceptionMessage(res));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * A null msg gives an exception whose detail message is null.
     */
    private static String getApiExceptionMessage(BaseBean res) {
        return res.getMsg();
    }
}
