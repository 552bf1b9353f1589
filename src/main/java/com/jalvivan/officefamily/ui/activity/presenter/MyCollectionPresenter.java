/*
 * Gives MyCollectionActivity an injectable presenter typed on the bare BaseMvpCallback view; it
 * adds no requests.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseMvpPresenter;

import javax.inject.Inject;

/**
 * The collection screen's presenter; no request of the collection is named yet.
 */
public class MyCollectionPresenter extends BaseMvpPresenter<BaseMvpCallback> {

    @Inject
    public MyCollectionPresenter() {

    }
}
