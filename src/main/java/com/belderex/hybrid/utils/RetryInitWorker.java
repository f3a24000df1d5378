/*
 * Singleton that requests the init settings and saves a successful answer with InitActModelDao.
 * When the request fails or returns a status other than 1, it posts the same request again on the
 * main thread after RETRY_DELAY ms, and keeps doing so until one attempt succeeds.
 */
package com.belderex.hybrid.utils;

import android.os.Handler;
import android.os.Looper;

import com.belderex.hybrid.dao.InitActModelDao;
import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.InitActModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.common.CommonInterface;

/**
 * Fetches the live server's start-up settings, trying again every few seconds until it succeeds.
 */
public class RetryInitWorker {

    private static final long RETRY_DELAY = 5000;
    private static RetryInitWorker sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;

    public static synchronized RetryInitWorker getInstance() {
        if (sInstance == null) {
            sInstance = new RetryInitWorker();
        }
        return sInstance;
    }

    public void start() {
        // mRunning stays true through every retry and is cleared only on success, so start calls
        // made while a chain is pending do nothing.
        if (mRunning) {
            return;
        }
        mRunning = true;
        request();
    }

    private void request() {
        CommonInterface.requestInit(new AppRequestCallback<InitActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    InitActModelDao.insertOrUpdate(actModel);
                    mRunning = false;
                } else {
                    retry();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                retry();
            }
        });
    }

    private void retry() {
        // Retries have no limit and no backoff: every failure waits 5000 ms, so ten failures in a
        // row add at least 50 seconds of waiting before the eleventh attempt.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }, RETRY_DELAY);
    }
}
