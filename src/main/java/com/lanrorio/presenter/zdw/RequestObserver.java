/*
 * Subscriber that asks for a single item in onSubscribe and never requests more, so onResponse
 * runs at most once; errors and completion are only logged.
 */
package com.lanrorio.presenter.zdw;

import com.bogokj.library.utils.LogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class RequestObserver<T> implements Subscriber<T> {

    private Subscription mS;


    @Override
    public void onSubscribe(Subscription s) {
        mS = s;

        mS.request(1);
    }

    /**
     * Declared final, so subclasses handle data only through onResponse.
     */
    @Override
    public final void onNext(T data) {
        onResponse(data);

    }

    @Override
    public void onError(Throwable t) {
        LogUtil.e(t.getMessage());
    }

    @Override
    public void onComplete() {
        LogUtil.d("");
    }


    protected abstract void onResponse(T data);


}
