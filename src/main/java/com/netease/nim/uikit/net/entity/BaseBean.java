/*
 * Generic response wrapper with a success flag, a message and a payload whose type is given by T.
 */
package com.netease.nim.uikit.net.entity;

/**
 * 所有接口返回的外层: {"success":true,"msg":"...","data":...}
 */
public class BaseBean<T> {
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The text includes data's own toString, so nested beans print inline; a null msg prints
        // as 'null'.
        return "BaseBean{success=" + success + ", msg='" + msg + "', data=" + data + "}";
    }
}
