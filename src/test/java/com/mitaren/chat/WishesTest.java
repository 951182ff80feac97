/*
 * Exercises the wish features under Robolectric against the test server that AppTestBase provides.
 * Each test registers a member or signs one in through LoginTest, opens the Shop tab of
 * MainActivity, and drives fragments, list rows and started screens by hand. Helpers find
 * fragments by type and lay lists out at a fixed size so that row holders exist. Rows are located
 * by their wish text, and each screen a click starts is rebuilt from the intent its shadow
 * recorded. The signed-in id lives in SharedHelper, so newMember or signIn must run before myId,
 * and a later newMember switches identity for the rest of the test.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mitaren.chat.activity.LoginActivity;
import com.mitaren.chat.activity.OtherWishActivity;
import com.mitaren.chat.activity.PlayGameActivity;
import com.mitaren.chat.activity.ReleaseWishAcctivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.WishActivity;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.fragment.WishAllFragment;
import com.mitaren.chat.fragment.WishFragment;
import com.mitaren.chat.fragment.WishMsgFragment;
import com.mitaren.chat.shake.TestActivity;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * E1-E6: the Shop tab's wish coins, the wish wall, a wish's detail and helpers, a member's wishes,
 * publishing a wish and the games.
 */
public class WishesTest extends AppTestBase {

    /** Registers a new member, who is then signed in; returns the phone. */
    private static String newMember() {
        // The phone comes from LoginTest.newPhone, and the fixed password is the one signIn
        // passes, so a member made here can sign in again later, as owners do after other members
        // have helped their wishes.
        String phone = LoginTest.newPhone();
        LoginTest.register(phone, "123456");
        return phone;
    }

    private static void signIn(String phone) {
        // Sign-in counts as complete once the login screen has started its next activity;
        // peekNextStartedActivity leaves that intent queued instead of consuming it.
        LoginActivity login = LoginTest.signIn(phone, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    private static String myId() {
        // Returns whatever id the last registration or sign-in stored, so after a second newMember
        // it gives the second member's id.
        return SharedHelper.readId(RuntimeEnvironment.getApplication());
    }

    private static OtherWishActivity wishesOf(String memberId) {
        // The member whose wishes are listed travels as the "id" extra, and
        // PostsTest.openUnderExportRule builds the screen from this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherWishActivity.class).putExtra("id", memberId);
        return PostsTest.openUnderExportRule(OtherWishActivity.class, intent);
    }

    private static MainActivity shopTab() {
        // setup runs create through resume and visible, so the tab fragments exist before the Shop
        // button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_shop);
        return main;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments held by the activity's own support manager are searched, and the first
        // instance of the type wins; a missing type fails the test with its simple name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a view of the Shop tab (other tabs use some of the same ids). */
    private static void tapShop(MainActivity main, int id) {
        // Scoping findViewById to WishFragment's view keeps the tap off a same-id view on another
        // tab; idling the main looper then runs whatever the click posted before the caller checks
        // the result.
        fragment(main, WishFragment.class).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wall page of the Shop tab, loaded. */
    private static WishAllFragment wall(MainActivity main) {
        ((ViewPager) fragment(main, WishFragment.class).getView().findViewById(R.id.vp_wish)).setCurrentItem(1);
        // Selecting page 1 of vp_wish makes the pager create the wall fragment, which can only be
        // found after that.
        WishAllFragment wall = fragment(main, WishAllFragment.class);
        // The wait needs both the view and at least one loaded row, so an empty wall never
        // satisfies it.
        waitUntil(() -> wall.getView() != null && adapter(wall.getView()).getItemCount() > 0);
        return wall;
    }

    private static BaseQuickAdapter<?, ?> adapter(View root) {
        // rec_main is the list id on the wall, the tab screens, members' lists and the games
        // screen, so rowView and indexOf work on each of them.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rec_main)).getAdapter();
    }

    /** The row showing this wish text, or -1. */
    private static int indexOf(View root, String content) {
        // Each row is laid out and its tv_wish_desc compared, and the first equal text wins, which
        // matters when two rows carry the same wish.
        for (int i = 0; i < adapter(root).getItemCount(); i++) {
            if (content.equals(text(rowView(root, 0, i), R.id.tv_wish_desc))) {
                return i;
            }
        }
        return -1;
    }

    /** A row of the list with that id (0: rec_main), after laying the list out. */
    private static View rowView(View root, int id, int position) {
        // An exact 1080 by 20000 size lets RecyclerView bind rows far down the list; a position it
        // did not bind yields a null holder, and the itemView access then throws.
        RecyclerView list = root.findViewById(id == 0 ? R.id.rec_main : id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(View root, String content) {
        int i = indexOf(root, content);
        // The content doubles as the assertion message, so a failed lookup names the missing wish.
        assertTrue(content, i >= 0);
        return rowView(root, 0, i);
    }

    private static void clickRow(View root, String content, int id) {
        // An id of 0 clicks the whole row, which opens the detail; any other id clicks that child,
        // such as the help, share or image view.
        View row = row(root, content);
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken once,
        // and the class-name check fails the test if a different screen opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new screen the extras that the starting
        // screen put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void publish(MainActivity main, String content) {
        tapShop(main, R.id.iv_release);
        ReleaseWishAcctivity release = next(main, ReleaseWishAcctivity.class);
        type(release, R.id.et_content, content);
        click(release, R.id.btn_right);
        // The release screen finishing is the sign that the wish was accepted; an empty or
        // rejected submission leaves it open and this wait does not succeed.
        waitUntil(release::isFinishing);
    }

    /** Runs the main looper with its clock moving, for animations and delays. */
    private static void waitMoving(BooleanSupplier condition) {
        // Each poll moves the fake clock 200 ms, whereas plain idle() runs only tasks that are
        // already due.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How many open wishes the wall can list for the signed-in member, asked as the wall asks. */
    private static int openWishes() {
        // A one-slot array lets the lambda store the count; -1 means no answer yet, since a real
        // count is at least 0.
        int[] n = {-1};
        SubscriberOnNextListener<BaseBean<List<WishListBean>>> count = bean -> n[0] = bean.getData().size();
        Map<String, Object> map = new HashMap<>();
        // The filter map is encrypted with Des3Util.getJiaMi and sent as a JSON body with the
        // signed-in member as otherMemberId.
        map.put("otherMemberId", myId());
        map.put("type", 1);
        HttpMethods.getInstance().listWish(new ProgressSubscriber<>(count, RuntimeEnvironment.getApplication(), false),
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map)));
        // The wait ends only once onNext has stored the size; if the listener is never called, no
        // count arrives and the wait cannot succeed.
        waitUntil(() -> n[0] >= 0);
        return n[0];
    }

    /** Pull-up at the end of a wish list, once the refresh layout has settled. */
    /** Opens the shake game from the Shop tab's games list, with an accelerometer on the device. */
    private static TestActivity shakeScreen() {
        MainActivity main = shopTab();
        // The games entry tv_play_game sits on the WishMsgFragment page, not on WishFragment's own
        // view.
        fragment(main, WishMsgFragment.class).getView().findViewById(R.id.tv_play_game).performClick();
        PlayGameActivity games = next(main, PlayGameActivity.class);
        // Row 1 of the games list opens the shake screen; rows 0 and 2 open the web games checked
        // in playBothWebGames.
        rowView(games.getWindow().getDecorView(), 0, 1).performClick();
        Intent intent = shadowOf(games).getNextStartedActivity();
        // The controller stops after create so the accelerometer is added to the shadow
        // SensorManager before start, resume and visible run.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class, intent).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume().visible();
        // The screen is returned only once the latest dialog is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return controller.get();
    }

    private static void shake(SensorManager sensors) {
        // The event carries 30 and 25 on x and y against 9.8 on z and goes to every listener
        // registered on the shadow manager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {30f, 25f, 9.8f}).build());
    }

    private static void pullUp(View root) {
        RecyclerView list = root.findViewById(R.id.rec_main);
        // Scrolling to the last row and then advancing the clock a second lets the list and the
        // refresh layout settle before the gesture starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves to 380 and lifts at 100, 10 ms apart, an upward
        // drag of 300 pixels sent straight to srl_all so it sees a pull past the list's end.
        float[] ys = {400, 380, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            root.findViewById(R.id.srl_all).dispatchTouchEvent(e);
            // Each obtained event is recycled once it has been dispatched.
            e.recycle();
        }
    }

    @Test
    public void wishCoinsTickAndExchange() throws Exception {
        newMember();
        // Sleeping just over a second lets the new member accrue at least one second of coins
        // before the tab reads them.
        Thread.sleep(1100);
        MainActivity main = shopTab();
        View page = fragment(main, WishMsgFragment.class).getView();
        waitUntil(() -> !text(page, R.id.tv_wish_price).isEmpty() && !text(page, R.id.rx_progress).isEmpty());
        // A member made a moment ago shows a balance of exactly 0.
        assertEquals("0", text(page, R.id.tv_wish_price));

        // tv_jj_dh exchanges the accrued coins, after which the balance must move off 0 to a
        // positive number.
        page.findViewById(R.id.tv_jj_dh).performClick();
        waitUntil(() -> !"0".equals(text(page, R.id.tv_wish_price)));
        assertTrue(Double.parseDouble(text(page, R.id.tv_wish_price)) > 0);

        ((ViewGroup) page.findViewById(R.id.iv_wish_top)).getChildAt(0).performClick();
        // The first child of iv_wish_top opens TcWebActivity, whose WebView must load the
        // editorHtmlShow page under the test server's base URL.
        TcWebActivity web = next(main, TcWebActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()
                .startsWith(server.baseUrl() + "p/front_editorHtmlShow.html"));
    }

    @Test
    public void memberSeesTheVipBadgeOnTheShopTab() {
        // This phone signs in without registering first, so it is an account the server already
        // holds; its name appearing shows the profile loaded before tv_vip is checked.
        signIn("13800000001");
        MainActivity main = shopTab();
        View shop = fragment(main, WishFragment.class).getView();
        waitUntil(() -> "小雪".equals(text(shop, R.id.tv_me_name)));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_vip).getVisibility());
    }

    @Test
    public void wishCoinCounterRunsFullDaysAfterAPartDay() throws Exception {
        newMember();
        Thread.sleep(3100);
        MainActivity main = shopTab();
        View page = fragment(main, WishMsgFragment.class).getView();
        waitUntil(() -> !text(page, R.id.tv_wish_price).isEmpty() && !text(page, R.id.rx_progress).isEmpty());
        // the counter starts at the seconds accrued so far today (a millionth each), plus one tick
        long accrued = Math.round(Double.parseDouble(text(page, R.id.rx_progress)) * 1e6) - 1;
        // The 3.1 s sleep after registering is what guarantees at least three accrued seconds.
        assertTrue(accrued >= 3);
        // the rest of today, then a full day less two seconds: the second cycle is still running
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(86400 - accrued + 86400 - 2));
        // The displayed counter must be above 0.18, and its current text becomes the failure
        // message.
        assertTrue(text(page, R.id.rx_progress), Double.parseDouble(text(page, R.id.rx_progress)) > 0.18);
    }

    @Test
    public void publishWishAndEmptyOne() {
        newMember();
        MainActivity main = shopTab();
        tapShop(main, R.id.iv_release);
        ReleaseWishAcctivity release = next(main, ReleaseWishAcctivity.class);
        // Submitting with nothing typed must show the enter-content toast and leave the release
        // screen open.
        click(release, R.id.btn_right);
        assertEquals("请输入愿望内容", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());

        type(release, R.id.et_content, "想去看一场海边的烟花");
        click(release, R.id.btn_right);
        waitUntil(release::isFinishing);
        WishAllFragment wall = wall(main);
        // A new wish appears first on the wall, so the wait targets row 0 rather than any row.
        waitUntil(() -> indexOf(wall.getView(), "想去看一场海边的烟花") == 0);
        View row = row(wall.getView(), "想去看一场海边的烟花");
        // A member made by newMember has neither VIP background on their own row.
        assertEquals(View.GONE, row.findViewById(R.id.vip_bg).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.vip_super_bg).getVisibility());
    }

    @Test
    public void wallHelpFinishDeleteAndShare() {
        String owner = newMember();
        MainActivity mine = shopTab();
        publish(mine, "愿望甲：学会游泳");
        publish(mine, "愿望乙：养一只猫");

        // A second newMember switches the signed-in member, so the taps below come from someone
        // other than the owner.
        newMember();
        View others = wall(shopTab()).getView();
        clickRow(others, "愿望甲：学会游泳", R.id.tv_wish_go);
        waitForToast("已通知对方");
        ShadowToast.reset();
        // A second help on the same wish by the same member must show no toast at all.
        clickRow(others, "愿望甲：学会游泳", R.id.tv_wish_go);
        assertNull(ShadowToast.getTextOfLatestToast());
        clickRow(others, "愿望甲：学会游泳", R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        // Sharing to WeChat from the wall's share dialog here ends in the share-failed toast.
        waitForToast("分享失败！");

        signIn(owner);
        View wall = wall(shopTab()).getView();
        // When the owner taps the same button on their own wish, it is marked done, and
        // tv_wish_finish shows on the row.
        clickRow(wall, "愿望甲：学会游泳", R.id.tv_wish_go);
        waitForToast("操作成功");
        assertEquals(View.VISIBLE, row(wall, "愿望甲：学会游泳").findViewById(R.id.tv_wish_finish).getVisibility());
        clickRow(wall, "愿望乙：养一只猫", R.id.iv_share);
        // Tapping shanchu in the owner's share dialog leads to the deletion toast and the row's
        // removal from the wall.
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        assertEquals(-1, indexOf(wall, "愿望乙：养一只猫"));
    }

    @Test
    public void detailListsHelpersAndOwnerRejectsOneAcceptsAnother() {
        String owner = newMember();
        publish(shopTab(), "愿望丙：一起去爬山");
        // Two fresh members each help the same wish, so the detail's record list holds two
        // entries.
        for (int i = 0; i < 2; i++) {
            newMember();
            clickRow(wall(shopTab()).getView(), "愿望丙：一起去爬山", R.id.tv_wish_go);
            waitForToast("已通知对方");
        }

        signIn(owner);
        MainActivity main = shopTab();
        View wall = wall(main).getView();
        clickRow(wall, "愿望丙：一起去爬山", 0);
        // The wall starts the detail for a result, so the intent comes from
        // getNextStartedActivityForResult and is kept to route the result back later.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        WishMsgActivity detail = Robolectric.buildActivity(WishMsgActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // tv_zl_num reaching the count of 2 means both helpers' records have loaded.
        waitUntil(() -> "助力记录(2)".equals(text(root, R.id.tv_zl_num)));

        // Record 0 is rejected and record 1 accepted; accepting changes that record's status text
        // and shows the finish marker on the detail.
        rowView(root, R.id.rec_record, 0).findViewById(R.id.btn_jujue).performClick();
        waitForToast("已拒绝");
        rowView(root, R.id.rec_record, 1).findViewById(R.id.btn_tongyi).performClick();
        waitForToast("已同意");
        assertEquals("实现中", text(rowView(root, R.id.rec_record, 1), R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_wish_finish).getVisibility());

        // the detail's result updates the wall's row (request code 10 both ways)
        click(detail, R.id.backBtn);
        // A separately built detail's result does not reach the wall by itself, so receiveResult
        // hands it over with the original request intent.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(View.VISIBLE, row(wall, "愿望丙：一起去爬山").findViewById(R.id.tv_wish_finish).getVisibility());
    }

    @Test
    public void detailSharesToMomentsInMomentsSlot() {
        newMember();
        MainActivity main = shopTab();
        publish(main, "愿望庚：去看一次日落");
        clickRow(wall(main).getView(), "愿望庚：去看一次日落", 0);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        WishMsgActivity detail = Robolectric.buildActivity(WishMsgActivity.class, intent).setup().get();
        click(detail, R.id.iv_share);
        // Choosing the moments button must make the last ShareSDK log entry begin with
        // WechatMoments.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wxcircle).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("WechatMoments:"));
    }

    @Test
    public void detailShowsVipWithoutSvipOfAVipMember() {
        // The account that already exists shows the VIP background on its wish detail but not the
        // super-VIP one.
        signIn("13800000001");
        MainActivity main = shopTab();
        publish(main, "愿望癸：会员的愿望");
        clickRow(wall(main).getView(), "愿望癸：会员的愿望", 0);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        WishMsgActivity detail = Robolectric.buildActivity(WishMsgActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vip_bg).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vip_super_bg).getVisibility());
    }

    @Test
    public void wallTabsSplitOpenAndRealizedWishes() {
        newMember();
        MainActivity main = shopTab();
        publish(main, "愿望丁：读完一本书");
        // Helping one's own wish on the wall finishes it at once, with the success toast.
        clickRow(wall(main).getView(), "愿望丁：读完一本书", R.id.tv_wish_go);
        waitForToast("操作成功");

        // rl_wish_qiang opens WishActivity, whose fragment 0 lists open wishes and fragment 1
        // realized ones.
        tapShop(main, R.id.rl_wish_qiang);
        ActivityController<WishActivity> controller = Robolectric.buildActivity(WishActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        for (int round = 0; round < 2; round++) {
            WishActivity tabs = controller.get();
            View open = tabs.getSupportFragmentManager().getFragments().get(0).getView();
            waitUntil(() -> adapter(open).getItemCount() > 0);
            // The finished wish must be absent from the open tab and present on the realized tab.
            assertEquals(-1, indexOf(open, "愿望丁：读完一本书"));
            ((ViewPager) tabs.findViewById(R.id.vp_wish)).setCurrentItem(1);
            View done = tabs.getSupportFragmentManager().getFragments().get(1).getView();
            waitUntil(() -> indexOf(done, "愿望丁：读完一本书") >= 0);
            if (round == 0) {
                // the system recreates the screen: each tab still asks for its own wishes
                ((ViewPager) tabs.findViewById(R.id.vp_wish)).setCurrentItem(0);
                // After recreate, controller.get returns the new activity, so the second round
                // reads the fragments the system restored instead of the first instance's.
                controller.recreate();
            }
        }
    }

    @Test
    public void wallLoadsMoreAgainAfterARefreshThatFollowsItsLastPage() {
        newMember();
        String me = myId();
        int n = openWishes();
        // more than a page, and a last page that is short but not empty
        while (n < 11 || n % 10 == 0) {
            // Worked case: starting from 7 open wishes, wishes are added until n is 11, giving one
            // full page of 10 and a last page of 1; starting from 20, one is added to reach 21.
            api("createWish", "memberId", me, "content", "愿望：第" + n + "个");
            n++;
        }
        final int total = n;
        MainActivity main = shopTab();
        tapShop(main, R.id.rl_wish_qiang);
        View open = next(main, WishActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        BaseQuickAdapter<?, ?> rows = adapter(open);
        // The first load holds exactly one page of 10 rows.
        waitUntil(() -> rows.getItemCount() == 10);
        // Each pull-up must add at least one row until every wish shows; no pull-up is tried past
        // the last page.
        while (rows.getItemCount() < total) {
            int before = rows.getItemCount();
            pullUp(open);
            waitUntil(() -> rows.getItemCount() > before);
        }

        ((SmartRefreshLayout) open.findViewById(R.id.srl_all)).autoRefresh();
        // The refresh brings the list back to a first page of 10, and the next pull-up must load
        // beyond it, even though the last page was already reached before.
        waitUntil(() -> rows.getItemCount() == 10);
        pullUp(open);
        waitUntil(() -> rows.getItemCount() > 10);
    }

    @Test
    public void membersWishesAndSpeedUp() {
        newMember();
        String owner = myId();
        publish(shopTab(), "愿望戊：看一次极光");
        newMember();
        OtherWishActivity other = wishesOf(owner);
        View root = other.getWindow().getDecorView();
        // The second member views the owner's list, where the wish comes first and wishMoney reads
        // 0.
        waitUntil(() -> indexOf(root, "愿望戊：看一次极光") == 0 && "0".equals(text(root, R.id.wishMoney)));

        click(other, R.id.jiaSuBtn);
        waitForToast("加速成功");
        // A first speed-up raises wishMoney to 0.01 with the success toast; a second tap by the
        // same member, given a second of clock, shows no toast.
        assertEquals("0.01", text(root, R.id.wishMoney));
        ShadowToast.reset();
        click(other, R.id.jiaSuBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpingFromDetailKeepsTheWishInTheMembersList() {
        newMember();
        String owner = myId();
        publish(shopTab(), "愿望辛：学会弹吉他");
        newMember();
        OtherWishActivity other = wishesOf(owner);
        View root = other.getWindow().getDecorView();
        waitUntil(() -> indexOf(root, "愿望辛：学会弹吉他") == 0);
        clickRow(root, "愿望辛：学会弹吉他", 0);
        Intent intent = shadowOf(other).getNextStartedActivityForResult().intent;
        WishMsgActivity detail = Robolectric.buildActivity(WishMsgActivity.class, intent).setup().get();
        // Helping from a detail opened off the member's list shows the success toast, and after
        // idling the still-open list's row shows its finish marker with no result passed back by
        // the test.
        click(detail, R.id.tv_wish_go);
        waitForToast("操作成功");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(root, "愿望辛：学会弹吉他").findViewById(R.id.tv_wish_finish).getVisibility());
    }

    @Test
    public void deletingFromOwnListTellsTheOtherLists() {
        newMember();
        String me = myId();
        publish(shopTab(), "愿望壬：学做蛋糕");
        OtherWishActivity first = wishesOf(me);
        // Two lists of the same member are open at once, so a deletion in one can be checked in
        // the other.
        OtherWishActivity second = wishesOf(me);
        View a = first.getWindow().getDecorView();
        View b = second.getWindow().getDecorView();
        waitUntil(() -> indexOf(a, "愿望壬：学做蛋糕") == 0 && indexOf(b, "愿望壬：学做蛋糕") == 0);
        // ywjjRelation stays hidden when a member views their own list.
        assertEquals(View.GONE, first.findViewById(R.id.ywjjRelation).getVisibility());

        clickRow(a, "愿望壬：学做蛋糕", R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        // Deleting from the first list must drop the row from the second as well, with no reload
        // or result driven by the test.
        waitUntil(() -> indexOf(b, "愿望壬：学做蛋糕") == -1);
    }

    @Test
    public void wallPictureDetailReturnsToTheWallAndDeletesFromIt() {
        newMember();
        publish(shopTab(), "愿望寅：学会滑板");
        MainActivity main = shopTab();
        View wall = wall(main).getView();
        // Tapping the row's image starts the detail for a result, with the wish carried in the
        // "wish" extra.
        clickRow(wall, "愿望寅：学会滑板", R.id.item_image);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        // Round-tripping through Gson gives a separate copy of the parcelled wish, so setting
        // status 1 on it leaves the intent's extra as it was.
        WishListBean finished = new Gson().fromJson(new Gson().toJson(open.<WishListBean>getParcelableExtra("wish")), WishListBean.class);
        finished.setStatus(1);
        // The result names row 0 and carries the changed bean, after which the wall's row shows
        // its finish marker.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("bean", finished));
        assertEquals(View.VISIBLE, row(wall, "愿望寅：学会滑板").findViewById(R.id.tv_wish_finish).getVisibility());

        // The detail is then built from that same intent, and deleting there must remove the row
        // from the still-open wall.
        WishMsgActivity detail = Robolectric.buildActivity(WishMsgActivity.class, open).setup().get();
        click(detail, R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        waitUntil(() -> indexOf(wall, "愿望寅：学会滑板") == -1);
    }

    @Test
    public void wishSharedFromTheWallOrAMembersListGoesAsAWish() {
        String friendPhone = newMember();
        String friend = myId();
        newMember();
        String me = myId();
        // With the current member as gzrId and the first as bgzId, this call is what gives the
        // share screen its single contact.
        api("saveGuanZhu", "gzrId", me, "bgzId", friend);
        MainActivity main = shopTab();
        publish(main, "愿望卯：一起去露营");
        clickRow(wall(main).getView(), "愿望卯：一起去露营", R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.appFriend).performClick();
        ShareMemberActivity share = next(main, ShareMemberActivity.class);
        RecyclerView contacts = share.findViewById(R.id.rec_main);
        // Both the one contact and its bound holder must exist before the click that sends the
        // wish to that contact.
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1 && contacts.findViewHolderForAdapterPosition(0) != null);
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();

        ChatTest.signInAs(friendPhone);
        // Signed in as the first member, their chat with the sender must show the wish card, and
        // tapping otherLinear opens WishMsgActivity.
        P2PMessageActivity chat = ChatTest.chat(me);
        assertTrue(ChatTest.shows(chat.getWindow().getDecorView(), "愿望"));
        chat.findViewById(R.id.otherLinear).performClick();
        Intent card = ChatTest.assertStarted(chat, WishMsgActivity.class);

        OtherWishActivity list = wishesOf(me);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> indexOf(root, "愿望卯：一起去露营") == 0);
        clickRow(root, "愿望卯：一起去露营", R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.appFriend).performClick();
        // Sharing from a member's list to a friend must pass type 1 to ShareMemberActivity.
        assertEquals(1, ChatTest.assertStarted(list, ShareMemberActivity.class).getIntExtra("type", -1));

        // Deleted since, the wish the card opens stays empty and its buttons do nothing
        api("deleteWish", "id", card.getStringExtra("id"));
        // The card's "id" extra names the deleted wish; opening it shows the not-found toast, and
        // clicking each of the four buttons must start no screen.
        WishMsgActivity gone = Robolectric.buildActivity(WishMsgActivity.class, card).setup().get();
        waitForToast("该愿望不存在或已被删除");
        for (int id : new int[]{R.id.iv_share, R.id.iv_logo, R.id.tv_wish_go, R.id.circle_layout}) {
            click(gone, id);
        }
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void playBothWebGames() throws Exception {
        newMember();
        MainActivity main = shopTab();
        fragment(main, WishMsgFragment.class).getView().findViewById(R.id.tv_play_game).performClick();
        PlayGameActivity games = next(main, PlayGameActivity.class);
        View root = games.getWindow().getDecorView();
        String[] pages = {"daZhuanPan", "guaJiang"};
        int[] rows = {0, 2};
        for (int k = 0; k < 2; k++) {
            // Rows 0 and 2 of the games list open web games, each loading its page from the test
            // server with the signed-in id as memberId.
            rowView(root, 0, rows[k]).performClick();
            TcWebActivity web = next(games, TcWebActivity.class);
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals(server.baseUrl() + pages[k] + ".client?memberId=" + myId(), url);
            // Fetching the URL must return HTML containing an h1; try-with-resources closes the
            // stream even when the assertion fails.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
            }
        }
    }

    @Test
    public void shakeUntilNoPlaysLeft() {
        newMember();
        TestActivity screen = shakeScreen();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        View root = screen.getWindow().getDecorView();

        // The first three shakes each succeed and the fourth uses up the day's plays, ending in
        // the no-plays toast.
        for (int i = 0; i < 4; i++) {
            shake(sensors);
            if (i < 3) {
                // Right after a successful shake the screen holds no listeners, so further events
                // go nowhere until waitMoving sees one registered again and a result name is
                // shown.
                assertTrue(shadowOf(sensors).getListeners().isEmpty());
                waitMoving(() -> !shadowOf(sensors).getListeners().isEmpty());
                assertFalse(text(root, R.id.shake_result_txt_name).isEmpty());
            }
        }
        assertEquals("你今天的游戏次数已经用完！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeRefusedByTheServerCanShakeAgain() {
        newMember();
        TestActivity screen = shakeScreen();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        View root = screen.getWindow().getDecorView();
        // the day's plays are used up on another device while the screen still counts three
        for (int i = 0; i < 3; i++) {
            api("yaoYiYao", "memberId", myId());
        }
        // The server refuses this shake: the no-plays toast shows, a listener is registered again
        // so shaking works once more, and shakeImgUp_line is hidden.
        shake(sensors);
        waitMoving(() -> "你今天的游戏次数已经用完！".equals(ShadowToast.getTextOfLatestToast()));
        waitMoving(() -> !shadowOf(sensors).getListeners().isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.shakeImgUp_line).getVisibility());
    }

    @Test
    public void ownOpenWishOnARecycledRowKeepsItsOrangeButton() {
        newMember();
        MainActivity others = shopTab();
        // Ten wishes by another member fill the wall ahead of the second member's own wish.
        for (int i = 0; i < 10; i++) {
            publish(others, "别人的愿望" + i);
        }
        newMember();
        MainActivity main = shopTab();
        View wall = wall(main).getView();
        // the helped row (6th of the ten) goes gray; after the wall reloads, its view holder shows row 0
        clickRow(wall, "别人的愿望4", R.id.tv_wish_go);
        waitForToast("已通知对方");
        // Laying out the helped row binds its holder in the gray state before the wall reloads.
        row(wall, "别人的愿望4");
        publish(main, "我的愿望");
        waitUntil(() -> indexOf(wall, "我的愿望") == 0);
        View go = row(wall, "我的愿望").findViewById(R.id.tv_wish_go);
        // The member's own new wish at row 0 must carry the orange background resource, not the
        // gray one left on the reused holder.
        assertEquals(R.drawable.btn_orange_shape, shadowOf(go.getBackground()).getCreatedFromResId());
    }
}
