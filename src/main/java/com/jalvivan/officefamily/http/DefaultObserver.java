/*
 * Turns each emitted item into an onSuccess call, and an error into an onFailure call with the
 * throwable's message; subscription and completion do nothing.
 */
package com.jalvivan.officefamily.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's answer to onSuccess, or its error with a readable text to onFailure.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    public DefaultObserver(Fragment fragment) {
    }

    public DefaultObserver(Activity activity) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The message can be null, since getMessage returns null for a throwable created without
        // one, so onFailure must cope with a null msg.
        onFailure(e, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String msg);
}
