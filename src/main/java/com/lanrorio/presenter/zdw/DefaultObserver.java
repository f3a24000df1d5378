/*
 * Subclasses override only the callbacks they need. onSubscribe keeps no Disposable, so this class
 * can't dispose the subscription, and any error that isn't overridden is logged as a warning.
 */
package com.lanrorio.presenter.zdw;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that does nothing with the items and logs a failure.
 */
public class DefaultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("DefaultObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
