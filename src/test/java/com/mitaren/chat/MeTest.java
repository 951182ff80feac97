/*
 * Exercises the Me tab and the profile, verification, follow, visitor, settings, mobile-binding,
 * help and gift screens against the `server` that the base class provides. Members are made
 * through newMember or signInSeed, which clear stored login data and drain started intents first,
 * so later waits see only new screens. Navigation is followed with `next`, which waits for a
 * started intent, checks its class and builds that activity from it. beforeRequestsReturn holds
 * the IO scheduler so that taps happen while requests are pending. The `list` helper lays out a
 * RecyclerView so that its rows exist as children.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.activity.AddTxActivity;
import com.mitaren.chat.activity.BindMobieActivity;
import com.mitaren.chat.activity.KeFuActivity;
import com.mitaren.chat.activity.LoginActivity;
import com.mitaren.chat.activity.LookMemberActivity;
import com.mitaren.chat.activity.MyFriendsActivity;
import com.mitaren.chat.activity.MyGiftActivity;
import com.mitaren.chat.activity.MyInfoActivity;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.RealVerifyActivity;
import com.mitaren.chat.activity.SetActivity;
import com.mitaren.chat.activity.VipCenterActivity;
import com.mitaren.chat.activity.WalletActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.fragment.PersonCenterFragment;
import com.netease.nim.uikit.net.SharedHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * F1-F9: the Me tab, profiles, verification, follows, visitors, settings, help and gifts.
 */
public class MeTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Forgets the screens started so far, so that the next wait sees only a new one. */
    private static void dropStarted() {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue, and a later peek sees only screens started after this call.
        while (shadowOf((Application) app()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /** Registers a new member through the sign-in screen; returns its id, which is now signed in. */
    private static String newMember() {
        // Clearing first drops any earlier member's id, so the id read at the end is the one the
        // registration stored.
        SharedHelper.clear(app());
        dropStarted();
        LoginTest.register(LoginTest.newPhone(), "123456");
        return SharedHelper.readId(app());
    }

    /** Signs a seed member in and waits until it is done; returns its id. */
    private static String signInSeed(String phone) {
        SharedHelper.clear(app());
        dropStarted();
        LoginActivity login = LoginTest.signIn(phone, "123456");
        // A started activity is taken as the sign-in finishing; the id is read only after that.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return SharedHelper.readId(app());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the activity that `from` started last, after checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peek leaves the intent queued and get then takes it, so the class check is against the
        // newest start and the queue is cleared for the next step.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls, String key, String value) {
        return Robolectric.buildActivity(cls, new Intent(app(), cls).putExtra(key, value)).setup().get();
    }

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_me);
        // A non-empty name means the profile has loaded; dropping the started intents afterwards
        // leaves the test's own taps as the first ones queued.
        waitUntil(() -> meView(main) != null && !text(meView(main), R.id.tv_me_name).isEmpty());
        dropStarted();
        return main;
    }

    /** The Me tab's own views (the other tabs have views with the same ids). */
    private static View meView(MainActivity main) {
        // The search goes by fragment type, because looking up the ids from the activity could hit
        // the same ids in another tab's views.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        // Idling the main looper runs the work the click posted before the caller checks its
        // effects.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the picker's answer (one picture) back to the screen that opened it. */
    private static void pickPicture(Activity a, String path) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ArrayList<LocalMedia> picks = new ArrayList<>();
        // The single picture goes into the list under the extra key that the opening screen reads
        // its picks from.
        picks.add(new LocalMedia(path, 0, 1, "image/png", 10, 10));
        // receiveResult delivers RESULT_OK to the screen's result handler, paired with the request
        // the screen started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picks));
    }

    /** Runs the steps while the app's requests are still on their way (a slow network); they go out after. */
    private static void beforeRequestsReturn(Runnable steps) {
        // While the hook is set, every IO-scheduled request lands on `held` and runs only at
        // triggerActions; the finally block resets the hook first, so later requests use the
        // normal IO scheduler even if the steps throw.
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> held);
        try {
            steps.run();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
            held.triggerActions();
        }
    }

    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.rec_main);
        // Measuring and laying out at 1080x1920 makes the adapter bind rows as children; without
        // this, getChildAt on an off-screen list gives nothing to click or read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void meScreenShowsCountsBadgesAndOpensEachEntry() {
        // The seed phone's member is expected to be a VIP named in the assertion below.
        signInSeed("13800000001");
        MainActivity main = meTab();
        View me = meView(main);
        assertEquals("小雪", text(me, R.id.tv_me_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.vip_super_bg).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_chongzhi).getVisibility());
        assertTrue(text(me, R.id.fensiTv).startsWith("粉丝\n"));
        assertEquals(2131297125, R.id.rl_logo);
        assertEquals(2131297129, R.id.rl_vip_center);
        assertEquals(2131297133, R.id.rl_me_tx);

        // ids and screens are parallel arrays: a tap on ids[i] must start screens[i], so both must
        // be kept in the same order.
        int[] ids = {R.id.rl_logo, R.id.rl_vip_center, R.id.rl_me_tx, R.id.ll_wallet, R.id.ll_lookme, R.id.tv_set,
            R.id.ll_kefu, R.id.detailLinear, R.id.guanzhuTv, R.id.person_bzhfk};
        Class<?>[] screens = {MyInfoActivity.class, VipCenterActivity.class, AddTxActivity.class, WalletActivity.class,
            LookMemberActivity.class, SetActivity.class, KeFuActivity.class, PeopleMsgActivity.class,
            MyFriendsActivity.class, TcWebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(me, ids[i]);
            // tap has already idled the looper, so the intent is queued, and taking it with get
            // clears it before the next entry is tapped.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (ids[i] == R.id.ll_lookme) {
                assertTrue(started.getBooleanExtra("isVip", false));
            } else if (ids[i] == R.id.guanzhuTv) {
                assertEquals(1, started.getIntExtra("type", -1));
            } else if (ids[i] == R.id.person_bzhfk) {
                assertEquals(server.baseUrl() + "p/front_editorHtmlShow.html?code=bangZhuCode", started.getStringExtra("url"));
            }
        }
        // For this seed member the super-VIP entry must start no screen at all.
        tap(me, R.id.rl_super_vip);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editNicknameCityAndAvatarShowOnProfileCard() {
        newMember();
        MainActivity main = meTab();
        tap(meView(main), R.id.detailLinear);
        PeopleMsgActivity card = next(main, PeopleMsgActivity.class);
        waitUntil(() -> !text(card, R.id.tv_me_name).isEmpty());
        click(card, R.id.edit_btn);
        MyInfoActivity edit = next(card, MyInfoActivity.class);
        waitUntil(() -> !text(edit, R.id.et_login_name).isEmpty());

        type(edit, R.id.et_login_name, "晚风");
        click(edit, R.id.et_city);
        // The wheel index chosen here is paired with the city expected in the assertion after the
        // confirm click.
        ShadowDialog.getLatestDialog().<WheelView>findViewById(R.id.wheel_view).setCurrentItem(6);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_txt).performClick();
        assertEquals("成都", text(edit, R.id.et_city));
        click(edit, R.id.iv_tou);
        pickPicture(edit, "/sdcard/head.png");
        click(edit, R.id.tv_reg);
        // Saving finishes the edit screen once the request returns; only then are the stored
        // nickname and picture path checked.
        waitUntil(edit::isFinishing);
        assertEquals("晚风", SharedHelper.readNick(app()));
        assertEquals("/sdcard/head.png", SharedHelper.readHeadPic(app()));

        // A card built without extras shows the signed-in member, so it proves that the saved name
        // and city came back from the server.
        PeopleMsgActivity again = Robolectric.buildActivity(PeopleMsgActivity.class).setup().get();
        waitUntil(() -> text(again, R.id.tv_me_name).equals("晚风"));
        ViewGroup tags = again.findViewById(R.id.baseInfo);
        boolean city = false;
        for (int i = 0; i < tags.getChildCount(); i++) {
            // The OR-assignment makes the flag true if any child tag reads the expected city line.
            city |= ((TextView) tags.getChildAt(i)).getText().toString().equals("城市 成都");
        }
        assertTrue(city);
    }

    @Test
    public void realPersonVerificationNeedsNameThenWaitsForReview() {
        newMember();
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class);
        // A tap while the settings are still on their way does nothing
        beforeRequestsReturn(() -> click(settings.setup().get(), R.id.rl_real_verify));
        SetActivity set = settings.get();
        // The tap made while the settings were pending must not have started the verification
        // screen.
        assertNull(shadowOf(set).getNextStartedActivity());
        waitUntil(() -> text(set, R.id.tv_verify_status_right).equals("未认证"));
        click(set, R.id.rl_real_verify);
        // Only create runs at first, so that the input filter can be attached before start and
        // resume trigger the screen's first load.
        ActivityController<RealVerifyActivity> opening = Robolectric.buildActivity(RealVerifyActivity.class,
                shadowOf(set).getNextStartedActivity()).create();
        // The screen's first load fills in the name (empty for a new member): type only after it.
        boolean[] loaded = {false};
        ((EditText) opening.get().findViewById(R.id.et_true_name)).setFilters(new InputFilter[]{(text, a, b, dest, c, d) -> {
            // Any text set on the field passes through this filter; returning null keeps the text
            // as given, and the flag records that the load has written it.
            loaded[0] = true;
            return null;
        }});
        RealVerifyActivity verify = opening.start().resume().visible().get();
        click(verify, R.id.tv_submit);
        // Submitting with no name is rejected with a toast, and the screen stays open.
        waitForToast("请输入真实姓名");
        assertFalse(verify.isFinishing());

        // Typing before the load writes the field would let the loaded empty name overwrite the
        // typed one.
        waitUntil(() -> loaded[0]);
        type(verify, R.id.et_true_name, "张三");
        click(verify, R.id.iv_real_pic);
        pickPicture(verify, "/sdcard/me.png");
        click(verify, R.id.tv_submit);
        waitForToast("已提交，请等待审核");
        // A new settings screen rereads the verification status from the server, so it shows the
        // pending-review state.
        SetActivity after = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitUntil(() -> text(after, R.id.tv_verify_status_right).equals("待审核"));
    }

    @Test
    public void otherProfileFollowGreetChatAndSpeedUp() {
        // The first member becomes the profile owner; the second newMember leaves the viewer
        // signed in.
        String other = newMember();
        newMember();
        OtherPeopleMsgActivity page = open(OtherPeopleMsgActivity.class, "id", other);
        waitUntil(() -> !text(page, R.id.tv_me_name).isEmpty());
        assertEquals("关注", text(page, R.id.tv_coll_other));
        click(page, R.id.gz_linear);
        waitForToast("关注成功");
        assertEquals("已关注", text(page, R.id.tv_coll_other));
        click(page, R.id.tv_say_hello);
        waitForToast("打招呼成功");
        click(page, R.id.tv_fast);
        waitForToast("加速成功");
        // After a speed-up the button becomes invisible rather than gone, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_fast).getVisibility());
        click(page, R.id.talk_linear);
        assertTrue(shadowOf(page).getNextStartedActivity() != null);
    }

    @Test
    public void profileTapsBeforeTheProfileLoadsDoNothing() {
        String other = newMember();
        newMember();
        // Back on the loading dialog drops the profile request; the sections wait for the profile
        ActivityController<OtherPeopleMsgActivity> page = Robolectric.buildActivity(OtherPeopleMsgActivity.class,
                new Intent(app(), OtherPeopleMsgActivity.class).putExtra("id", other));
        beforeRequestsReturn(() -> {
            page.setup();
            // Cancelling the loading dialog stands in for back, which drops the profile request
            // before it returns.
            ShadowDialog.getLatestDialog().cancel();
            // Each section and action is tapped while no profile is loaded; none of them may start
            // a screen.
            for (int id : new int[]{R.id.dtRelation, R.id.wishRelation, R.id.tv_fast, R.id.tv_say_hello}) {
                click(page.get(), id);
            }
        });
        assertNull(shadowOf(page.get()).getNextStartedActivity());

        ActivityController<PeopleMsgActivity> card = Robolectric.buildActivity(PeopleMsgActivity.class);
        beforeRequestsReturn(() -> {
            card.setup();
            ShadowDialog.getLatestDialog().cancel();
            click(card.get(), R.id.dtRelation);
            click(card.get(), R.id.wishRelation);
        });
        assertNull(shadowOf(card.get()).getNextStartedActivity());
    }

    @Test
    public void cannotFollowOrMessageYourself() {
        String me = newMember();
        OtherPeopleMsgActivity page = open(OtherPeopleMsgActivity.class, "id", me);
        waitUntil(() -> !text(page, R.id.tv_me_name).isEmpty());
        click(page, R.id.gz_linear);
        waitForToast("不能关注自己");
        click(page, R.id.talk_linear);
        waitForToast("不能给自己发私信");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static View tab(MyFriendsActivity friends, int position) {
        // The tag has the form that FragmentPagerAdapter gives its pages, built from the pager id
        // and the page position.
        Fragment f = friends.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_wish + ":" + position);
        return f.getView();
    }

    @Test
    public void fansFilterByNameAndFollowBackMakesFriends() {
        String fan = newMember();
        String fanName = SharedHelper.readNick(app());
        String me = newMember();
        // Switching the stored id without a new login makes the fan the acting member for the
        // follow below.
        SharedHelper.saveId(app(), fan);
        OtherPeopleMsgActivity follow = open(OtherPeopleMsgActivity.class, "id", me);
        waitUntil(() -> !text(follow, R.id.tv_me_name).isEmpty());
        click(follow, R.id.gz_linear);
        waitForToast("关注成功");

        SharedHelper.saveId(app(), me);
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class,
                new Intent(app(), MyFriendsActivity.class).putExtra("type", 0)).setup().get();
        // Type 0 opens the fans page, which must list the single fan.
        waitUntil(() -> list(tab(friends, 0)).getAdapter().getItemCount() == 1);
        View fans = tab(friends, 0);
        ((TextView) fans.findViewById(R.id.toolbar_search)).setText("没有这个人");
        assertEquals(0, list(fans).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fans.findViewById(R.id.none).getVisibility());
        ((TextView) fans.findViewById(R.id.toolbar_search)).setText(fanName.substring(2));
        RecyclerView rows = list(fans);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        OtherPeopleMsgActivity back = next(friends, OtherPeopleMsgActivity.class);
        waitUntil(() -> text(back, R.id.tv_me_name).equals(fanName));
        click(back, R.id.gz_linear);
        waitForToast("关注成功");

        // Type 2 opens the mutual page; after the follow-back the fan must appear there with an
        // unfollow button.
        MyFriendsActivity mutual = Robolectric.buildActivity(MyFriendsActivity.class,
                new Intent(app(), MyFriendsActivity.class).putExtra("type", 2)).setup().get();
        waitUntil(() -> tab(mutual, 2) != null && list(tab(mutual, 2)).getAdapter().getItemCount() == 1);
        assertEquals("取消关注", text(list(tab(mutual, 2)).getChildAt(0), R.id.tv_friends_status));
    }

    @Test
    public void friendsListButtonsUnfollowAndFollowBack() {
        String fan = newMember();
        String followed = newMember();
        String me = newMember();
        api("saveGuanZhu", "gzrId", fan, "bgzId", me);
        api("saveGuanZhu", "gzrId", me, "bgzId", followed);
        MainActivity main = meTab();
        assertEquals("关注\n1", text(meView(main), R.id.guanzhuTv));
        tap(meView(main), R.id.guanzhuTv);
        MyFriendsActivity friends = next(main, MyFriendsActivity.class);
        waitUntil(() -> tab(friends, 1) != null && list(tab(friends, 1)).getAdapter().getItemCount() == 1);
        assertEquals("取消关注", text(list(tab(friends, 1)).getChildAt(0), R.id.tv_friends_status));
        list(tab(friends, 1)).getChildAt(0).findViewById(R.id.tv_friends_status).performClick();
        waitForToast("已取消关注");
        waitUntil(() -> list(tab(friends, 1)).getAdapter().getItemCount() == 0);
        // A fresh Me tab rereads the follow count from the server, so the unfollow must show up as
        // zero.
        waitUntil(() -> "关注\n0".equals(text(meView(meTab()), R.id.guanzhuTv)));

        ((ViewPager) friends.findViewById(R.id.vp_wish)).setCurrentItem(0);
        waitUntil(() -> list(tab(friends, 0)).getAdapter().getItemCount() == 1);
        assertEquals("关注Ta", text(list(tab(friends, 0)).getChildAt(0), R.id.tv_friends_status));
        list(tab(friends, 0)).getChildAt(0).findViewById(R.id.tv_friends_status).performClick();
        waitForToast("关注成功");
        waitUntil(() -> "关注\n1".equals(text(meView(meTab()), R.id.guanzhuTv)));
    }

    @Test
    public void friendsTabKeepsItsListWhenRecreatedAndIgnoresAnAnswerAfterLeaving() throws Exception {
        String fan = newMember();
        String followed = newMember();
        String followedName = SharedHelper.readNick(app());
        String me = newMember();
        api("saveGuanZhu", "gzrId", fan, "bgzId", me);
        api("saveGuanZhu", "gzrId", me, "bgzId", followed);
        ActivityController<MyFriendsActivity> friends = Robolectric.buildActivity(MyFriendsActivity.class,
                new Intent(app(), MyFriendsActivity.class).putExtra("type", 1)).setup();
        waitUntil(() -> list(tab(friends.get(), 1)).getAdapter().getItemCount() == 1);
        // Recreating rebuilds the activity and its pages, so the list must load again and still
        // hold the followed member.
        friends.recreate();
        waitUntil(() -> tab(friends.get(), 1) != null && list(tab(friends.get(), 1)).getAdapter().getItemCount() == 1);
        assertEquals(followedName, text(list(tab(friends.get(), 1)).getChildAt(0), R.id.tv_friends_name));

        refreshThenLeave(tab(friends.get(), 1).findViewById(R.id.srl_all), friends);
    }

    @Test
    public void visitorsOpenBeforeTheProfileHasLoaded() {
        newMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_me).performClick();
        // Stepping one task at a time stops as soon as the Me fragment exists, so the visitors tap
        // happens before the profile has answered.
        while (meView(main) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        tap(meView(main), R.id.ll_lookme);
        assertEquals(LookMemberActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorsListShowsWhoViewedMyProfile() {
        String me = newMember();
        String visitor = newMember();
        String visitorName = SharedHelper.readNick(app());
        // Opening my page while the visitor is signed in records the visit on the server.
        OtherPeopleMsgActivity page = open(OtherPeopleMsgActivity.class, "id", me);
        waitUntil(() -> !text(page, R.id.tv_me_name).isEmpty());

        SharedHelper.saveId(app(), me);
        LookMemberActivity look = Robolectric.buildActivity(LookMemberActivity.class,
                new Intent(app(), LookMemberActivity.class).putExtra("isVip", false)).setup().get();
        waitUntil(() -> list(look.getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        assertEquals("最近有1人来看过你", text(look, R.id.lookNumber));
        View row = list(look.getWindow().getDecorView()).getChildAt(0);
        assertEquals(visitorName, ((TextView) row.findViewById(R.id.tv_friends_name)).getText().toString());
        row.performClick();
        // Clicking a visitor row passes that visitor's id to the screen it starts.
        assertEquals(visitor, shadowOf(look).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void settingsSwitchChargingCheckVersionOpenPagesAndLogOut() {
        newMember();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitUntil(() -> !text(set, R.id.tv_jb_num).isEmpty());
        click(set, R.id.ltsf_status);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        waitForToast("设置成功");
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        ImageView chatSwitch = again.findViewById(R.id.ltsf_status);
        // A fresh settings screen shows the selected drawable only if the server stored the
        // change.
        waitUntil(() -> shadowOf(chatSwitch.getDrawable()).getCreatedFromResId() == R.mipmap.ic_status_select);
        click(set, R.id.ltsf_status);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        ImageView turnedOff = set.findViewById(R.id.ltsf_status);
        waitUntil(() -> shadowOf(turnedOff.getDrawable()).getCreatedFromResId() == R.mipmap.ic_status_normal);

        click(set, R.id.version_linear);
        waitForToast("已是最新版本！");
        click(set, R.id.yhxy_linear);
        assertEquals(server.baseUrl() + "p/front_editorHtmlShow.html?code=yonghuxieyiCode",
                shadowOf(set).getNextStartedActivity().getStringExtra("url"));

        click(set, R.id.tv_edit);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Logging out starts the sign-in screen and clears the stored id.
        assertEquals("", SharedHelper.readId(app()));
    }

    @Test
    public void bindMobileNeedsPhoneThenUsesPrintedCode() {
        newMember();
        // Clearing the stored mobile makes the settings screen show the phone as unbound.
        SharedHelper.saveMobile(app(), "");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("未绑定", text(set, R.id.mobile_status));
        click(set, R.id.bing_mobile);
        BindMobieActivity bind = next(set, BindMobieActivity.class);
        click(bind, R.id.submit);
        waitForToast("请输入手机号");

        String phone = LoginTest.newPhone();
        type(bind, R.id.mobileEdit, phone);
        click(bind, R.id.tv_code);
        waitForToast("验证码发送成功");
        // The test server records the code it issued for each phone, and here that code is read
        // back and typed in.
        type(bind, R.id.codeEdit, server.lastCode(phone));
        click(bind, R.id.submit);
        waitForToast("绑定成功！");
        assertEquals(phone, SharedHelper.readMobile(app()));
    }

    @Test
    public void customerServiceQuestionShowsItsAnswer() {
        newMember();
        MainActivity main = meTab();
        tap(meView(main), R.id.ll_kefu);
        KeFuActivity kefu = next(main, KeFuActivity.class);
        RecyclerView rows = kefu.findViewById(R.id.rec_main);
        waitUntil(() -> list(kefu.getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        // The first row holds an inner list of questions, which is laid out by hand so that its
        // rows exist.
        RecyclerView questions = rows.getChildAt(0).findViewById(R.id.rec_main);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        // Tapping the second question adds an answer row to the outer list, and the call to `list`
        // lays it out again before counting.
        questions.getChildAt(1).performClick();
        list(kefu.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("金币有什么用？", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void giftsReceivedOpenFromProfileCard() {
        String sender = signInSeed("13800000001");
        String me = newMember();
        // The seed member sends present 1 to the new member through the API, so the card's gift
        // list has one entry.
        api("daShangPresent", "sendMemberId", sender, "receiverMemberId", me, "presentId", "1");

        PeopleMsgActivity card = Robolectric.buildActivity(PeopleMsgActivity.class).setup().get();
        RecyclerView gifts = card.findViewById(R.id.rv_liwu);
        waitUntil(() -> gifts.getAdapter().getItemCount() == 1);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 400);
        gifts.getChildAt(0).performClick();
        MyGiftActivity mine = next(card, MyGiftActivity.class);
        waitUntil(() -> list(mine.getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        View cell = list(mine.getWindow().getDecorView()).getChildAt(0);
        assertEquals("玫瑰\nx1", ((TextView) cell.findViewById(R.id.tv_gift_num)).getText().toString());

        api("daShangPresent", "sendMemberId", sender, "receiverMemberId", me, "presentId", "2");
        ((SmartRefreshLayout) mine.findViewById(R.id.srl_all)).autoRefresh();
        waitUntil(() -> list(mine.getWindow().getDecorView()).getAdapter().getItemCount() == 2);
    }
}
