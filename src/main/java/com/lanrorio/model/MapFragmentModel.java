/*
 * Posts a text entry with an address and up to five file parts, and sends a driver's longitude,
 * latitude, address and city, both through the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.MapFragmentContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 功能：MapFragmentModel类
 */

public class MapFragmentModel implements MapFragmentContract.Model {
    @Override
    public Observable<Result> addTribune(String mobile, String content, String address, MultipartBody.Part par1, MultipartBody.Part par2, MultipartBody.Part par3, MultipartBody.Part par4, MultipartBody.Part par5) {
        // The five parts are passed in order par1 to par5, so each file's position in the call
        // decides which slot it fills.
        return RetrofitClient.getInstance().getApi().sendTribune(mobile,content,address,par1,par2,par3,par4,par5);
    }

    @Override
    public Flowable<Result> updateLocation(String drivermobile, String longitude, String latitude, String address, String city) {
        return RetrofitClient.getInstance().getApi().updateLocationById(drivermobile,longitude,latitude,address,city);
    }
}
