/*
 * Ignores the value, keeping ObserverOnce's disposal and error toast.
 */
package com.lanrorio.presenter.zdw;

public class DefaultObserverOnce<T> extends ObserverOnce<T> {
    @Override
    protected void onResponse(T response) {

    }
}
