/*
 * Uploads a head image, checks for an update by version code, uploads a head image with a video,
 * and logs out by mobile, each through the RetrofitClient API. The uploads return Observable and
 * the other two Flowable, all unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.MainContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.VersionVO;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 功能：MainModel类
 */

public class MainModel implements MainContract.Model {
    @Override
    public Observable<Result> updateHeadimgByMobile(MultipartBody.Part part, String mobile) {
        // Parameters arrive as part then mobile but are passed to upload as mobile then part.
        return RetrofitClient.getInstance().getApi().upload(mobile,part);
    }

    @Override
    public Flowable<Result<VersionVO>> checkUpdateByVersionCode(String versionCode) {
        return  RetrofitClient.getInstance().getApi().checkUpdateByVersionCode(versionCode);
    }

    @Override
    public Observable<Result> updateVideourlByMobile(String mobile, MultipartBody.Part headimg, MultipartBody.Part video) {
        return RetrofitClient.getInstance().getApi().updateVideourlByMobile(mobile,headimg,video);
    }

    @Override
    public Flowable<Result> logout(String mobile) {
        return RetrofitClient.getInstance().getApi().logout(mobile);
    }
}
