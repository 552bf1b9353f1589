/*
 * Robolectric tests of the template pages and the member goods shown in MainActivity's tabs.
 * openTemplates() switches to the template tab and stores the first pager page in the page field,
 * which pull(), failing() and opened() all read, so it must run first. pull() sends a bare touch
 * down and up to the page's refresh layout to trigger a refresh or a load-more, and failing() does
 * the same while the backend is unreachable. Gates on a template tap depend on the "Shared"
 * preferences written between taps.
 */
package com.jalvivan.officefamily.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    private MainActivity activity;
    private PptTemplateFragment page;

    @Before
    public void setUp() {
        TestBackend.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openTemplates() {
        activity.findViewById(R.id.l_zh).performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName()) != null);
        TemplateFragment tab = (TemplateFragment) activity.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName());
        // The template tab's pager uses VideoJcFragment's PagerAdapter class, and item 0 is the
        // PPT template page.
        page = (PptTemplateFragment) ((VideoJcFragment.PagerAdapter) tab.viewPager.getAdapter()).getItem(0);
        TestBackend.waitFor(() -> page.mb_grid_view != null && page.mb_grid_view.getAdapter().getCount() == 10);
    }

    /** Scrolls the grid to position, then pulls by dy (down > 0, up < 0). */
    private void pull(int position, float dy) {
        // setSelection puts the grid at the top or the bottom first, so the pull counts as a
        // refresh or a load-more.
        page.mb_grid_view.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // Only a down event at y 200 and an up event at 200 + dy, 100 ms later, are sent, with no
        // move events between them.
        page.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 200, 0));
        page.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    /** Pulls with the backend unreachable and lets the failed request settle. */
    private void failing(int position, float dy) {
        TestBackend.unreachable(() -> pull(position, dy));
        // The deadline is fixed before waiting, so waitFor keeps polling for about 500 ms after
        // the failed pull has been sent.
        long settled = System.currentTimeMillis() + 500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > settled);
    }

    private String opened() {
        page.mb_grid_view.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getShortClassName drops the package prefix, and a missing resId joins as "null", so a
        // gated tap yields for example ".ui.activity.VipActivity null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("resId");
    }

    /**
     * Page 1, pull up for page 2, empty page 3 toasts (an empty page 1 does not),
     * pull down starts over.
     */
    @Test
    public void gridPagesOnPullsAndToastsOnEmptyLaterPage() {
        openTemplates();
        assertEquals("PPT模板1", ((MbListResponse.MbListResponseInfo) page.mb_grid_view.getAdapter().getItem(0)).getName());
        MbListResponse empty = new MbListResponse();
        empty.setSuccess(true);
        empty.setList(new ArrayList<>());
        // An empty answer delivered directly while on page 1 must raise no toast.
        page.httpCallback(empty);
        assertNull(ShadowToast.getTextOfLatestToast());
        // a failed load-more leaves page 2 for the next pull
        failing(9, -200);
        // After the failed load-more, the same pull must still fetch page 2 and grow the grid from
        // 10 to 12.
        pull(9, -200);
        TestBackend.waitFor(() -> page.mb_grid_view.getAdapter().getCount() == 12);
        pull(11, -200);
        TestBackend.waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty page 3 leaves the 12 cells in place.
        assertEquals(12, page.mb_grid_view.getAdapter().getCount());
        pull(0, 200);
        TestBackend.waitFor(() -> page.mb_grid_view.getAdapter().getCount() == 10);
        // a failed refresh leaves no stale cells
        failing(0, 200);
        // Checked right after the failed refresh: the grid must already hold no cells.
        assertEquals(0, page.mb_grid_view.getCount());
    }

    /** The three gates of a template tap: not logged in, no (or expired) membership, member. */
    @Test
    public void templateTapPassesLoginAndMembershipGates() {
        openTemplates();
        MySharedPreferences preferences = new MySharedPreferences(activity, "Shared");
        assertEquals(".ui.activity.NotLoginActivity null", opened());
        preferences.putValue("isLogin", true);
        assertEquals(".ui.activity.VipActivity null", opened());
        preferences.putValue("level", "1");
        // A dueTime in the past is treated as no membership, even with level "1".
        preferences.putValue("dueTime", "2000-01-01 00:00:00");
        assertEquals(".ui.activity.VipActivity null", opened());
        preferences.putValue("dueTime", "2999-01-01 00:00:00");
        assertEquals(".ui.activity.PPTTemplateActivity T1", opened());
    }

    /** The online-purchase tab and VipActivity list the member goods. */
    @Test
    public void memberGoodsListedInTabAndVipActivity() {
        activity.findViewById(R.id.l_yg).performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) != null);
        // The goods list of the purchase tab holds plain strings, each made of a name, two spaces,
        // the price and then a description on a second line.
        ListView goods = activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()).getView().findViewById(R.id.listView);
        TestBackend.waitFor(() -> goods.getAdapter().getCount() == 2);
        assertEquals("月度会员  ¥19.9\n全部课程与模板，30天", goods.getAdapter().getItem(0));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // VipActivity is built on its own and must load the same two goods.
        TestBackend.waitFor(() -> ((ListView) vip.findViewById(R.id.listView)).getAdapter().getCount() == 2);
    }
}
