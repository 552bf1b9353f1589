/*
 * Sets a MediaEditorFragment's presenter for dagger, asking the provider passed to create or the
 * constructor for a CutTheHitFragmentPresenter each time injectMembers runs.
 */
package com.jalvivan.officefamily.ui.fragment;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaEditorFragment_MembersInjector implements MembersInjector<MediaEditorFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public MediaEditorFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaEditorFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new MediaEditorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaEditorFragment instance) {
    // get runs on every injection, so whether two fragments share one presenter depends on the
    // provider. The actual field write is left to the base fragment's injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
