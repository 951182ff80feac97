/*
 * Registers a fresh member and drives the main screen under Robolectric, checking which fragment
 * is visible in the content container as tabs are clicked on either of the two radio-group tab
 * bars. The `shown` helper finds that fragment, and every tab check goes through it. A second test
 * checks the title colours of the sliding tab strips on the Home and Wish tabs and on several
 * secondary screens built by `open`. It also checks that their title bars take in the status-bar
 * padding. Both tests register first, so every screen loads as a signed-in member.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.DongTaiAndVideoActivity;
import com.mitaren.chat.activity.MyFriendsActivity;
import com.mitaren.chat.activity.WishActivity;
import com.mitaren.chat.activity.WishMsgActivity;
import com.mitaren.chat.fragment.MainFragment;
import com.mitaren.chat.fragment.MessageFragment;
import com.mitaren.chat.fragment.PersonCenterFragment;
import com.mitaren.chat.fragment.VideoFragment1;
import com.mitaren.chat.fragment.WishFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A5: both tab bars switch the five tabs; the tab titles and title bars read.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * Several fragments can sit in the content container at once, so the hidden check picks the
     * one on screen; the result is null while no fragment has been added yet.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.ly_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void bothTabBarsSwitchTheFiveTabs() {
        LoginTest.register(LoginTest.newPhone(), "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab may appear only after posted work runs, so the test waits for Home instead
        // of asserting right after setup.
        waitUntil(() -> shown(main) instanceof MainFragment);
        click(main, R.id.btn_video);
        assertTrue(shown(main) instanceof VideoFragment1);
        // Choosing the video tab swaps the bars: the second bar is shown and the first is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rg_tab_bar).getVisibility());

        // The message button here belongs to the second bar, and clicking it brings the first bar
        // back.
        click(main, R.id.btn_message1);
        assertTrue(shown(main) instanceof MessageFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar).getVisibility());
        click(main, R.id.btn_shop);
        assertTrue(shown(main) instanceof WishFragment);
        click(main, R.id.btn_me);
        assertTrue(shown(main) instanceof PersonCenterFragment);

        // Clicking the second bar's video button must also check the first bar's video button, so
        // the two bars stay in step.
        click(main, R.id.btn_video1);
        assertTrue(((RadioButton) main.findViewById(R.id.btn_video)).isChecked());
        assertTrue(shown(main) instanceof VideoFragment1);
        click(main, R.id.btn_main1);
        assertTrue(shown(main) instanceof MainFragment);
    }

    /** The tab titles read on the white bar: the selected one dark, the others gray. */
    private static void assertTabsRead(View root, int id) {
        SlidingTabLayout tabs = root.findViewById(id);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            int color = tabs.getTitleView(i).getCurrentTextColor();
            // Worked case: with three tabs and current tab 1, tabs 0 and 2 must read 0xFF999999
            // and tab 1 must read 0xFF333333.
            assertEquals(i == tabs.getCurrentTab() ? 0xFF333333 : 0xFF999999, color);
        }
    }

    /** The title bar grows by the status bar's padding, so its icons keep their whole height. */
    private static void assertBarWhole(Activity activity, int barId, int iconId) {
        View bar = activity.findViewById(barId);
        assertTrue(bar.getPaddingTop() > 0);
        // For example, a top padding of 63 and an icon height of 120 need a bar height of 183; a
        // bar that clipped the icon would come out shorter.
        assertEquals(bar.getPaddingTop() + activity.findViewById(iconId).getHeight(), bar.getHeight());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills the target component into the caller's intent, so the extras the caller
        // put on it travel along; setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void tabTitlesAndTitleBarsRead() {
        LoginTest.register(LoginTest.newPhone(), "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shown(main) instanceof MainFragment);
        assertTabsRead(shown(main).getView(), R.id.stl_main);
        click(main, R.id.btn_shop);
        assertTabsRead(shown(main).getView(), R.id.stl_wish);

        // Each secondary screen gets the extras the test supplies, and the same tab-strip id is
        // looked up in each screen's own view tree.
        DongTaiAndVideoActivity member = open(DongTaiAndVideoActivity.class, new Intent().putExtra("id", "1").putExtra("name", "我"));
        assertTabsRead(member.getWindow().getDecorView(), R.id.stl_wish);
        assertBarWhole(member, R.id.rl_center, R.id.iv_return);
        MyFriendsActivity friends = open(MyFriendsActivity.class, new Intent().putExtra("type", 1));
        assertTabsRead(friends.getWindow().getDecorView(), R.id.stl_wish);
        assertBarWhole(friends, R.id.rl_center1, R.id.iv_returns);
        WishActivity wishes = open(WishActivity.class, new Intent());
        assertTabsRead(wishes.getWindow().getDecorView(), R.id.stl_wish);
        assertBarWhole(wishes, R.id.rl_center, R.id.iv_return);
        assertBarWhole(open(DTmsgActivity.class, new Intent().putExtra("id", "1")), R.id.titleRelate, R.id.backBtn);
        assertBarWhole(open(WishMsgActivity.class, new Intent().putExtra("id", "1")), R.id.titleRelate, R.id.backBtn);
    }
}
