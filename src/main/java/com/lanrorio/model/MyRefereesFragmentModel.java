/*
 * Loads the referees for the caller's own mobile number through the RetrofitClient API and returns
 * the list stream without subscribing.
 */
package com.lanrorio.model;

import com.lanrorio.contract.MyRefereesFragmentContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 功能：MyRefereesFragmentModel类
 */

public class MyRefereesFragmentModel implements MyRefereesFragmentContract.Model {
    @Override
    public Flowable<Result<List<UserVO>>> queryRefereesByMobile(String myMobile) {
        return RetrofitClient.getInstance().getApi().queryRefereesByMobile(myMobile);
    }
}
