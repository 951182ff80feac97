/*
 * Persists the signed-in user's profile strings and arbitrary JSON lists in Android
 * SharedPreferences. Each single-value save or read opens the same private file named by UID and
 * touches one fixed key, or a caller-chosen key in saveKeyValue and readValueByKey. Reads return
 * "" for a key that was never written. setDataList and getDataList use a separate file named
 * "data", which clear leaves untouched.
 */
package com.netease.nim.uikit.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SharedHelper {
    /**
     * Used as the preferences file name; saveId also stores the user id under a key with the same
     * text, and the two are unrelated.
     */
    private static final String UID = "uid";

    /**
     * Every save uses apply, which updates the in-memory values at once, so an immediate read sees
     * the new value while the disk write happens in the background.
     */
    public static void saveId(Context context, String uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uid", uid);
        editor.apply();
    }
    public static void saveNimToken(Context context, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nim_token", token);
        editor.apply();
    }

    /**
     * Stored under "other_id", the key readNimId reads back.
     */
    public static void saveNimId(Context context, String nimId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("other_id", nimId);
        editor.apply();
    }

    public static void saveHeadPic(Context context, String headPic) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("headPic", headPic);
        editor.apply();
    }

    /**
     * Shares the file with the fixed-key methods, so passing a key such as "avatar" or "uid" here
     * overwrites the value those methods save and read.
     */
    public static void saveKeyValue(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static String readValueByKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * Stored under "avatar", apart from the "headPic" value of saveHeadPic; readAvatar and
     * readHeadPic each return only their own key.
     */
    public static void saveAvatar(Context context, String avatar) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("avatar", avatar);
        editor.apply();
    }

    public static void saveMobile(Context context, String mobile) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobile", mobile);
        editor.apply();
    }

    public static void saveSex(Context context, String sex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sex", sex);
        editor.apply();
    }

    public static void saveNick(Context context, String nick) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nick", nick);
        editor.apply();
    }

    public static String readAvatar(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("avatar", "");
    }

    public static String readNimToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("nim_token", "");
    }

    public static String readNimId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("other_id", "");
    }


    public static String readMobile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("mobile", "");
    }

    public static String readHeadPic(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("headPic", "");
    }
    public static String readSex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("sex", "");
    }
    public static String readNick(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("nick", "");
    }

    public static String readId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("uid", "");
    }

    /**
     * Removes every key in the UID file, including id, token and profile values, but leaves lists
     * saved by setDataList in the "data" file.
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static <T> void setDataList(Context context, String key, List<T> datas) {
        SharedPreferences settings = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        // Gson writes the whole list as one JSON array string; a null list is written as the text
        // null.
        String strJson = gson.toJson(datas);
        editor.putString(key, strJson);
        editor.apply();
    }

    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        SharedPreferences settings = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // A null default tells a missing key apart from any stored text; a missing key yields the
        // new empty ArrayList above.
        String strJson = settings.getString(key, null);
        if (null == strJson) {
            return list;
        }
        // getParameterized builds the type List<cls> at runtime, so Gson creates elements of cls
        // rather than generic maps. A list saved as null comes back as null here, not empty, and
        // malformed JSON makes Gson throw.
        list = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());
        return list;
    }
}
