package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.mitaren.chat.fragment.MainFragment;
import com.mitaren.chat.fragment.MessageFragment;
import com.mitaren.chat.fragment.PersonCenterFragment;
import com.mitaren.chat.fragment.VideoFragment1;
import com.mitaren.chat.fragment.WishFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A5: both tab bars switch the five tabs.
 */
public class MainActivityTest extends AppTestBase {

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
        waitUntil(() -> shown(main) instanceof MainFragment);
        click(main, R.id.btn_video);
        assertTrue(shown(main) instanceof VideoFragment1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rg_tab_bar).getVisibility());

        click(main, R.id.btn_message1);
        assertTrue(shown(main) instanceof MessageFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar).getVisibility());
        click(main, R.id.btn_shop);
        assertTrue(shown(main) instanceof WishFragment);
        click(main, R.id.btn_me);
        assertTrue(shown(main) instanceof PersonCenterFragment);

        click(main, R.id.btn_video1);
        assertTrue(((RadioButton) main.findViewById(R.id.btn_video)).isChecked());
        assertTrue(shown(main) instanceof VideoFragment1);
        click(main, R.id.btn_main1);
        assertTrue(shown(main) instanceof MainFragment);
    }
}
