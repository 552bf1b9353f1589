/*
 * Covers the main screen's start-up bookkeeping, its five bottom tabs and its back button, all
 * read through the "Shared" preferences, which persist between activity instances within one test.
 * Each start increments startNumber and keeps the same uuid. From the third start on, back offers
 * a rating dialog instead of going home. The dialog's buttons open the first app store that
 * resolves a market link, report that there is none, or leave.
 */
package com.jalvivan.officefamily.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MySharedPreferences preferences;

    @Before
    public void setUp() {
        TestBackend.get();
        // Uses the application context so it reads the same preferences file as any activity.
        // Robolectric resets this state between tests, so each test starts with startNumber unset.
        preferences = new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /**
     * Fragments are looked up by the class-name tag the activity gives them, so null means that
     * tab has not been opened yet.
     */
    private Fragment shown(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the fragment transactions started by the tab click commit before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeAndKeepsUuid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity, HomeFragment.class).isVisible());
        String uuid = (String) preferences.getValue("uuid", "");
        assertFalse(uuid.isEmpty());
        assertEquals(1, preferences.getValue("startNumber", 0));

        // A second start in the same test keeps the uuid and raises the counter to 2.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(uuid, preferences.getValue("uuid", ""));
        assertEquals(2, preferences.getValue("startNumber", 0));
    }

    @Test
    public void eachTabShowsItsFragmentAndHighlightsItself() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays indexed by tab: tab view, fragment class, icon, label and the on and off
        // drawables. Tapping tab i must show only fragment i, with icon i on and label i in
        // text_57, while every other tab is off and in text_B0. For example, after l_zh (i = 1)
        // only TemplateFragment is visible. Home comes last, so the loop ends in the start state.
        int[] tabs = {R.id.l_message, R.id.l_zh, R.id.l_mine, R.id.l_yg, R.id.l_home};
        Class<?>[] fragments = {VideoJcFragment.class, TemplateFragment.class, MineFragment.class, PurchaseFragment.class, HomeFragment.class};
        int[] icons = {R.id.img_message, R.id.img_zh, R.id.img_mine, R.id.img_yg, R.id.img_home};
        int[] texts = {R.id.nav_message, R.id.nav_conference, R.id.nav_mine, R.id.yg_conference, R.id.nav_home};
        int[] on = {R.mipmap.icon_tabbar02_on, R.mipmap.icon_tabbar03_on, R.mipmap.icon_tabbar04_on, R.mipmap.icon_tabbar05_on, R.mipmap.icon_tabbar01_on};
        int[] off = {R.mipmap.icon_tabbar02, R.mipmap.icon_tabbar03, R.mipmap.icon_tabbar04, R.mipmap.icon_tabbar05, R.mipmap.icon_tabbar01};
        Fragment home = shown(activity, HomeFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                ImageView icon = activity.findViewById(icons[j]);
                TextView text = activity.findViewById(texts[j]);
                assertEquals(i == j ? on[j] : off[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(ContextCompat.getColor(activity, i == j ? R.color.text_57 : R.color.text_B0), text.getCurrentTextColor());
                Fragment fragment = shown(activity, fragments[j]);
                // A tab never opened has no fragment yet, which counts as not visible.
                assertEquals(i == j, fragment != null && fragment.isVisible());
            }
        }
        // the second tap on home shows the instance made at start, and only one of each class exists
        assertSame(home, shown(activity, HomeFragment.class));
        // Only tab fragment classes are counted, so other fragments in the manager do not change
        // the total. A total of 5 means each tab made one instance and later taps reused it.
        int tabFragments = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabFragments += Arrays.asList(fragments).contains(fragment.getClass()) ? 1 : 0;
        }
        assertEquals(5, tabFragments);
    }

    @Test
    public void backGoesHomeUntilTheThirdStartOffersRating() {
        // On the first start, with startNumber 1, back launches the home screen and finishes
        // without a dialog.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.onBackPressed();
        Intent home = shadowOf(first).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(first.isFinishing());

        // Two more starts bring startNumber to 3, where back shows the rating dialog and keeps the
        // activity open.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        third.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(third.isFinishing());

        // img_close only dismisses the dialog and leaves openComment unset, so the next back shows
        // the dialog again.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());

        // no app store installed
        third.onBackPressed();
        // tv_h with no store able to resolve the link shows a toast and sets openComment to false,
        // so the dialog is not offered again.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_h).performClick();
        assertEquals("暂无应用商店", ShadowToast.getTextOfLatestToast());
        assertEquals(false, preferences.getValue("openComment", true));

        // openComment false: back goes home again
        third.onBackPressed();
        assertTrue(shadowOf(third).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void ratingOpensTheFirstInstalledStoreAndLeavingFinishes() {
        // Makes com.example.store resolve the market details link for this app's package, so the
        // rating button has a target.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalvivan.officefamily")), store);
        // Storing 2 before the start makes this start the third (2 + 1 = 3), so back opens the
        // dialog at once.
        preferences.putValue("startNumber", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_h).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The rating intent is pinned to the resolved store's package and carries the same market
        // URI.
        assertEquals("com.example.store", market.getPackage());
        assertEquals("market://details?id=com.jalvivan.officefamily", market.getDataString());
        assertEquals(false, preferences.getValue("openComment", true));

        // Setting openComment back to true brings the dialog back. tv_crjj then goes home and
        // finishes the activity, like a plain back.
        preferences.putValue("openComment", true);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_crjj).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
