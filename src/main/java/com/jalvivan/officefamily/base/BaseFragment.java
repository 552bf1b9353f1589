/*
 * Inflates the layout a subclass names and binds its views with ButterKnife. It calls
 * initViewAndData only once the view exists, and releases the binding in onDestroyView.
 */
package com.jalvivan.officefamily.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab or page: inflates its layout, binds its views, then lets the fragment set itself up.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound view fields when the view
        // goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initViewAndData();

    protected Activity getBindingActivity() {
        return getActivity();
    }

    /**
     * Stores the bundle as the fragment's arguments; setArguments refuses once the fragment's
     * state is saved, so call this before adding the fragment.
     */
    public void setBundles(Bundle bundle) {
        setArguments(bundle);
    }
}
