/*
 * Loads the users tied to a given mobile as referee, returning the list stream from the
 * RetrofitClient API unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.MyCarsFragmentContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 功能：MyCarsFragmentModel类
 */

public class MyCarsFragmentModel implements MyCarsFragmentContract.Model {
    @Override
    public Flowable<Result<List<UserVO>>> queryDriverByReferee(String mobile) {
        return RetrofitClient.getInstance().getApi().queryDriverByReferee(mobile);
    }
}
