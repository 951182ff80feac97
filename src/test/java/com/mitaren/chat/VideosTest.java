/*
 * Runs the Video tab end to end under Robolectric: the grid, the full-screen pagers, likes,
 * follows, comments, sharing, deleting, the ranking, one video opened by id, and publishing.
 * Videos are seeded through ReleaseVideoActivity by publish, or through api by video. Both use
 * videoFile, which writes a small file and registers its size with the retriever shadow. Intents
 * between screens are taken from the shadow's started-activity queue, and many go through
 * viaParcel, so DTBean extras cross a Parcel as they would on a device. Waiting for rows, playback
 * and toasts relies on waitUntil and waitForToast.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PicturePickerActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaren.chat.activity.DongTaiAndVideoActivity;
import com.mitaren.chat.activity.MyVedioActivity2;
import com.mitaren.chat.activity.MyVideoActivity;
import com.mitaren.chat.activity.PaiHangBangActivity;
import com.mitaren.chat.activity.ReleaseVideoActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.VedioMsgActivity;
import com.mitaren.chat.activity.vedio.DetailActivity2;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.fragment.MemberVideoFragment;
import com.mitaren.chat.fragment.VideoFragment1;
import com.mitaren.chat.utils.fileutils.FileUtils;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.DTBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * C1-C9: the Video tab's grid, the full-screen pagers, likes, follows, comments, sharing and
 * deleting, the ranking, one video by id and publishing.
 */
public class VideosTest extends AppTestBase {

    /**
     * A static shared by every test in the JVM and created once, on first use.
     * publishVideoFromTheGrid sets it to null so its picker folder holds only its own clip.
     */
    private static File videoDir;

    /** Registers a new member, who is then the signed-in one; returns the member id. */
    private static String newMember() {
        LoginTest.register(LoginTest.newPhone(), "123456");
        return SharedHelper.readId(RuntimeEnvironment.getApplication());
    }

    /** A small "video" file in the folder the picker stand-in lists, 720x1280 for the retriever. */
    private static File videoFile(String name) {
        try {
            if (videoDir == null) {
                // A temp folder is made only when none exists yet, so later video files in the
                // same run land together.
                videoDir = Files.createTempDirectory("videos").toFile();
            }
            File file = new File(videoDir, name + ".mp4");
            // 4096 zero bytes. The player and retriever see only the path and the metadata
            // registered for it, not real video data.
            Files.write(file.toPath(), new byte[4096]);
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
            // Set again on every call, so the picker lists whichever folder is current, including
            // a new one made after videoDir was reset.
            System.setProperty(PicturePickerActivity.DIR_PROPERTY, videoDir.getPath());
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the picker from the release screen's chooser and hands back what the picker returns. */
    private static void pickVideo(ReleaseVideoActivity release, Intent picked) {
        // The chooser dialog's tv_file item starts the picker for a result. The test answers that
        // request with its own intent instead of running the picker.
        click(release, R.id.iv_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(request, Activity.RESULT_OK, picked);
    }

    /** Publishes a video as the signed-in member through the release screen. */
    private static void publish(String content) {
        File file = videoFile(content);
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
        ArrayList<LocalMedia> media = new ArrayList<>();
        // Describes the file as a video with duration 1000, MIME type video/mp4 and size 720x1280,
        // matching the metadata registered for the path.
        media.add(new LocalMedia(file.getPath(), 1000, PictureMimeType.ofVideo(), "video/mp4", 720, 1280));
        pickVideo(release, new Intent().putParcelableArrayListExtra("extra_result_media", media));
        type(release, R.id.et_content, content);
        click(release, R.id.btn_right);
        waitUntil(release::isFinishing);
    }

    private static MainActivity openVideoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btn_video switches MainActivity to the Video tab, whose fragment grid later finds.
        click(main, R.id.btn_video);
        return main;
    }

    private static VideoFragment1 grid(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment1) {
                return (VideoFragment1) f;
            }
        }
        throw new AssertionError("no video tab");
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rec_main);
    }

    private static View row(RecyclerView rv, int position) {
        // Unlike a one-off lookup, this waits until the holder exists, because rows bind only
        // after adapter data arrives and layout runs. The position must be on screen or scrolled
        // there by the caller.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What a device does to an Intent between two screens: it goes through a Parcel. */
    private static Intent viaParcel(Intent in) {
        // Writes the intent, rewinds to position 0 and reads a new intent back, then recycles the
        // parcel. The extras class loader is set to the app's, so DTBean values can be read from
        // the copy.
        Parcel p = Parcel.obtain();
        in.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        out.setExtrasClassLoader(DTBean.class.getClassLoader());
        return out;
    }

    /** Taps grid row `position` and opens the pager it starts. */
    private static DetailActivity2 openPager(MainActivity main, int position) {
        RecyclerView rv = list(grid(main).getView());
        row(rv, position).performClick();
        // Takes the intent the grid row started and builds the pager from its parceled copy, so
        // only what survives a Parcel reaches the pager.
        Intent intent = viaParcel(shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(DetailActivity2.class, intent).setup().get();
    }

    private static StandardGSYVideoPlayer player(View page) {
        return page.findViewById(R.id.video_view);
    }

    private static boolean playing(View page) {
        // Counts as playing only in the player's PLAYING state; preparing or paused do not count.
        return player(page).getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    private static void doubleTap(View view) {
        // Two taps at the same point, each 50 ms long, with 100 ms between the first up and the
        // second down: close enough together to count as a double tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static void swipeUp(View view) {
        // A drag from y 400 to y 100 over 100 ms, a 300-pixel swipe upward at a fixed x of 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void gridRefreshesAndLoadsMore() {
        newMember();
        // Eleven videos against a grid page of 10. Newest first, so "grid 10" is row 0, and after
        // load-more row 10 is the oldest, "grid 0".
        for (int i = 0; i < 11; i++) {
            publish("grid " + i);
        }
        MainActivity main = openVideoTab();
        RecyclerView rv = list(grid(main).getView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("grid 10", text(row(rv, 0), R.id.item_title));

        // Brings the last row into view so the swipe on srl_main counts as a pull at the end of
        // the list.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(grid(main).getView().findViewById(R.id.srl_main));
        waitUntil(() -> rv.getAdapter().getItemCount() > 10);
        rv.scrollToPosition(10);
        assertEquals("grid 0", text(row(rv, 10), R.id.item_title));

        ((SmartRefreshLayout) grid(main).getView().findViewById(R.id.srl_main)).autoRefresh();
        // A refresh replaces the grid with the first page again, so the count falls back from 11
        // to 10.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void pagerFromGridPlaysAndSwipes() {
        newMember();
        publish("swipe older");
        // Published second, "swipe newer" is the first grid row and the first page of the pager.
        publish("swipe newer");
        MainActivity main = openVideoTab();
        waitUntil(() -> list(grid(main).getView()).getAdapter().getItemCount() >= 2);
        DetailActivity2 pager = openPager(main, 0);
        RecyclerView rv = pager.findViewById(R.id.rec_main);
        View first = row(rv, 0);
        waitUntil(() -> playing(first));
        assertEquals("swipe newer", text(first, R.id.item_title));

        rv.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View second = row(rv, 1);
        waitUntil(() -> playing(second));
        assertEquals("swipe older", text(second, R.id.item_title));
        // Once the second page is playing, the first page's player is no longer in the playing
        // state.
        assertFalse(playing(first));
    }

    @Test
    public void memberPagerPlaysAndCachesTheVideo() {
        String me = newMember();
        publish("member older");
        publish("member video");
        Bundle extras = new Bundle();
        extras.putString("id", me);
        extras.putString("name", "我");
        // The member page gets the member's own id and a display name through a Bundle of extras.
        DongTaiAndVideoActivity member = Robolectric.buildActivity(DongTaiAndVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiAndVideoActivity.class).putExtras(extras)).setup().get();
        ((ViewPager) member.findViewById(R.id.vp_wish)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View videos = null;
        // Keeps the last MemberVideoFragment found; the view stays null if none is attached, and
        // the row lookup then fails.
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            videos = f instanceof MemberVideoFragment ? f.getView() : videos;
        }
        row(list(videos), 0).performClick();
        Intent intent = viaParcel(shadowOf(member).getNextStartedActivity());
        assertEquals(MyVedioActivity2.class.getName(), intent.getComponent().getClassName());
        // The pager receives the whole list under "list", and the tapped video is its first entry.
        DTBean video = intent.getExtras().<DTBean>getParcelableArrayList("list").get(0);
        MyVedioActivity2 pager = Robolectric.buildActivity(MyVedioActivity2.class, intent).setup().get();
        waitUntil(() -> playing(row(pager.findViewById(R.id.rec_main), 0)));
        // the cache download finishes and lets go of its file
        String url = video.getVideoPath();
        // The cached copy is named after the last segment of the video URL, the text after its
        // final "/".
        File cached = FileUtils.getFinishFile(url.substring(url.lastIndexOf("/") + 1));
        // The download is done only when the file exists and no descriptor of this process still
        // points to it.
        waitUntil(() -> cached.exists() && !heldOpen(cached));
        assertTrue(video.getVideoPath().startsWith(server.baseUrl() + "file?path="));
        waitUntil(() -> FileUtils.isDownLoadSuccess(video.getVideoPath()));

        // Deleted meanwhile elsewhere: a refresh replaces the list with the server's.
        api("deleteDongTai", "id", video.getId());
        RecyclerView rv = pager.findViewById(R.id.rec_main);
        ((SmartRefreshLayout) pager.findViewById(R.id.srl_all)).autoRefresh();
        waitUntil(() -> "member older".equals(text(row(rv, 0), R.id.item_title)));
        // Only the older video remains after the refresh.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void memberVideosKeepTheMemberLoadMoreAfterRefreshAndIgnoreALateAnswer() throws Exception {
        String other = newMember();
        // The member's video and another member's video are both sent through the API, so the
        // member page must filter by its id extra.
        video(other, "member 0");
        video(newMember(), "not the member's");
        ActivityController<DongTaiAndVideoActivity> member = Robolectric.buildActivity(DongTaiAndVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiAndVideoActivity.class)
                        .putExtra("id", other).putExtra("name", "他")).setup();
        // Recreated before the videos tab is shown, so the tab must still ask for this member's
        // videos after a recreation.
        member.recreate();
        ((ViewPager) member.get().findViewById(R.id.vp_wish)).setCurrentItem(1);
        View videos = memberVideos(member.get());
        RecyclerView rv = list(videos);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("member 0", text(row(rv, 0), R.id.item_title));
        assertEquals(1, rv.getAdapter().getItemCount());

        // Ten more videos make 11, so the refresh shows a page of 10 and the pull-up adds the
        // eleventh.
        for (int i = 1; i <= 10; i++) {
            video(other, "member " + i);
        }
        SmartRefreshLayout srl = videos.findViewById(R.id.srl_all);
        srl.autoRefresh();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(srl);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refreshThenLeave(srl, member);
    }

    /** A video by that member, sent as another screen of the app would. */
    private static void video(String memberId, String content) {
        // Type 1 marks a video post. The path, width and height are the same ones videoFile
        // registers with the retriever.
        api("createDynamic", "memberId", memberId, "type", 1, "content", content,
                "videoPath", videoFile(content).getPath(), "width", 720, "height", 1280);
    }

    private static View memberVideos(DongTaiAndVideoActivity member) {
        // Runs posted work so a page selected just before has its fragment attached and its view
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberVideoFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no member videos");
    }

    /** Whether this process still has the file open (its descriptors, as Linux lists them). */
    private static boolean heldOpen(File file) {
        // Each entry under /proc/self/fd is a symbolic link to a file this process has open, so a
        // link matching the file's real path means it is still open. This needs a /proc
        // filesystem.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // toRealPath also throws when the file is missing. That IOException is caught per
                // descriptor, so a missing file reads as not held open.
                if (Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toRealPath())) {
                    return true;
                }
            } catch (IOException e) {
                // a descriptor closed while listing
            }
        }
        return false;
    }

    @Test
    public void likeInMemberVideosLeavesThePlayingRowAlone() {
        String me = newMember();
        publish("liked in place");
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class).putExtra("id", me)).setup().get();
        View page = row(list(videos.getWindow().getDecorView()), 0);
        StandardGSYVideoPlayer player = page.findViewById(R.id.detail_player);
        waitUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // The first child of the player's first child is captured now, so that after the like the
        // test can check it is still the very same view.
        View cover = ((ViewGroup) player.getChildAt(0)).getChildAt(0);

        page.findViewById(R.id.zanLinear).performClick();
        waitUntil(() -> "1".equals(text(page, R.id.tv_video_zan)));
        // The like icon is now built from the selected resource.
        assertEquals(R.mipmap.ic_zan_selected, shadowOf(((ImageView) page.findViewById(R.id.zanImage)).getDrawable()).getCreatedFromResId());
        // only the counts and the icon are bound again: the playing player is not set up anew
        assertSame(cover, ((ViewGroup) player.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void likeByTapAndDoubleTap() {
        newMember();
        publish("like me");
        DetailActivity2 pager = openPager(openVideoTab(), 0);
        View page = row(pager.findViewById(R.id.rec_main), 0);
        waitUntil(() -> playing(page));
        LikeView likeView = page.findViewById(R.id.lv_icon);

        // The first double tap likes the video. The second leaves the count at 1 because a double
        // tap only likes and never unlikes.
        doubleTap(page.findViewById(R.id.like));
        waitUntil(() -> "1".equals(text(page, R.id.give_a_like_num)));
        assertTrue(likeView.isChecked());
        doubleTap(page.findViewById(R.id.like));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(page, R.id.give_a_like_num));

        // A single tap on the LikeView toggles the like off, taking the count back to 0.
        likeView.performClick();
        waitUntil(() -> "0".equals(text(page, R.id.give_a_like_num)));
        assertFalse(likeView.isChecked());
    }

    @Test
    public void followTheAuthor() {
        newMember();
        publish("follow me");
        // A second member signs in before the pager opens, so the video's author is someone else
        // and the follow button shows.
        newMember();
        DetailActivity2 pager = openPager(openVideoTab(), 0);
        View page = row(pager.findViewById(R.id.rec_main), 0);
        waitUntil(() -> playing(page));
        TextView gz = page.findViewById(R.id.gzTv);
        assertEquals(View.VISIBLE, gz.getVisibility());
        assertEquals("关注", gz.getText().toString());
        gz.performClick();
        waitForToast("关注成功！");
        // After a successful follow, the follow button is hidden.
        assertEquals(View.GONE, gz.getVisibility());
    }

    @Test
    public void readAndWriteComments() {
        newMember();
        publish("comment me");
        DetailActivity2 pager = openPager(openVideoTab(), 0);
        View page = row(pager.findViewById(R.id.rec_main), 0);
        waitUntil(() -> playing(page));
        // The comment icon opens a sheet, a Dialog. With no comments yet, its iv_none mark is
        // shown.
        page.findViewById(R.id.plImage).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_none).getVisibility());

        sheet.findViewById(R.id.tv_send_message).performClick();
        // An empty send is refused locally with a toast, so the latest toast is read right away.
        assertEquals("说点什么吧…", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.et_input)).setText("拍得真好");
        sheet.findViewById(R.id.tv_send_message).performClick();
        waitForToast("评论成功");
        RecyclerView comments = sheet.findViewById(R.id.rec_comment);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("拍得真好", text(row(comments, 0), R.id.tv_comment_desc));
        // The new comment's count also reaches the playing page's pl_num.
        assertEquals("1", text(page, R.id.pl_num));
    }

    @Test
    public void shareThenDeleteOwnVideo() {
        newMember();
        publish("keep me");
        // Published last, "delete me" is row 0 of the pager; "keep me" is what moves up after the
        // delete.
        publish("delete me");
        DetailActivity2 pager = openPager(openVideoTab(), 0);
        RecyclerView rv = pager.findViewById(R.id.rec_main);
        View page = row(rv, 0);
        waitUntil(() -> playing(page));

        page.findViewById(R.id.shareImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        // Sharing to the external app through ShareSDK does not succeed here, so the failure toast
        // is expected before the delete is tried.
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.shareImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent by the app is the delete notice, with action DELETE_VEDIO and
        // the deleted DTBean under "dtObj".
        Intent deleted = sent.get(sent.size() - 1);
        assertEquals("DELETE_VEDIO", deleted.getAction());
        assertEquals("delete me", deleted.<DTBean>getParcelableExtra("dtObj").getContent());
        waitUntil(() -> "keep me".equals(text(row(rv, 0), R.id.item_title)));
    }

    @Test
    public void rankingOpensTheVideoAndReleaseOpensVideoRelease() {
        newMember();
        publish("ranked");
        MainActivity main = openVideoTab();
        grid(main).getView().findViewById(R.id.iv_paihangbang).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PaiHangBangActivity ranking = Robolectric.buildActivity(PaiHangBangActivity.class, intent).setup().get();
        RecyclerView live = list(ranking.findViewById(R.id.vp_wish));
        View top = row(live, 0);
        // Starts at the largest int so the first row always passes. After that, each laid-out
        // row's like count must be no larger than the row above it; only rows currently attached
        // as children are compared.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < live.getChildCount(); i++) {
            int zan = Integer.parseInt(text(live.getChildAt(i), R.id.vedio_zan));
            assertTrue(zan <= previous);
            previous = zan;
        }
        String content = text(top, R.id.vedio_content);
        top.performClick();
        // Tapping the top ranking row opens VedioMsgActivity, which must load the same video the
        // row showed.
        Intent open = shadowOf(ranking).getNextStartedActivity();
        assertEquals(VedioMsgActivity.class.getName(), open.getComponent().getClassName());
        VedioMsgActivity video = Robolectric.buildActivity(VedioMsgActivity.class, open).setup().get();
        waitUntil(() -> content.equals(text(video.getWindow().getDecorView(), R.id.item_title)));

        // The ranking screen's release button starts the video release screen.
        click(ranking, R.id.iv_release);
        assertEquals(ReleaseVideoActivity.class.getName(),
                shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tab of the ranking, brought into view. */
    private static View rankingTab(PaiHangBangActivity ranking, int index) {
        ((ViewPager) ranking.findViewById(R.id.vp_wish)).setCurrentItem(index);
        // Idles after the page change so the pager creates and attaches the selected tab before it
        // is looked up by its switcher tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ranking.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_wish + ":" + index).getView();
    }

    /** The ranking tab's rows once loaded (the empty mark shows when there are none). */
    private static List<String> rankedContents(View tab) {
        RecyclerView rv = list(tab);
        // The wait ends when rows arrive or the none mark shows, so an empty tab yields an empty
        // list instead of waiting forever.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 || tab.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view before it is read, because row waits for a bound
            // holder.
            rv.scrollToPosition(i);
            out.add(text(row(rv, i), R.id.vedio_content));
        }
        return out;
    }

    @Test
    public void rankingLoadsItsNextPageAndKeepsItsTabsWhenRecreated() {
        newMember();
        for (int i = 0; i < 11; i++) {
            publish("rank " + i);
        }
        MainActivity main = openVideoTab();
        grid(main).getView().findViewById(R.id.iv_paihangbang).performClick();
        ActivityController<PaiHangBangActivity> controller = Robolectric.buildActivity(PaiHangBangActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        View live = rankingTab(controller.get(), 0);
        RecyclerView rv = list(live);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(live.findViewById(R.id.srl_all));
        waitUntil(() -> rv.getAdapter().getItemCount() > 10);
        List<String> rows = rankedContents(live);
        // Checks that the second page does not repeat the start of the first. With 11 rows it
        // compares rows[0..1) with rows[10..11), the first row with the eleventh.
        assertNotEquals(rows.subList(0, rows.size() - 10), rows.subList(10, rows.size()));

        // the system recreates the screen: the yesterday tab still asks for yesterday's ranking
        List<String> yesterday = rankedContents(rankingTab(controller.get(), 1));
        // The yesterday tab is read before and after the recreation and must list the same videos.
        controller.recreate();
        assertEquals(yesterday, rankedContents(rankingTab(controller.get(), 1)));
    }

    @Test
    public void deletedVideosLeaveTheGridAndTheRanking() {
        String fan = newMember();
        String me = newMember();
        publish("ranked, then deleted");
        publish("deleted in the pager");
        MainActivity main = openVideoTab();
        RecyclerView gridRows = list(grid(main).getView());
        DetailActivity2 pager = openPager(main, 0);
        // Pager list entry 1 is the older video, since the list is newest first. It is the one
        // liked twice next.
        String ranked = pager.getIntent().<DTBean>getParcelableArrayListExtra("list").get(1).getId();
        // Two likes through the API, one from each member, put this video at the top of the
        // ranking.
        api("saveDianZan", "dzrId", fan, "bdzId", ranked, "type", 1);
        api("saveDianZan", "dzrId", me, "bdzId", ranked, "type", 1);

        View page = row(pager.findViewById(R.id.rec_main), 0);
        assertEquals("deleted in the pager", text(page, R.id.item_title));
        page.findViewById(R.id.shareImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        // Deleting the newer video in the pager must also take it out of the grid, whose row 0
        // becomes the older one.
        waitUntil(() -> "ranked, then deleted".equals(text(row(gridRows, 0), R.id.item_title)));

        grid(main).getView().findViewById(R.id.iv_paihangbang).performClick();
        PaiHangBangActivity ranking = Robolectric.buildActivity(PaiHangBangActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView live = list(ranking.findViewById(R.id.vp_wish));
        assertEquals("ranked, then deleted", text(row(live, 0), R.id.vedio_content));
        row(live, 0).performClick();
        VedioMsgActivity video = Robolectric.buildActivity(VedioMsgActivity.class,
                viaParcel(shadowOf(ranking).getNextStartedActivity())).setup().get();
        waitUntil(() -> "ranked, then deleted".equals(text(video.getWindow().getDecorView(), R.id.item_title)));
        // Clears earlier toasts so the same delete message shown for the first video does not
        // count for the second delete.
        ShadowToast.reset();
        click(video, R.id.shareImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        waitForToast("删除成功！");
        // The delete from VedioMsgActivity must reach both the open ranking list and the grid, not
        // only the screen it was made on.
        waitUntil(() -> !"ranked, then deleted".equals(text(row(live, 0), R.id.vedio_content)));
        waitUntil(() -> !"ranked, then deleted".equals(text(row(gridRows, 0), R.id.item_title)));
    }

    @Test
    public void videoSharedFromMemberVideosGoesAsAVideo() {
        String me = newMember();
        publish("shared to a friend");
        publish("swiped past");
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class).putExtra("id", me)).setup().get();
        RecyclerView rv = list(videos.getWindow().getDecorView());
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Published first, "shared to a friend" is the older video at row 1, so the list is
        // scrolled to it before sharing.
        rv.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("shared to a friend", text(row(rv, 1), R.id.tv_video_title));
        row(rv, 1).findViewById(R.id.shareLinear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.appFriend).performClick();
        Intent share = shadowOf(videos).getNextStartedActivity();
        assertEquals(ShareMemberActivity.class.getName(), share.getComponent().getClassName());
        // Sharing to an in-app friend starts ShareMemberActivity with type 2.
        assertEquals(2, share.getIntExtra("type", -1));
    }

    @Test
    public void watchOneVideoByIdWithFollowLikeAndWeChatShare() {
        newMember();
        publish("by id");
        newMember();
        MainActivity main = openVideoTab();
        row(list(grid(main).getView()), 0).performClick();
        // The video's id is read from the list the grid row sends, and only that id is passed to
        // VedioMsgActivity.
        DTBean item = shadowOf(main).getNextStartedActivity().<DTBean>getParcelableArrayListExtra("list").get(0);
        Bundle extras = new Bundle();
        extras.putString("id", item.getId());
        VedioMsgActivity video = Robolectric.buildActivity(VedioMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMsgActivity.class).putExtras(extras)).setup().get();
        waitUntil(() -> "by id".equals(((TextView) video.findViewById(R.id.item_title)).getText().toString()));
        // Loaded by id, the video starts playing once its details arrive.
        assertTrue(((StandardGSYVideoPlayer) video.findViewById(R.id.video_view)).isInPlayingState());

        assertEquals(View.VISIBLE, video.findViewById(R.id.gzTv).getVisibility());
        click(video, R.id.gzTv);
        waitForToast("关注成功！");
        assertEquals(View.GONE, video.findViewById(R.id.gzTv).getVisibility());

        click(video, R.id.lv_icon);
        waitUntil(() -> "1".equals(((TextView) video.findViewById(R.id.give_a_like_num)).getText().toString()));

        click(video, R.id.shareImg);
        ShadowLog.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        // Choosing the first share option from the sheet makes ShareSDK log a line starting with
        // "Wechat:". The log is cleared just before, so that line is the first one under the
        // ShareSDK tag.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.startsWith("Wechat:"));

        // Deleted since, the video opened by id stays empty and its buttons do nothing
        api("deleteDongTai", "id", item.getId());
        // The same id is opened again after the server deleted it. The screen shows the not-found
        // toast, and none of the four buttons act or close the screen.
        VedioMsgActivity gone = Robolectric.buildActivity(VedioMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VedioMsgActivity.class).putExtras(extras)).setup().get();
        waitForToast("该动态不存在或已被删除");
        for (int id : new int[]{R.id.shareImg, R.id.plImage, R.id.lv_icon, R.id.gzTv}) {
            click(gone, id);
        }
        assertFalse(gone.isFinishing());
    }

    /**
     * Collects the tags of MessageEvents delivered to this test instance while it is registered on
     * the default EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getTag());
    }

    @Test
    public void publishVideoFromTheGrid() {
        newMember();
        // Resetting the folder makes videoFile create a new one, so the picker lists "my clip.mp4"
        // alone and item 0 is that clip.
        videoDir = null;
        videoFile("my clip");
        MainActivity main = openVideoTab();
        grid(main).getView().findViewById(R.id.iv_release).performClick();
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(release, R.id.btn_right);
        // Publishing without a chosen video is refused with a toast.
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

        click(release, R.id.iv_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
        // This time the real picker screen is built from the request. Its content root's second
        // child is the ListView of files, and clicking item 0 sets the picker's result, which is
        // then handed back to the release screen.
        PicturePickerActivity picker = Robolectric.buildActivity(PicturePickerActivity.class, request).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) screen.getChildAt(1);
        files.performItemClick(null, 0, 0);
        shadowOf(release).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("my clip.mp4", text(release.getWindow().getDecorView(), R.id.tv_video));

        // Registered only around the publish step, so the first event collected comes from that
        // step, and its tag must be "dt".
        EventBus.getDefault().register(this);
        type(release, R.id.et_content, "我的第一个视频");
        click(release, R.id.btn_right);
        waitUntil(release::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("dt", events.get(0));

        ((SmartRefreshLayout) grid(main).getView().findViewById(R.id.srl_main)).autoRefresh();
        RecyclerView rv = list(grid(main).getView());
        // After a refresh, the grid's row 0 is the newly published video.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && "我的第一个视频".equals(text(row(rv, 0), R.id.item_title)));
    }
}
