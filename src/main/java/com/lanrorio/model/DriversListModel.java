/*
 * Fetches a driver list by passing a map of query parameters to the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.DriversListContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 功能：DriversListModel类
 */

public class DriversListModel implements DriversListContract.Model {
    @Override
    public Flowable<Result<List<UserVO>>> queryDriversListByMobile( Map<String, String> map) {
        // The map goes unchanged to the referee driver list call, so its keys must already be the
        // ones that call expects.
        return RetrofitClient.getInstance().getApi().queryRefereeDriverList(map);
    }
}
