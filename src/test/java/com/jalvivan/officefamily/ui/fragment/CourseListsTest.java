/*
 * Tests the video-course tab, whose view pager holds EXCEL, WORD and PPT pages, each listing
 * courses from the backend in ListViews. setUp waits until the home tab has stored isOpenMember,
 * so each test starts after the start-up settings reply has been handled. Pages are reached
 * through the pager adapter. Rows are rendered with no recycled view to read what a user would
 * see. The refresh_data and switch_directory broadcasts drive reloads and navigation.
 */
package com.jalvivan.officefamily.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab stores the member switch ("1") from the app settings.
        MySharedPreferences preferences = new MySharedPreferences(activity, "Shared");
        // Waiting here also means a value a test writes afterwards is not replaced when that reply
        // arrives.
        TestBackend.waitFor(() -> "1".equals(preferences.getValue("isOpenMember", "")));
    }

    /**
     * This is null until the tab is first opened, because the activity adds tab fragments on
     * demand under their class-name tags.
     */
    private VideoJcFragment tab() {
        return (VideoJcFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int index) {
        // The tests rely on getItem returning the same instance the pager shows, since they wait
        // on that instance's lists.
        return (T) ((VideoJcFragment.PagerAdapter) tab().viewPager.getAdapter()).getItem(index);
    }

    /**
     * Builds a fresh row view with a null convertView. A text that is not VISIBLE reads as "", so
     * hidden and empty fields compare the same.
     */
    private static String row(ListView list, int position, int id) {
        View view = list.getAdapter().getView(position, null, list);
        TextView text = view.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private static void tap(ListView list, int position) {
        // Passes a null view, with the position also used as the row id, so the item listener must
        // work without the clicked view.
        list.performItemClick(null, position, position);
    }

    /** The EXCEL tree sorted by orderNo and split 2 / 3 / rest; WORD and PPT load when shown. */
    @Test
    public void tabLoadsSortedSplitListsAndOtherPagesWhenShown() {
        activity.findViewById(R.id.l_message).performClick();
        TestBackend.waitFor(() -> tab() != null && tab().viewPager != null);
        CutTheHitFragment excel = page(0);
        // The first wait covers the asynchronous load. The sorted courses are split into 2 rows
        // for listView, the next 3 for listView1 and the rest, here 2, for listView2: seven in
        // all.
        TestBackend.waitFor(() -> excel.listView.getAdapter().getCount() == 2);
        assertEquals(3, excel.listView1.getAdapter().getCount());
        assertEquals(2, excel.listView2.getAdapter().getCount());
        assertEquals("Excel入门|表格美化", row(excel.listView, 0, R.id.tv_title) + "|" + row(excel.listView, 1, R.id.tv_title));
        assertEquals("数据透视表", row(excel.listView1, 0, R.id.tv_title));
        assertEquals("VBA自动化", row(excel.listView2, 1, R.id.tv_title));
        assertEquals("数据透视表，从入门到精通", row(excel.listView1, 0, R.id.tv_content));
        // FREE: 学习 with no price; MEMB without membership: 购买 at price / 100.
        assertEquals("学习", row(excel.listView, 0, R.id.tv_gm));
        assertEquals("", row(excel.listView, 0, R.id.tv_price));
        // A stored price of 1990 shows as ¥19.9 (1990 / 100).
        assertEquals("购买¥19.9", row(excel.listView1, 1, R.id.tv_gm) + row(excel.listView1, 1, R.id.tv_price));

        MediaEditorFragment word = page(1);
        // The WORD page exists but stays empty until the pager shows it; setCurrentItem starts its
        // load.
        assertEquals(0, word.listView.getAdapter().getCount());
        tab().viewPager.setCurrentItem(1);
        TestBackend.waitFor(() -> word.listView.getAdapter().getCount() == 3);
        tab().viewPager.setCurrentItem(2);
        QuickShearFragment ppt = page(2);
        TestBackend.waitFor(() -> ppt.listView != null && ppt.listView.getAdapter().getCount() == 3);
        // A zero price is still shown as ¥0 rather than hidden.
        assertEquals("¥0", row(ppt.listView, 2, R.id.tv_price));
    }

    /** The member switch off hides the buy area; membership turns MEMB rows to 学习. */
    @Test
    public void buyAreaFollowsMemberSwitchAndMembership() {
        MySharedPreferences preferences = new MySharedPreferences(activity, "Shared");
        // Written after setUp's wait so the settings reply cannot overwrite them. Level 1 with a
        // future due time counts as a membership.
        preferences.putValue("isOpenMember", "0");
        preferences.putValue("level", "1");
        preferences.putValue("dueTime", "2999-01-01 00:00:00");
        activity.findViewById(R.id.l_message).performClick();
        TestBackend.waitFor(() -> tab() != null && tab().viewPager != null);
        CutTheHitFragment excel = page(0);
        TestBackend.waitFor(() -> excel.listView1.getAdapter().getCount() == 3);
        assertEquals("学习", row(excel.listView1, 1, R.id.tv_gm));
        // With the switch at "0" the whole buy area of the row is GONE, not just emptied.
        assertEquals(View.GONE, excel.listView1.getAdapter().getView(1, null, excel.listView1).findViewById(R.id.rl_gm).getVisibility());
    }

    /** A row opens its catalogue by refCourseId, else id; "refresh_data" reloads once. */
    @Test
    public void rowTapOpensCatalogueAndRefreshReloads() {
        activity.findViewById(R.id.l_message).performClick();
        TestBackend.waitFor(() -> tab() != null && tab().viewPager != null);
        CutTheHitFragment excel = page(0);
        TestBackend.waitFor(() -> excel.listView1.getAdapter().getCount() == 3);

        // The two taps cover both ways a row picks the catalogue id it sends.
        tap(excel.listView1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseCatalogueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("常用函数", opened.getStringExtra("title"));
        assertEquals("C104", opened.getStringExtra("resId"));
        tap(excel.listView2, 0);
        assertEquals("E6", shadowOf(activity).getNextStartedActivity().getStringExtra("resId"));

        // two pages away and back: the EXCEL page keeps its one receiver
        MediaEditorFragment word = page(1);
        QuickShearFragment ppt = page(2);
        // Passing false for smoothScroll makes the page change complete without animation, so the
        // pager settles on the next looper idle.
        tab().viewPager.setCurrentItem(2, false);
        TestBackend.waitFor(() -> ppt.listView.getAdapter().getCount() == 3);
        tab().viewPager.setCurrentItem(0, false);
        // Keeps the old first row so the wait can recognise reloaded data by identity, even if its
        // content is equal.
        Object before = excel.listView.getAdapter().getItem(0);
        activity.sendBroadcast(new Intent("refresh_data"));
        TestBackend.waitFor(() -> excel.listView.getAdapter().getCount() >= 2 && excel.listView.getAdapter().getItem(0) != before);
        // Another 500 ms of looper idling lets a duplicate reload finish if one was started.
        // Counts still at 2 and 3 show the rows were replaced, not appended twice.
        long settled = System.currentTimeMillis() + 500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, excel.listView.getAdapter().getCount());
        assertEquals(3, excel.listView1.getAdapter().getCount());
        assertNotSame(before, excel.listView.getAdapter().getItem(0));

        // a failed reload leaves no stale rows in any page
        tab().viewPager.setCurrentItem(1, false);
        TestBackend.waitFor(() -> word.listView.getAdapter().getCount() == 3);
        // The refresh goes to port 1 and fails; the toast then names that address, and all three
        // pages must end with zero rows.
        TestBackend.unreachable(() -> {
            activity.sendBroadcast(new Intent("refresh_data"));
            TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:1"));
        });
        assertEquals(0, excel.listView.getCount() + word.listView.getCount() + ppt.listView.getCount());
    }

    /** The row without ids, and "switch_directory" picking tab and page. */
    @Test
    public void switchDirectoryOpensTabOnNamedPage() {
        // type spjc selects this tab and selectType PPT its third page, index 2. Later, mb
        // switches to the template tab and hides this one, and WORD maps to index 1.
        activity.sendBroadcast(new Intent("switch_directory").putExtra("type", "spjc").putExtra("selectType", "PPT"));
        TestBackend.waitFor(() -> tab() != null && tab().viewPager != null && tab().viewPager.getCurrentItem() == 2);
        assertTrue(tab().isVisible());
        QuickShearFragment ppt = page(2);
        TestBackend.waitFor(() -> ppt.listView != null && ppt.listView.getAdapter().getCount() == 3);
        // The last PPT row has no ids to open, so tapping it only shows the no-resource toast.
        tap(ppt.listView, 2);
        assertEquals("暂无资源", ShadowToast.getTextOfLatestToast());

        activity.sendBroadcast(new Intent("switch_directory").putExtra("type", "mb").putExtra("selectType", "PPT"));
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName()) != null);
        Fragment templates = activity.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName());
        assertTrue(templates.isVisible());
        assertTrue(tab().isHidden());

        activity.sendBroadcast(new Intent("switch_directory").putExtra("type", "spjc").putExtra("selectType", "WORD"));
        TestBackend.waitFor(() -> tab().isVisible() && tab().viewPager.getCurrentItem() == 1);
    }
}
