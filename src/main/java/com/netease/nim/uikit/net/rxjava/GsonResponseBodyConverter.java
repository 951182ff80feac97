/*
 * Retrofit converter that reads the whole response as text and parses it once as a BaseBean
 * envelope to check success and msg. If the reply is accepted, it parses the same text again into
 * the requested type. Retrofit supplies that target type when it creates the converter.
 */
package com.netease.nim.uikit.net.rxjava;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.uikit.net.entity.BaseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    private Context context;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() consumes the body, so the text is kept in a variable for both parses.
        String response = responseBody.string();
        BaseBean httpResult = gson.fromJson(response, BaseBean.class);
        // An envelope without msg is read as an empty message.
        String msg = httpResult.getMsg() == null ? "" : httpResult.getMsg();
        Log.i("=====Msg=======", msg);
        //请求失败时，余额不足和 noWeChatOpenId 仍按正常数据返回，其余抛出 ApiException
        if (!httpResult.isSuccess()) {
            if (msg.contains("余额不足")) {
                return gson.fromJson(response, type);
            } else if (msg.contains("noWeChatOpenId"))
                return gson.fromJson(response, type);
            else throw new ApiException(httpResult);
        }
        // Successful replies are parsed into the full target type.
        return gson.fromJson(response, type);
    }


}
