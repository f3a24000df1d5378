/*
 * Sends an order text request built from a map of parameters supplied by the caller. The map goes
 * to the shared API untouched, and the raw Result comes back as an Observable.
 */
package com.lanrorio.model;

import com.lanrorio.contract.SendOrderTextContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import java.util.Map;

public class SendOrderTextModel implements SendOrderTextContract.Model {

    @Override
    public Observable<Result> sendOrderText(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().sendOrderText(params);
    }
}
