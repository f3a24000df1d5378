/*
 * Loads the product agent video list from the RetrofitClient API; the call takes no parameters, so
 * every request is identical.
 */
package com.lanrorio.model;

import com.lanrorio.contract.LiveRankingActivityContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;

public class LiveRankingActivityModel implements LiveRankingActivityContract.Model {

    @Override
    public Flowable<Result<List<ProductVO>>> queryProductAgentVideoList() {
        return RetrofitClient.getInstance().getApi().queryProductAgentVideoList();
    }
}
