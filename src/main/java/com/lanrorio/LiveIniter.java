/*
 * Runs the live module's start-up: the IM listener is installed first, then RetryInitWorker is
 * started.
 */
package com.lanrorio;

import android.app.Application;

import com.belderex.hybrid.utils.RetryInitWorker;

/**
 * Starts the live part of the app: IM message delivery and the live server's start-up settings.
 */
public class LiveIniter {

    public void init(Application application) {
        IMHelper.init();
        RetryInitWorker.getInstance().start();
    }
}
