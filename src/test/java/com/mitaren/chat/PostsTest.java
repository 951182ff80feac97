/*
 * Runs the Main tab's post feeds and the post-detail screen end to end under Robolectric. Data is
 * seeded by sending requests through HttpMethods, and then views are tapped and read the way a
 * user would. Each test first signs in a fresh member with newMember and publishes through
 * publish, which calls api. It then opens MainActivity and reaches a feed page by the pager's
 * fragment tag. rowOf, row and clickIn scroll the RecyclerView and idle the main looper so a row's
 * view holder exists before it is read or clicked. When a tap starts another screen, next or
 * findPost take that intent from the shadow's started-activity queue, and next builds the screen
 * from it.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.DongTaiAndVideoActivity;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.activity.ReleaseDTActivity;
import com.mitaren.chat.fragment.DTFragment;
import com.mitaren.chat.fragment.MainFragment;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * B1-B12: the Main tab's feeds, a post's detail with comments, likes, greetings, publishing and
 * pictures, against the API stand-in.
 */
public class PostsTest extends AppTestBase {

    /**
     * Has the shape of the HttpMethods request methods, a Subscriber plus a RequestBody, so
     * references such as HttpMethods.getInstance()::createDynamic can be passed to api.
     */
    private interface Call {
        void run(Subscriber<Object> subscriber, RequestBody body);
    }

    /** Sends one request through the app's HttpMethods, as a screen of another area would. */
    private static void api(Call call, Object... keyValues) {
        // keyValues alternates key and value, so ("memberId", id, "type", 0) gives {memberId=id,
        // type=0}. An odd count leaves the last key without a value and fails at keyValues[i + 1].
        // A key that is not a String fails the cast.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A one-element array lets the anonymous subscriber record the outcome. null means no
        // answer yet, "" means the request completed and a Throwable means it failed.
        final Object[] done = {null};
        // The body is the map passed through Des3Util.getJiaMi, sent with a JSON content type.
        // Values from onNext are ignored; only completion or an error ends the wait.
        call.run(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = "";
            }

            @Override
            public void onError(Throwable e) {
                done[0] = e;
            }

            @Override
            public void onNext(Object o) {
            }
        }, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map)));
        waitUntil(() -> done[0] != null);
        // For a failure, String.valueOf gives the Throwable's toString, so the assertion message
        // carries the error's text instead of a bare null.
        assertEquals("", String.valueOf(done[0]));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new member, signed in through the sign-in screen; returns the member id. */
    private static String newMember() {
        // Cleared first, so the id read back afterward belongs to the member registered here and
        // not to one left from an earlier step.
        SharedHelper.clear(app());
        LoginTest.register(LoginTest.newPhone(), "123456");
        return SharedHelper.readId(app());
    }

    private static void publish(String memberId, String content) {
        api(HttpMethods.getInstance()::createDynamic, "memberId", memberId, "content", content, "type", 0);
    }

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * "android:switcher:<pager id>:<index>" is the tag a FragmentPagerAdapter gives its pages.
     * Index 0 is the all-posts feed and index 1 the followed feed, as b2 uses it. The result is
     * null until the pager has created that page.
     */
    private static DTFragment page(MainActivity main, int index) {
        return (DTFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + index);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rec_main);
    }

    private static int rows(Fragment page) {
        return list(page).getAdapter().getItemCount();
    }

    /** Waits for a feed row whose text is content and returns its position. */
    private static int rowOf(Fragment page, String content) {
        final int[] at = {-1};
        // The assignment inside the condition keeps the latest position found, so the value left
        // in at[0] is the first row whose text matched.
        waitUntil(() -> (at[0] = indexOf(list(page), content)) >= 0);
        return at[0];
    }

    private static int indexOf(RecyclerView rec, String content) {
        // Each position is scrolled into view first, because a RecyclerView binds only rows that
        // are laid out. A row whose holder is still missing is skipped and not counted as a
        // mismatch.
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            View row = row(rec, i);
            if (row != null && content.equals(((TextView) row.findViewById(R.id.tv_dt_desc)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static View row(RecyclerView rec, int position) {
        rec.scrollToPosition(position);
        // The 50 ms of looper time lets the scroll's layout pass run and bind the holder. Without
        // it, findViewHolderForAdapterPosition can still return null for a row just brought into
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = rec.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void clickIn(RecyclerView rec, int position, int id) {
        // The row must be bound by the time it is clicked, because row's result is used without a
        // null check. The idle afterwards runs the work the click posted.
        row(rec, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peekNextStartedActivity only looks at the queue. getNextStartedActivity below removes
        // the intent, so a later next or findPost on the same screen sees the following start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new screen through create, start and resume with the intent the app sent,
        // as the system would on a tap.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static DTmsgActivity openPost(MainActivity main, String content) {
        DTFragment feed = page(main, 0);
        // The feed row is tapped and the detail screen is built from the intent it sends, so the
        // post reaches the detail screen the way the feed packs it.
        int at = rowOf(feed, content);
        row(list(feed), at).performClick();
        return next(main, DTmsgActivity.class);
    }

    private static RecyclerView comments(DTmsgActivity detail) {
        return detail.findViewById(R.id.rec_comment);
    }

    private static void clickDialog(int id) {
        // Acts on the most recently shown dialog, so the dialog must already be open, for example
        // the share sheet opened by the click just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the screen as Android 14 and later run this app (target 34), which refuses a receiver
     * registered for the app's own broadcasts without saying whether other apps may send to it.
     */
    static <T extends Activity> T openUnderExportRule(Class<T> type, Intent intent) {
        // The property is set only while the screen is built. The finally block clears it even
        // when setup throws, so screens built later in the same JVM are not checked under this
        // rule.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    private static File picture(String name) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's path is used by the tests; the three bytes just make sure the file
            // exists and is not empty.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** Pull-up on the feed's refresh layout, at the end of the list. */
    static void pullUp(View refreshLayout, RecyclerView rec) {
        // The list is scrolled to its last row first, because the refresh layout turns an upward
        // drag into a load-more only at the end of the list.
        rec.scrollToPosition(rec.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, a move to 380, then up at 100, all at x 100 and 10 ms apart: a 300-pixel
        // upward drag.
        float[] ys = {400, 380, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void b1FeedRefreshesAndLoadsMore() {
        String me = newMember();
        // Eleven posts against a first page of 10 rows. Posts are listed newest first, so the
        // eleventh, "B1 第10条", is row 0 and one post is left for load-more.
        for (int i = 0; i < 11; i++) {
            publish(me, "B1 第" + i + "条");
        }
        MainActivity main = openMain();
        DTFragment feed = page(main, 0);
        waitUntil(() -> rows(feed) == 10);
        assertEquals(0, rowOf(feed, "B1 第10条"));

        publish(me, "B1 新的一条");
        SmartRefreshLayout srl = feed.getView().findViewById(R.id.srl_all);
        // After the refresh the newly published post is row 0, and the list is back to one page of
        // 10 rows.
        srl.autoRefresh();
        assertEquals(0, rowOf(feed, "B1 新的一条"));
        waitUntil(() -> rows(feed) == 10);

        // Advances the looper 2 seconds so work the refresh scheduled has run before the pull-up
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(srl, list(feed));
        // Page two holds the post pushed off page one, so the count grows past 10.
        waitUntil(() -> rows(feed) > 10);
    }

    @Test
    public void b2FollowedFeedShowsOnlyFollowedMembers() {
        // The other member publishes before this member exists, so the followed tab starts empty
        // and shows its none view until the follow is made.
        String other = newMember();
        publish(other, "B2 被关注者的动态");
        String me = newMember();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        DTFragment followed = page(main, 1);
        waitUntil(() -> followed.getView().findViewById(R.id.none).getVisibility() == View.VISIBLE);

        // The relation is sent with this member as gzrId and the other as bgzId, then the followed
        // tab is refreshed to pick it up.
        api(HttpMethods.getInstance()::saveGuanZhu, "gzrId", me, "bgzId", other);
        ((SmartRefreshLayout) followed.getView().findViewById(R.id.srl_all)).autoRefresh();
        assertEquals(0, rowOf(followed, "B2 被关注者的动态"));
        // Exactly one row: posts from members who are not followed, including this member's own,
        // are not listed.
        assertEquals(1, rows(followed));

        // the system recreates the screen: the followed tab still lists only followed members
        controller.recreate();
        ((ViewPager) controller.get().findViewById(R.id.vp)).setCurrentItem(1);
        // The pages are looked up again from the recreated activity, because the old fragments
        // belong to the screen that was destroyed.
        DTFragment again = page(controller.get(), 1);
        assertEquals(0, rowOf(again, "B2 被关注者的动态"));
        assertEquals(1, rows(again));
    }

    @Test
    public void b3LikeThenUnlikeInFeed() {
        String me = newMember();
        publish(me, "B3 点赞");
        DTFragment feed = page(openMain(), 0);
        int at = rowOf(feed, "B3 点赞");

        // The like control toggles: the first tap takes the count 0 to 1 and the second takes it
        // back to 0. The row is fetched again each time because rebinding may hand the position
        // another view.
        clickIn(list(feed), at, R.id.zanLinear);
        waitForToast("点赞成功");
        assertEquals("1", text(row(list(feed), at), R.id.zanNum));

        clickIn(list(feed), at, R.id.zanLinear);
        waitForToast("已取消点赞");
        assertEquals("0", text(row(list(feed), at), R.id.zanNum));
    }

    @Test
    public void b4GreetAuthorButNotYourself() {
        publish(newMember(), "B4 别人的动态");
        String me = newMember();
        publish(me, "B4 我自己的动态");
        MainActivity main = openMain();
        DTFragment feed = page(main, 0);

        // The check on the member's own post needs no server answer, so the toast is asserted
        // straight away rather than waited for.
        clickIn(list(feed), rowOf(feed, "B4 我自己的动态"), R.id.tv_say_hello);
        assertTrue(ShadowToast.showedToast("不能给自己打招呼"));

        clickIn(list(feed), rowOf(feed, "B4 别人的动态"), R.id.tv_say_hello);
        waitForToast("打招呼成功");
        // After the greeting, the post the feed hands to the detail screen carries getSfdc() == 1.
        assertEquals(1, findPost(main, 0, "B4 别人的动态").getSfdc());
    }

    /** The post of the row, as the feed hands it to the detail screen when the row is tapped. */
    private static DTBean findPost(MainActivity main, int index, String content) {
        DTFragment feed = page(main, index);
        // Taps the row but builds no screen. Only the "dt" extra of the intent the row sent is
        // read.
        row(list(feed), rowOf(feed, content)).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getParcelableExtra("dt");
    }

    @Test
    public void b5OpenPostWithComments() {
        String me = newMember();
        publish(me, "B5 有评论的动态");
        MainActivity main = openMain();
        DTBean post = findPost(main, 0, "B5 有评论的动态");
        // The comment is added through the API after the post's id is read from the first main
        // screen. openPost then works on a second MainActivity, because the first one's started
        // intent has already been taken.
        api(HttpMethods.getInstance()::savePingLun, "type", 0, "objId", post.getId(), "memberId", me, "content", "第一条评论");

        DTmsgActivity detail = openPost(openMain(), "B5 有评论的动态");
        waitUntil(() -> comments(detail).getAdapter().getItemCount() == 1);
        assertEquals("B5 有评论的动态", text(detail.getWindow().getDecorView(), R.id.tv_dt_desc));
        // Both the post text and the comment count in the header come from the detail screen's own
        // load.
        assertEquals("最新评论(1)", text(detail.getWindow().getDecorView(), R.id.tv_zl_num));
    }

    @Test
    public void b6CommentAndCheckEmptyText() {
        String me = newMember();
        publish(me, "B6 等评论");
        DTmsgActivity detail = openPost(openMain(), "B6 等评论");

        // Sending with an empty input only shows a toast, with no request, so the latest toast is
        // read right away.
        click(detail, R.id.tv_send_message);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        type(detail, R.id.et_input, "写得好");
        click(detail, R.id.tv_send_message);
        waitForToast("评论成功");
        waitUntil(() -> comments(detail).getAdapter().getItemCount() == 1);
        assertEquals("最新评论(1)", text(detail.getWindow().getDecorView(), R.id.tv_zl_num));
    }

    @Test
    public void b7DeleteCommentByLongPress() {
        String me = newMember();
        publish(me, "B7 删评论");
        MainActivity main = openMain();
        DTBean post = findPost(main, 0, "B7 删评论");
        api(HttpMethods.getInstance()::savePingLun, "type", 0, "objId", post.getId(), "memberId", me, "content", "待删除");

        DTmsgActivity detail = openPost(openMain(), "B7 删评论");
        waitUntil(() -> comments(detail).getAdapter().getItemCount() == 1);
        // A long press on the comment opens an RxDialogSureCancel. Its sure button deletes the
        // comment, after which both the list and the header count drop to 0.
        row(comments(detail), 0).performLongClick();
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        dialog.getSureView().performClick();
        waitForToast("删除成功");
        assertEquals(0, comments(detail).getAdapter().getItemCount());
        assertEquals("最新评论(0)", text(detail.getWindow().getDecorView(), R.id.tv_zl_num));
    }

    @Test
    public void b8DeleteOwnPostFromShareSheet() {
        String me = newMember();
        publish(me, "B8 要删除的动态");
        MainActivity main = openMain();
        DTFragment feed = page(main, 0);
        int at = rowOf(feed, "B8 要删除的动态");
        // The count is taken before the delete so the test can check that exactly one row went
        // away.
        int before = rows(feed);

        // On the member's own post, the share icon opens a sheet whose shanchu item deletes the
        // post.
        clickIn(list(feed), at, R.id.iv_share);
        clickDialog(R.id.shanchu);
        waitForToast("删除成功！");
        assertEquals(before - 1, rows(feed));
        assertEquals(-1, indexOf(list(feed), "B8 要删除的动态"));
    }

    @Test
    public void b9PublishTextAndTwoPictures() throws IOException {
        newMember();
        MainActivity main = openMain();
        click(main, R.id.iv_release);
        ReleaseDTActivity release = next(main, ReleaseDTActivity.class);
        type(release, R.id.et_content, "B9 两张图");

        RecyclerView grid = release.findViewById(R.id.rec_pic);
        // The first cell of the picture grid opens the picker for a result. The test answers the
        // request directly with the media list under "extra_result_media" instead of running the
        // picker.
        row(grid, 0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"b9a.jpg", "b9b.jpg"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture(name).getAbsolutePath());
            picked.add(media);
        }
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Two picked pictures give three grid items.
        assertEquals(3, grid.getAdapter().getItemCount());

        // btn_right publishes, and the screen finishing is the signal that publishing is done.
        release.findViewById(R.id.btn_right).performClick();
        waitUntil(release::isFinishing);
        DTBean post = findPost(main, 0, "B9 两张图");
        // picList is comma-separated. Each local file has been uploaded and is now addressed
        // through the server's "/file?path=" route.
        String[] pics = post.getPicList().split(",");
        assertEquals(2, pics.length);
        assertTrue(pics[0].contains("/file?path="));
    }

    @Test
    public void b10ViewPostPictures() throws IOException {
        String me = newMember();
        // The two absolute local paths are joined with a comma in picList, the same format the
        // feed splits when it shows pictures.
        api(HttpMethods.getInstance()::createDynamic, "memberId", me, "content", "B10 看图", "type", 0,
                "picList", picture("b10a.jpg").getAbsolutePath() + "," + picture("b10b.jpg").getAbsolutePath());
        MainActivity main = openMain();
        DTFragment feed = page(main, 0);
        ViewGroup pictures = row(list(feed), rowOf(feed, "B10 看图")).findViewById(R.id.circle_layout);
        // One child of circle_layout per picture. Tapping the second opens the viewer at index 1,
        // so the label reads "2/2" and moving to page 0 gives "1/2".
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();

        NetPicShowActivity show = next(main, NetPicShowActivity.class);
        assertEquals("2/2", text(show.getWindow().getDecorView(), R.id.tv_pic_index));
        ViewPager pager = show.findViewById(R.id.vp_pic);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals("1/2", text(show.getWindow().getDecorView(), R.id.tv_pic_index));
        // Tapping a picture page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void b11MemberPostsPage() {
        String other = newMember();
        publish(other, "B11 只有我的动态");
        newMember();
        Intent intent = new Intent(app(), DongTaiAndVideoActivity.class).putExtra("id", other).putExtra("name", "别人");
        // The page for another member's posts, opened with the receiver export check on, lists
        // only that member's single post.
        DongTaiAndVideoActivity page = openUnderExportRule(DongTaiAndVideoActivity.class, intent);
        Fragment posts = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_wish + ":0");
        assertEquals(0, rowOf(posts, "B11 只有我的动态"));
        assertEquals(1, rows(posts));
    }

    @Test
    public void memberPostsKeepTheMemberLoadMoreAfterRefreshAndIgnoreALateAnswer() throws Exception {
        String other = newMember();
        publish(other, "B11 第0条");
        String me = newMember();
        publish(me, "B11 不是他的");
        Intent intent = new Intent(app(), DongTaiAndVideoActivity.class).putExtra("id", other).putExtra("name", "别人");
        // This member's own post is published too and must never appear on the other member's
        // page, so the count stays at 1 before and after recreate.
        ActivityController<DongTaiAndVideoActivity> page = Robolectric.buildActivity(DongTaiAndVideoActivity.class, intent).setup();
        waitUntil(() -> rows(memberPosts(page)) == 1);
        page.recreate();
        assertEquals(0, rowOf(memberPosts(page), "B11 第0条"));
        assertEquals(1, rows(memberPosts(page)));

        // Ten more posts make 11, so the refresh shows a first page of 10 and the pull-up adds the
        // eleventh.
        for (int i = 1; i <= 10; i++) {
            publish(other, "B11 第" + i + "条");
        }
        Fragment posts = memberPosts(page);
        SmartRefreshLayout srl = posts.getView().findViewById(R.id.srl_all);
        srl.autoRefresh();
        waitUntil(() -> rows(posts) == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(srl, list(posts));
        waitUntil(() -> rows(posts) == 11);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Hands the refresh layout and the controller to refreshThenLeave.
        refreshThenLeave(srl, page);
    }

    private static Fragment memberPosts(ActivityController<DongTaiAndVideoActivity> page) {
        // Tab 0 of the vp_wish pager is the member's posts, found by the tag the pager adapter
        // gives its pages.
        return page.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_wish + ":0");
    }

    @Test
    public void b12ShareToWeChatGoesThroughShareSdk() {
        String me = newMember();
        publish(me, "B12 分享");
        DTmsgActivity detail = openPost(openMain(), "B12 分享");
        click(detail, R.id.shareBtn);
        clickDialog(R.id.tv_share_weixin);
        // Sharing to the external app through ShareSDK does not succeed under Robolectric, so the
        // failure toast is what the share path produces.
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOfPostOpenedByIdWithoutPictures() {
        String me = newMember();
        publish(me, "B12 按编号打开");
        DTBean post = findPost(openMain(), 0, "B12 按编号打开");
        // Only an "id" extra is given, so the detail screen must load the post from the server
        // rather than from a passed DTBean.
        Intent intent = new Intent(app(), DTmsgActivity.class).putExtra("id", post.getId());
        DTmsgActivity detail = openUnderExportRule(DTmsgActivity.class, intent);
        waitUntil(() -> "B12 按编号打开".equals(text(detail.getWindow().getDecorView(), R.id.tv_dt_desc)));
        click(detail, R.id.shareBtn);
        // The share sheet opens for a post loaded by id that has no pictures.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin));

        // Deleted since, the post opened by id stays empty and its buttons do nothing
        api(HttpMethods.getInstance()::deleteDongTai, "id", post.getId());
        // The same id-only intent is used after the post is deleted on the server. The screen
        // shows the not-found toast and keeps no post, so the share and logo taps start nothing.
        DTmsgActivity gone = Robolectric.buildActivity(DTmsgActivity.class, intent).setup().get();
        waitForToast("该动态不存在或已被删除");
        click(gone, R.id.shareBtn);
        click(gone, R.id.iv_logo);
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void detailShowsVipWithoutSvipOfAVipAuthor() {
        SharedHelper.clear(app());
        // Signs in an existing account by phone and password instead of registering, so the post's
        // author is that account.
        LoginTest.started(LoginTest.signIn("13800000001", "123456"));
        publish(SharedHelper.readId(app()), "B14 会员的动态");
        DTmsgActivity detail = openPost(openMain(), "B14 会员的动态");
        // The author's post shows the vip badge and hides the svip badge.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vip_bg).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vip_super_bg).getVisibility());
    }

    @Test
    public void likeAndCommentInDetailReachTheMainTab() {
        String me = newMember();
        publish(me, "B13 详情里点赞评论");
        MainActivity main = openMain();
        // The detail screen is opened from this main screen, so its feed row must show the like
        // and the comment without a manual refresh.
        DTmsgActivity detail = openPost(main, "B13 详情里点赞评论");
        click(detail, R.id.zanLinear);
        waitForToast("点赞成功");
        type(detail, R.id.et_input, "赞一个");
        click(detail, R.id.tv_send_message);
        waitForToast("评论成功");

        View row = row(list(page(main, 0)), rowOf(page(main, 0), "B13 详情里点赞评论"));
        assertEquals("1", text(row, R.id.zanNum));
        assertEquals("1", text(row, R.id.plNum));
    }

    @Test
    public void deleteFromMainFragmentLeavesBothFeeds() {
        String me = newMember();
        publish(me, "删除转发");
        MainActivity main = openMain();
        DTFragment feed = page(main, 0);
        DTBean post = findPost(main, 0, "删除转发");
        // Deletes through MainFragment.deleteDongTai directly, with the DTBean taken from the
        // row's intent, and the all-posts feed must drop the row.
        findMainFragment(main).deleteDongTai(post);
        assertEquals(-1, indexOf(list(feed), "删除转发"));
    }

    private static MainFragment findMainFragment(MainActivity main) {
        // Scans the attached fragments and throws an AssertionError if MainActivity holds no
        // MainFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        throw new AssertionError("no MainFragment");
    }
}
