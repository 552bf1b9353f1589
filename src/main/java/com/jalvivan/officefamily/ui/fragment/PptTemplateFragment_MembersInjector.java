/*
 * Supplies PptTemplateFragment's presenter: the Provider given at construction (or via create) is
 * asked for a presenter each time injectMembers runs, and that presenter is passed to the base
 * fragment injector's injectMPresenter for the instance.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PptTemplateFragment_MembersInjector implements MembersInjector<PptTemplateFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public PptTemplateFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PptTemplateFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new PptTemplateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PptTemplateFragment instance) {
    // A new get() call happens per injection, so how many presenters exist depends on the
    // Provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
