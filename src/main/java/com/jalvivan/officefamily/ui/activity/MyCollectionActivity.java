/*
 * Hosts the collection screen through the MVP base: getLayout supplies activity_my_collection,
 * initInject has the activity component inject MyCollectionPresenter, and initViewAndData adds
 * nothing.
 */
package com.jalvivan.officefamily.ui.activity;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.ui.activity.presenter.MyCollectionPresenter;

/**
 * My collection: its title and its empty state.
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Left empty, so the screen shows the layout alone, with no data loaded.
     */
    @Override
    public void initViewAndData() {
    }
}
