/*
 * Supplies CutTheHitFragmentPresenter through dagger's Factory interface. The factory is
 * stateless, so create() always returns the one shared INSTANCE, while get() builds a new
 * presenter on every call because the presenter needs no dependencies.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import dagger.internal.Factory;

public final class CutTheHitFragmentPresenter_Factory implements Factory<CutTheHitFragmentPresenter> {
  private static final CutTheHitFragmentPresenter_Factory INSTANCE = new CutTheHitFragmentPresenter_Factory();

  @Override
  public CutTheHitFragmentPresenter get() {
    return new CutTheHitFragmentPresenter();
  }

  public static CutTheHitFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link CutTheHitFragmentPresenter#CutTheHitFragmentPresenter()}. */
  public static CutTheHitFragmentPresenter newCutTheHitFragmentPresenter() {
    return new CutTheHitFragmentPresenter();
  }
}
