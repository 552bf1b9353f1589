/*
 * Keeps one view reference, which each attachView call replaces; subclasses answer requests
 * through mView.
 */
package com.jalvivan.officefamily.base;

/**
 * Holds the view that the requests answer to; the screen attaches itself before its first request.
 */
public class BaseMvpPresenter<V extends BaseMvpCallback> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
