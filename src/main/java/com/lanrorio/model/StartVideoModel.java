/*
 * Requests all advertisement records from the shared API and returns the result stream typed as an
 * ArrayList of AdVO. There is no filtering or caching here.
 */
package com.lanrorio.model;

import com.lanrorio.contract.StartVideoContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class StartVideoModel implements StartVideoContract.Model {
    @Override
    public Flowable<Result<ArrayList<AdVO>>> getAds() {
        return RetrofitClient.getInstance().getApi().getAllAdVos();
    }
}
