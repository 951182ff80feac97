package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Starts the API stand-in once per test JVM and points the app's base_url setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("base_url", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds; the requests themselves run on io threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the text in the latest toast, or among the toasts once a new one has been shown. */
    protected static void waitForToast(String text) {
        int before = ShadowToast.shownToastCount();
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.shownToastCount() > before && ShadowToast.showedToast(text));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls to refresh and leaves the screen before the answer: the late answer shows no error toast. */
    protected static void refreshThenLeave(SmartRefreshLayout srl, ActivityController<?> screen)
            throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        srl.autoRefresh();
        screen.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** One request to the stand-in, as another member does it elsewhere in the app; returns its data. */
    protected static String api(String endpoint, Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        Request request = new Request.Builder().url(server.baseUrl() + endpoint + ".client").post(body).build();
        try {
            JsonObject reply = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string())
                    .getAsJsonObject();
            assertTrue(reply.toString(), reply.get("success").getAsBoolean());
            return reply.has("data") ? reply.get("data").getAsString() : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
