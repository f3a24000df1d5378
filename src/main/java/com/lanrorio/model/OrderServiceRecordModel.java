/*
 * Uploads a service record for an order and reply with eleven file parts plus status and payment
 * status, through the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderServiceRecordContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 功能：OrderServiceRecordModel类
 */

public class OrderServiceRecordModel implements OrderServiceRecordContract.Model {
    @Override
    public Observable<Result> addServiceRecord(String orderid,String replyid, MultipartBody.Part par1, MultipartBody.Part par2, MultipartBody.Part par3, MultipartBody.Part par4, MultipartBody.Part par5, MultipartBody.Part par6, MultipartBody.Part par7, MultipartBody.Part par8, MultipartBody.Part par9, MultipartBody.Part par10, MultipartBody.Part par11, int status, int paymentstatus) {
        // The two int flags become decimal text through concatenation, e.g. status 2 is sent as
        // "2" and -1 as "-1".
        return RetrofitClient.getInstance().getApi().addServiceRecord(orderid,replyid,par1,par2,par3,par4,par5,par6,par7,par8,par9,par10,par11,
                status+"",paymentstatus+"");
    }
}
