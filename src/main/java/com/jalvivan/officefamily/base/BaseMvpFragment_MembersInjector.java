/*
 * Writes a presenter into a BaseMvpFragment's mPresenter field; FragmentComponent uses it for most
 * fragments.
 */
package com.jalvivan.officefamily.base;

/**
 * Sets the presenter field that BaseMvpFragment declares.
 */
public final class BaseMvpFragment_MembersInjector {
  public static <T extends BaseMvpPresenter> void injectMPresenter(BaseMvpFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
