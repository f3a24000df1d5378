/*
 * Start-screen model that hands login and cover-page fetches straight to the shared Retrofit API.
 * It returns each response as a Flowable of a Result list, so no request is made until the caller
 * subscribes.
 */
package com.lanrorio.model;

import com.lanrorio.contract.AppStartContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.CoverpageVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class AppStartModel implements AppStartContract.Model {

    @Override
    public Flowable<Result<ArrayList<UserVO>>> login(String name, String pwd, String appId, String platform, String regId, String time) {
        return RetrofitClient.getInstance().getApi().userLogin(name,pwd,appId,platform,regId,time);
    }

    @Override
    public Flowable<Result<ArrayList<CoverpageVO>>> getAllCoverpageVOs() {
        return RetrofitClient.getInstance().getApi().getAllCoverpages();
    }
}
