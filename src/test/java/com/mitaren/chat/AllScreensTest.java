/*
 * Robolectric test that first opens the login screen while signed out. It then registers a fresh
 * user, logs in a second account, creates two posts through HttpMethods and uses the replies to
 * build, for each screen, an Intent holding the extras it reads. Every activity the manifest
 * declares is started with its parcelled Intent and checked for staying open with a content view.
 * Failures are collected rather than thrown, so one run reports every broken screen, every
 * manifest entry without an Intent and every table entry missing from the manifest.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.luck.picture.lib.PicturePickerActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.mitaren.chat.activity.*;
import com.mitaren.chat.activity.vedio.DetailActivity;
import com.mitaren.chat.activity.vedio.DetailActivity2;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.shake.TestActivity;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.LoginBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Each activity of the manifest opens when started directly with the extras its callers put.
 */
public class AllScreensTest extends AppTestBase {

    private interface Call {
        void run(Subscriber<Object> subscriber, RequestBody body);
    }

    /** One request through the app's HttpMethods; returns the reply's data. */
    @SuppressWarnings("unchecked")
    private <T> T api(Call call, Object... keyValues) {
        // keyValues alternate key and value. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key, a non-String key throws ClassCastException, and a repeated key keeps its
        // last value.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Single-element array so that the anonymous Subscriber can write the result. Errors are
        // stored here too, so the wait below ends on either outcome and the assertion prints the
        // error.
        final Object[] reply = {null};
        call.run(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                reply[0] = e;
            }

            @Override
            public void onNext(Object o) {
                reply[0] = o;
            }
        }, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map)));
        // Stops as soon as anything is stored. A reply whose data is null still ends the wait,
        // because the whole BaseBean is stored, not its data.
        waitUntil(() -> reply[0] != null);
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof BaseBean);
        // Unchecked cast: a wrong T fails only where the caller assigns or uses the result.
        return (T) ((BaseBean<?>) reply[0]).getData();
    }

    /** A small file the stand-in serves as a post's picture or video. */
    private static String file(String name) throws IOException {
        // Each call makes a new temporary directory, so equal names never collide. The content is
        // always an 8x8 PNG, even when the file is named clip.mp4.
        File file = new File(Files.createTempDirectory("screens").toFile(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Insertion-ordered map from activity class to its delivered Intent. The manifest loop removes
     * entries as it visits them, so whatever remains had no manifest entry. Calling screen twice
     * for one class replaces the first Intent.
     */
    private final Map<Class<?>, Intent> screens = new LinkedHashMap<>();

    /** Adds the screen with the extras its callers put, sent through a Parcel as between two screens. */
    private void screen(Class<? extends Activity> type, Object... keyValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            // Integer, Boolean and String are tested before the fallbacks because they are also
            // Serializable. Anything that matches none of the branches is cast to Serializable and
            // throws if it is not. An ArrayList of DTBean takes the Serializable branch.
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else {
                intent.putExtra(key, (Serializable) value);
            }
        }
        // Writing the Intent out and reading it back sends every extra through real Bundle
        // marshalling. A broken Parcelable or a non-serializable member therefore fails here, or
        // when the screen first reads the extra.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The recreated extras are unparcelled lazily with this class loader, which has to see app
        // classes such as DTBean.
        delivered.setExtrasClassLoader(DTBean.class.getClassLoader());
        screens.put(type, delivered);
    }

    /** Starts the screen, runs the main looper a little and notes it unless it stays open with its view. */
    @SuppressWarnings("unchecked")
    private static void opens(Class<?> type, Intent intent, List<String> failed) {
        try {
            // setup takes the activity through create, start, postCreate, resume and visible. Any
            // throw there, including a failing extra read, is caught below and recorded under the
            // class name.
            Activity screen = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
            // The condition ignores the screen, so this always waits the full 300 ms.
            long end = System.currentTimeMillis() + 300;
            waitUntil(() -> System.currentTimeMillis() > end);
            ViewGroup content = screen.findViewById(android.R.id.content);
            if (screen.isFinishing() || content.getChildCount() == 0) {
                failed.add(type.getName() + (screen.isFinishing() ? ": finished" : ": no content view"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            failed.add(type.getName() + ": " + e);
        }
    }

    @Test
    public void everyManifestActivityOpensWithItsCallersExtras() throws Exception {
        List<String> failed = new ArrayList<>();
        // The launcher, signed out: once signed in, it hands over to MainActivity and finishes by design.
        LoginTest.signOut();
        opens(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), failed);

        Context app = RuntimeEnvironment.getApplication();
        // me is read only after register, so it reflects whatever register stored. The posts below
        // are created under that id before the list calls read them back.
        LoginTest.register(LoginTest.newPhone(), "123456");
        String me = SharedHelper.readId(app);
        HttpMethods http = HttpMethods.getInstance();
        // Used only to get the second account's id and nickname for the screens below.
        LoginBean xiaoXue = api(http::login, "mobile", "13800000001", "password", "123456");
        String seed = xiaoXue.getId();
        api(http::createDynamic, "memberId", me, "type", 0, "content", "带图的动态", "picList", file("pic.png"));
        api(http::createDynamic, "memberId", me, "type", 1, "content", "一段视频", "videoPath", file("clip.mp4"));
        // get(0) throws if no posts come back. picture below comes from this post's picList, so a
        // post without pictures gives null and breaks the split.
        DTBean mine = this.<List<DTBean>>api(http::dt_list, "memberId", me, "sendMemberId", me, "pageIndex", 1).get(0);
        DTBean seedPost = this.<List<DTBean>>api(http::dt_list, "memberId", me, "sendMemberId", seed, "pageIndex", 1)
                .get(0);
        // Copied into an ArrayList so it can go into an Intent as a Serializable extra;
        // videos.get(0) below needs at least one video.
        ArrayList<DTBean> videos = new ArrayList<>(api(http::listVedio, "memberId", me, "sendMemberId", me,
                "pageIndex", 1));
        List<WishListBean> wishes = api(http::listWish, "memberId", seed, "otherMemberId", me, "pageIndex", 1);
        String picture = mine.getPicList();

        for (Class<? extends Activity> plain : Arrays.asList(MainActivity.class, ForgetPwdActivity.class,
                WishActivity.class, PlayGameActivity.class, ReleaseWishAcctivity.class, TestActivity.class,
                MyDtActivity.class, ReleaseDTActivity.class, PaiHangBangActivity.class, ReleaseVideoActivity.class,
                PushMsgActivity.class, GuanZhuPushMsgActivity.class, WishPushMsgActivity.class,
                NoticePushMsgActivity.class, MyInfoActivity.class, SetActivity.class, BindMobieActivity.class,
                KeFuActivity.class, MyGiftActivity.class, TxActivity.class, WalletActivity.class, AddTxActivity.class,
                QingDanActivity.class, TiXianNoteListActivity.class, VipCenterActivity.class,
                RechargeListActivity.class)) {
            screen(plain);
        }
        // MyDtActivity, OtherDtActivity, DetailActivity, MyVedioActivity1, MyVideoActivity, PicBigActivity and
        // TxActivity have no caller in the app: they get what their own code reads.
        screen(WishMsgActivity.class, "wish", wishes.get(0), "position", 0);
        screen(OtherWishActivity.class, "id", seed, "name", xiaoXue.getNcName(), "canJiaSu", 0);
        screen(TcWebActivity.class, "title", "帮助",
                "url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=bangZhuCode");
        screen(DTmsgActivity.class, "dt", seedPost, "position", 0);
        screen(DongTaiAndVideoActivity.class, "id", seed, "name", xiaoXue.getNcName());
        screen(OtherDtActivity.class, "id", seed, "name", xiaoXue.getNcName());
        // Treats picList as comma-separated; the list starts at item 0.
        screen(NetPicShowActivity.class, "item", 0, "listPath", new ArrayList<>(Arrays.asList(picture.split(","))));
        screen(PicturePickerActivity.class, "choose_mode", PictureMimeType.ofImage(), "max", 9,
                "theme", R.style.picture_default_style);
        screen(DetailActivity2.class, "position", 0, "list", videos, "page", 1);
        screen(DetailActivity.class, "position", 0, "list", videos, "page", 1);
        screen(MyVedioActivity2.class, "position", 0, "list", videos, "page", 1, "id", me);
        screen(MyVedioActivity1.class, "position", 0, "list", videos, "page", 1, "id", me);
        screen(MyVideoActivity.class, "id", me);
        screen(VedioMsgActivity.class, "id", videos.get(0).getId());
        screen(P2PMessageActivity.class, P2PMessageActivity.EXTRA_ACCOUNT, seed);
        screen(ZanOrPlPushMsgActivity.class, "type", 0);
        screen(ShareMemberActivity.class, "id", mine.getId(), "image", picture, "title", "我的动态",
                "content", mine.getContent(), "type", 0);
        screen(PeopleMsgActivity.class, "id", me);
        screen(OtherPeopleMsgActivity.class, "id", seed);
        screen(RealVerifyActivity.class, "rzStatus", "0", "realPath", "");
        screen(MyFriendsActivity.class, "type", 0);
        screen(LookMemberActivity.class, "isVip", false);
        screen(PicBigActivity.class, "path", picture);
        screen(MoneyNoteListActivity.class, "type", 1);

        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            // A manifest name with no class throws here and aborts the whole run instead of being
            // collected.
            Class<?> type = Class.forName(info.name);
            // Skipped because it was already opened above, before registration.
            if (type == LoginActivity.class) {
                continue;
            }
            // remove rather than get, so that the keys left after the loop are exactly the screens
            // the manifest does not declare.
            Intent intent = screens.remove(type);
            if (intent == null) {
                failed.add(info.name + ": no intent in the table");
                continue;
            }
            opens(type, intent, failed);
        }
        for (Class<?> type : screens.keySet()) {
            failed.add(type.getName() + ": not in the manifest");
        }
        if (!failed.isEmpty()) {
            fail(String.join("\n", failed));
        }
    }
}
