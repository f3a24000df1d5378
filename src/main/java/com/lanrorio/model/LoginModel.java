/*
 * Sends login credentials and client details to the RetrofitClient API and returns the result
 * stream unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.LoginContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 功能：LoginModel类
 */

public class LoginModel implements LoginContract.Model {

    @Override
    public Flowable<Result<ArrayList<UserVO>>> login(String mobile, String password, String clientid, String clienttype, String version, String type) {
        // All six strings are forwarded in order, and the response carries a list of users rather
        // than a single one.
        return RetrofitClient.getInstance().getApi().userLogin(mobile,password,clientid,clienttype,version,type);
    }
}
