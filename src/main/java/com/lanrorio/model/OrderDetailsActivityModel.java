/*
 * Loads one order's details, optionally tied to a driver's mobile, with a single API call serving
 * both overloads.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderDetailsActivityContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public class OrderDetailsActivityModel implements OrderDetailsActivityContract.Model {

    @Override
    public Flowable<Result<OrderVO>> queryOrderDetails(String id) {
        // Delegates with null as drivermobile.
        return RetrofitClient.getInstance().getApi().queryOrderByDetails(id,null);
    }

    @Override
    public Flowable<Result<OrderVO>> queryOrderDetails(String id,String drivermobile) {
        return RetrofitClient.getInstance().getApi().queryOrderByDetails(id,drivermobile);
    }
}
