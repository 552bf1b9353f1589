/*
 * Chooses the presenter for each fragment through inject overloads that the compiler picks by
 * argument type. Fragments that use the base field get theirs through
 * BaseMvpFragment_MembersInjector, either from new or from a factory's get. MediaEditorFragment
 * and PptTemplateFragment go through their own injectors, which receive factories instead. The
 * CutTheHitFragmentPresenter factory serves three fragments, so a change to it reaches all of
 * them.
 */
package com.jalvivan.officefamily.di;

import com.jalvivan.officefamily.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.CutTheHitFragment;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MediaEditorFragment;
import com.jalvivan.officefamily.ui.fragment.MediaEditorFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PptTemplateFragment;
import com.jalvivan.officefamily.ui.fragment.PptTemplateFragment_MembersInjector;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.QuickShearFragment;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter_Factory;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter_Factory;
import com.jalvivan.officefamily.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.officefamily.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.officefamily.ui.fragment.presenter.PurchaseFragmentPresenter;

/**
 * Written by hand in place of Dagger's generated component: gives each fragment its presenter
 * through the committed injectors and factories.
 */
public class FragmentComponent {
    public void inject(CutTheHitFragment fragment) {
        // create() makes a factory and get() asks it for a presenter at once, so the fragment's
        // field is filled before inject returns.
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, CutTheHitFragmentPresenter_Factory.create().get());
    }

    public void inject(MediaEditorFragment fragment) {
        // Hands the factory itself to the fragment's own injector, unlike the line above, which
        // passes a finished presenter.
        MediaEditorFragment_MembersInjector.create(CutTheHitFragmentPresenter_Factory.create()).injectMembers(fragment);
    }

    public void inject(QuickShearFragment fragment) {
        // Uses the same factory as CutTheHitFragment, so both fragments share one presenter type.
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, CutTheHitFragmentPresenter_Factory.create().get());
    }

    public void inject(PptTemplateFragment fragment) {
        // Takes its presenter from GraphicTutorialsFragmentPresenter_Factory, so a change to that
        // factory reaches this fragment.
        PptTemplateFragment_MembersInjector.create(GraphicTutorialsFragmentPresenter_Factory.create()).injectMembers(fragment);
    }

    public void inject(HomeFragment fragment) {
        // Built with new, so each inject call gives HomeFragment a fresh presenter; MineFragment
        // and PurchaseFragment below work the same way.
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new HomeFragmentPreserter());
    }

    public void inject(MineFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new MineFragmentPresenter());
    }

    public void inject(PurchaseFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new PurchaseFragmentPresenter());
    }
}
