/*
 * Fire-and-forget statistics calls to the server.
 */
package com.lanrorio.utils;

import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;

import java.util.Map;

public class NetUtils {
    /**
     * Records a button tap ({usermobile, pagename}) for the statistics; the answer is not used.
     */
    public static void sendButtonClick(Map<String, String> params) {
        // Subscribing is what sends the request; the plain observer ignores the answer.
        HttpPresenter.getInstance().postObservable("apiOthers/addButtonClick", params)
                .subscribe(new DefaultObserver<>());
    }
}
