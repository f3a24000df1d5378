/*
 * Sends a password reset for a mobile number through the RetrofitClient API and returns the result
 * stream unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.ForgetPsdContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

/**
 * 功能：ForgetPsdModel类
 */

public class ForgetPsdModel implements ForgetPsdContract.Model {
    @Override
    public Flowable<Result> updatePsd(String mobile, String password) {
        return RetrofitClient.getInstance().getApi().updatePsd(mobile,password);
    }
}
