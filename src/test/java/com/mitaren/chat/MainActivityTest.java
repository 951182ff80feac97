package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A5: both tab bars switch the five tabs.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void bothTabBarsSwitchTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_video);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rg_tab_bar).getVisibility());

        click(main, R.id.btn_me1);
        assertTrue(((RadioButton) main.findViewById(R.id.btn_me)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tab_bar).getVisibility());

        click(main, R.id.btn_video1);
        assertTrue(((RadioButton) main.findViewById(R.id.btn_video)).isChecked());
        assertEquals(false, ((RadioButton) main.findViewById(R.id.btn_me)).isChecked());
    }
}
