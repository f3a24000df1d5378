/*
 * Loads products for a mobile and time, loads a user by id, and sends a video order from a
 * parameter map, each through the RetrofitClient API with nothing subscribed here.
 */
package com.lanrorio.model;

import com.lanrorio.contract.LivePushViewerContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LivePushViewerModel implements LivePushViewerContract.Model {

    @Override
    public Flowable<Result<List<ProductVO>>> queryProductByMobile(String mobile,String time) {
        return RetrofitClient.getInstance().getApi().queryProductByMobile(mobile,time);
    }

    @Override
    public Flowable<Result<UserVO>> getUserDetail(String id) {
        // Uses the general queryById call with the given id.
        return RetrofitClient.getInstance().getApi().queryById(id);
    }

    @Override
    public Observable<Result> sendOrderVideo(Map<String,String> map) {
        return RetrofitClient.getInstance().getApi().sendOrderVideo(map);
    }

}
