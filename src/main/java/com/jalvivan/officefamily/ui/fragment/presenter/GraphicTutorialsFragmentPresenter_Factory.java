/*
 * Supplies GraphicTutorialsFragmentPresenter through dagger's Factory interface. The factory holds
 * no state, so create() always hands out the same static INSTANCE, whereas get() and the static
 * proxy each construct a fresh presenter, since it has no dependencies.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import dagger.internal.Factory;

public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link GraphicTutorialsFragmentPresenter#GraphicTutorialsFragmentPresenter()}. */
  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}
