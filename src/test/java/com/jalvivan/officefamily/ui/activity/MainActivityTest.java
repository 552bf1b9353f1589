package com.jalvivan.officefamily.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void startShowsHomeAndKeepsUuid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertNotNull(home);
        assertTrue(home.isVisible());
        MySharedPreferences preferences = new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
        String uuid = (String) preferences.getValue("uuid", "");
        assertFalse(uuid.isEmpty());
        assertEquals(1, preferences.getValue("startNumber", 0));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(uuid, preferences.getValue("uuid", ""));
        assertEquals(2, preferences.getValue("startNumber", 0));
    }
}
