package com.lanrorio.presenter.zdw;

/**
 * Observer that ignores the response, for calls made only for their side effects.
 */
public class DefaultObserverOnce extends ObserverOnce {
    @Override
    protected void onResponse(Object response) {

    }
}
