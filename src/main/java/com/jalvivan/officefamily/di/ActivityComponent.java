/*
 * Maps each screen type to its presenter through overloads of inject, and the compiler picks the
 * overload from the argument's declared type. LoginActivity gets a new presenter through the base
 * injector. MyCollectionActivity goes through its own injector.
 */
package com.jalvivan.officefamily.di;

import com.jalvivan.officefamily.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity_MembersInjector;
import com.jalvivan.officefamily.ui.activity.presenter.LoginPresenter;
import com.jalvivan.officefamily.ui.activity.presenter.MyCollectionPresenter;

/**
 * Written by hand in place of Dagger's generated component: gives each screen its presenter.
 */
public class ActivityComponent {
    public void inject(LoginActivity activity) {
        BaseMvpActivity_MembersInjector.injectMPresenter(activity, new LoginPresenter());
    }

    public void inject(MyCollectionActivity activity) {
        // Passes a constructor reference as the presenter source, so the injector builds the
        // presenter rather than this method.
        MyCollectionActivity_MembersInjector.create(MyCollectionPresenter::new).injectMembers(activity);
    }
}
