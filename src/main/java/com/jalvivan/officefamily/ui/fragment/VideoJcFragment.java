/*
 * Holds three course pages in a pager and maps the EXCEL, WORD and PPT tab views and type names to
 * positions 0 to 2. It switches page on a tab click, on the "selectType" argument, or on a
 * KcmlTypeBean event. initViewAndData creates the pages, adapter and listeners and registers with
 * EventBus; onDestroy unregisters. The static select and PagerAdapter are also used by
 * TemplateFragment.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseFragment;
import com.jalvivan.officefamily.bean.KcmlTypeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * The video tutorials tab: a pager of the EXCEL, WORD and PPT course pages, whose
 * setUserVisibleHint starts their loading. The "selectType" argument and the KcmlTypeBean event
 * choose the page.
 */
public class VideoJcFragment extends BaseFragment {
    static final List<String> TYPES = Arrays.asList("EXCEL", "WORD", "PPT");

    ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    protected void initViewAndData() {
        View view = getView();
        viewPager = view.findViewById(R.id.view_pager);
        Fragment[] pages = {new CutTheHitFragment(), new MediaEditorFragment(), new QuickShearFragment()};
        // keep every course page's view, so that each sets itself up (and its receiver) once
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new PagerAdapter(this, pages));
        int[] tabs = {R.id.tv_excel, R.id.tv_word, R.id.tv_ppt};
        for (int i = 0; i < tabs.length; i++) {
            // Each listener gets its own copy of i, because a lambda needs an effectively final
            // value; tab i opens page i.
            final int page = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        if (getArguments() != null) {
            select(TYPES, viewPager, getArguments().getString("selectType"));
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows the page of the given type; an unknown type leaves the pager as it is.
     */
    static void select(List<String> types, ViewPager pager, String type) {
        // Matching is exact and case-sensitive: "WORD" gives 1, while "word" or null gives -1 and
        // is ignored.
        int index = types.indexOf(type);
        if (index >= 0) {
            pager.setCurrentItem(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean event) {
        select(TYPES, viewPager, event.getKcmlType());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The pages of a tab, kept by the child fragment manager.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragments are created once per setup, and getItem hands out the same instance for a
         * position. FragmentPagerAdapter asks for a page only when the child manager doesn't
         * already hold it.
         */
        private final Fragment[] pages;

        PagerAdapter(Fragment parent, Fragment[] pages) {
            super(parent.getChildFragmentManager());
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
