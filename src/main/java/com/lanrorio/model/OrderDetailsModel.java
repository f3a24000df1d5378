/*
 * Loads one order's details by id through the RetrofitClient API, using a different call from
 * OrderDetailsActivityModel.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderDetailsContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

/**
 * 功能：OrderDetailsModel类
 */

public class OrderDetailsModel implements OrderDetailsContract.Model {

    @Override
    public Flowable<Result<OrderVO>> queryOrderDetails(String Id) {
        return RetrofitClient.getInstance().getApi().queryOrderDetails(Id);
    }


}
