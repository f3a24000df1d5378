/*
 * Uploads a file part and a video part for the account identified by a mobile number. Both
 * multipart parts go straight to the shared API, and its Observable result is returned.
 */
package com.lanrorio.model;

import com.lanrorio.contract.SendVedioContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class SendVedioActivityModel implements SendVedioContract.Model {

    @Override
    public Observable<Result> updateVideourlByMobile(String mobile, MultipartBody.Part file, MultipartBody.Part video) {
        return RetrofitClient.getInstance()
                .getApi()
                .updateVideourlByMobile(mobile, file, video);
    }
}
