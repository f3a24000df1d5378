/*
 * Fetches an income list by handing a parameter map to the RetrofitClient API's referee income
 * list call.
 */
package com.lanrorio.model;

import com.lanrorio.contract.IncomeListContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 功能：IncomeListModel类
 */

public class IncomeListModel implements IncomeListContract.Model {
    @Override
    public Flowable<Result<List<IncomeVO>>> queryIncomeListByMobile( Map<String, String> map) {
        // The map passes through unchanged, with no paging or key defaults added here.
        return RetrofitClient.getInstance().getApi().queryRefereeIncomeList(map);
    }
}
