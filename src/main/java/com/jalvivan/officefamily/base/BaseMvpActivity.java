/*
 * Sets the layout, binds views, lets the subclass inject its presenter, attaches the screen as the
 * view and then runs initViewAndData. This order means the presenter exists and knows its view
 * before the screen starts any request. A progress dialog is built on first use and reused by
 * dialogShow and dialogDismiss.
 */
package com.jalvivan.officefamily.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalvivan.officefamily.di.ActivityComponent;

/**
 * A screen with a presenter: sets its layout, binds its views, injects and attaches the presenter,
 * then lets the screen set itself up.
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenter> extends BaseActivity implements BaseMvpCallback {
    protected T mPresenter;
    private ProgressDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // initInject must fill mPresenter, usually through getActivityComponent; if it stays null
        // the attach step is skipped and the screen runs without one.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViewAndData();
    }

    protected abstract int getLayout();

    public abstract void initInject();

    public abstract void initViewAndData();

    /**
     * Returns a new component on each call, since the component keeps no state.
     */
    protected ActivityComponent getActivityComponent() {
        return new ActivityComponent();
    }

    public void dialogShow() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dialogDismiss() {
        // Checks isShowing, so dismissing twice, or before any show, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
