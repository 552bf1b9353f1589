/*
 * Shows the templates tab as a one-page pager, borrowing VideoJcFragment's adapter and page
 * selection. The page is chosen from the "selectType" argument at setup and later from
 * KcmlTypeBean events. The fragment subscribes to those events from setup until onDestroy.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseFragment;
import com.jalvivan.officefamily.bean.KcmlTypeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * The templates tab: a pager holding the PPT templates page, chosen as VideoJcFragment chooses
 * its pages.
 */
public class TemplateFragment extends BaseFragment {
    /**
     * With "PPT" as the only entry, select moves to index 0 for "PPT" and ignores every other
     * type, so the pager never leaves its single page.
     */
    static final List<String> TYPES = Collections.singletonList("PPT");

    ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.template_layout;
    }

    @Override
    protected void initViewAndData() {
        viewPager = getView().findViewById(R.id.view_pager);
        viewPager.setAdapter(new VideoJcFragment.PagerAdapter(this, new Fragment[]{new PptTemplateFragment()}));
        if (getArguments() != null) {
            VideoJcFragment.select(TYPES, viewPager, getArguments().getString("selectType"));
        }
        // EventBus throws when one subscriber registers twice, so a repeated setup has to skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean event) {
        VideoJcFragment.select(TYPES, viewPager, event.getKcmlType());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
