/*
 * Supplies transformers for compose(): the upstream subscribes on the io scheduler, and onNext,
 * onError and onComplete are delivered on the Android main thread. The Flo_ variant is for
 * Flowable and the Obs_ variant for Observable.
 */
package com.lanrorio.presenter.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on io, results on the main thread.
 */
public class RxScheduler {
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> Obs_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
