/*
 * Writes a presenter into a BaseMvpActivity's mPresenter field; ActivityComponent uses it to give
 * LoginActivity its presenter.
 */
package com.jalvivan.officefamily.base;

/**
 * Sets the presenter field that BaseMvpActivity declares.
 */
public final class BaseMvpActivity_MembersInjector {
  public static <T extends BaseMvpPresenter> void injectMPresenter(BaseMvpActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
