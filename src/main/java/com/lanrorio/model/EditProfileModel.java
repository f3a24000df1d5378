/*
 * Uploads updated driver, repair-shop or accessories-shop profiles as form fields plus file parts,
 * uploads a head image together with a video, and reads each profile type back by mobile number.
 * Each method takes the API from RetrofitClient.getInstance() and returns that call's stream
 * without subscribing. The update calls return Observable while the queries return Flowable, so
 * callers deal with two stream types.
 */
package com.lanrorio.model;

import com.lanrorio.contract.EditProfileContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 功能：EditProfileModel类
 */

public class EditProfileModel implements EditProfileContract.Model {

    @Override
    public Observable<Result> getUpdateDriverResult(Map<String, String> params, MultipartBody.Part filePart, MultipartBody.Part filePartss) {
        // The driver update sends two file parts in the order filePart, then filePartss; swapping
        // them at the call site changes which upload fills which slot.
        return RetrofitClient.getInstance().getApi().getUpdateDriverResult(params,filePart,filePartss);
    }
    @Override
    public Observable<Result> getUpdateRepairShopResult(Map<String, String> params, MultipartBody.Part filePart) {
     return    RetrofitClient.getInstance().getApi().getUpdateRepairShopResult(params,filePart);
    }
    @Override
    public Observable<Result> getUpdateAccessoreShopResult(Map<String, String> params, MultipartBody.Part filePart) {
        return    RetrofitClient.getInstance().getApi().getUpdateAccessoreShopResult(params,filePart);
    }
    @Override
    public Observable<Result> updateVideourlByMobile(String mobile, MultipartBody.Part headimg, MultipartBody.Part video) {
        // Same API call MainModel uses for its head image and video upload.
        return    RetrofitClient.getInstance().getApi().updateVideourlByMobile(mobile,headimg,video);
    }

    @Override
    public Flowable<Result<DriverVO>> queryDriverByMobile( String mobile) {
        return RetrofitClient.getInstance().getApi().queryDriverByMobile(mobile);
    }

    @Override
    public Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryRepairshopByMobile(mobile);
    }

    @Override
    public Flowable<Result<AccessoriesshopVO>> queryAccessoriesshopByMobile(String mobile) {
        return RetrofitClient.getInstance().getApi().queryAccessoriesshopByMobile(mobile);
    }
}
