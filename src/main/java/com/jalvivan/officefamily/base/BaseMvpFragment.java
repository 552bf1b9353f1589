/*
 * Injects the presenter and attaches the fragment as its view before the base onViewCreated runs
 * initViewAndData. This way setup code in initViewAndData can already use mPresenter.
 */
package com.jalvivan.officefamily.base;

import android.os.Bundle;
import android.view.View;

import com.jalvivan.officefamily.di.FragmentComponent;

/**
 * A fragment with a presenter, injected and attached before the fragment sets itself up.
 */
public abstract class BaseMvpFragment<T extends BaseMvpPresenter> extends BaseFragment implements BaseMvpCallback {
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initInject must set mPresenter, because the next line uses it at once.
        initInject();
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        return new FragmentComponent();
    }
}
