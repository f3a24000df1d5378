/*
 * Backs a map screen. The Presenter declares only a location update (mobile, latitude, longitude,
 * city, district, all strings), and its result comes back via onUpdateLocation. The Model also
 * declares addTribune, which takes a mobile, two URL strings and five multipart parts and returns
 * an Observable; its View callback is onAddVideoSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface MapFragmentContract {

    interface Model {

        //更新位置信息
        Flowable<Result> updateLocation(String mobile, String latitude, String longitude, String city, String district);

        //提交图文集查询
        Observable<Result> addTribune(String mobile, String videourl, String streeturl, MultipartBody.Part part1, MultipartBody.Part part2,
                           MultipartBody.Part part3, MultipartBody.Part part4, MultipartBody.Part part5);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //更新位置信息
        void onUpdateLocation(Result result);
        //提交图文集查询
        void onAddVideoSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //更新位置信息
        void updateLocation(String mobile, String latitude, String longitude, String city, String district);
    }
}
