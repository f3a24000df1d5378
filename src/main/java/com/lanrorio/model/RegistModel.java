/*
 * Forwards a registration request to the shared Retrofit API and returns its Flowable unchanged.
 * The six arguments keep their order, so they must line up with the API method's parameters.
 */
package com.lanrorio.model;

import com.lanrorio.contract.RegistContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public class RegistModel implements RegistContract.Model {
    @Override
    public Flowable<Result> userRegist(String mobile, String password, String captcha, String nickname, String securityCode,String alias) {
        return RetrofitClient.getInstance().getApi().userRegist(mobile,
                password,
                captcha,
                nickname,
                securityCode,
                alias);
    }
}
