/*
 * Groups profile editing for three kinds of account, each with a lookup by mobile number and a
 * save, plus a video upload. The lookups return Flowable, while the saves and the upload return
 * Observable. Presenter methods take java.io.File arguments but the Model takes okhttp3
 * MultipartBody.Part values, so the presenter side has to turn each file into a multipart part
 * before calling the Model. Form fields for the saves travel as a String map beside those parts.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;

public interface EditProfileContract {

    interface Model {
        //通过手机号查询车主信息
        Flowable<Result<DriverVO>> queryDriverByMobile(String mobile);

        //保存车主信息
        Observable<Result> getUpdateDriverResult(Map<String, String> map, MultipartBody.Part front, MultipartBody.Part back);

        //通过手机号查询解除特征
        Flowable<Result<RepairshopVO>> queryRepairshopByMobile(String mobile);

        //修理厂信息保存
        Observable<Result> getUpdateRepairShopResult(Map<String, String> map, MultipartBody.Part headimg);

        //根据手机号查询配件商信息
        Flowable<Result<AccessoriesshopVO>> queryAccessoriesshopByMobile(String mobile);

        //配件商信息保存
        Observable<Result> getUpdateAccessoreShopResult(Map<String, String> map, MultipartBody.Part headimg);

        //视频上传
        Observable<Result> updateVideourlByMobile(String mobile, MultipartBody.Part video, MultipartBody.Part videoimg);
    }

    /**
     * Each of the three lookups has its own typed callback. The View declares one generic
     * onUpdateSucess taking an untyped Result, and a separate onUpdeVideoSuccess for the upload.
     */
    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //通过手机号查询车主信息成功
        void onQueryDriverByMobileSuccess(Result<DriverVO> resultDriverVO);
        //更新成功
        void onUpdateSucess(Result result);
        //通过手机号查询解除特征成功
        void onQueryRepairshopByMobileSuccess(Result<RepairshopVO> resultRepairshopVO);
        //根据手机号查询配件商信息成功
        void onQueryAccessoriesshopByMobileSuccess(Result<AccessoriesshopVO> resultAccessoriesshopVO);
        //视频上传成功
        void onUpdeVideoSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    /**
     * These methods return nothing, so the View callbacks above are the declared route for results
     * and errors. The driver save takes two files named front and back, and the upload takes a
     * video file and a video image file.
     */
    interface Presenter {
        //通过手机号查询车主信息
        void queryDriverByMobile(String mobile);
        //保存车主信息
        void getUpdateDriverResult(Map<String, String> map, File front,File back);
        //通过手机号查询解除特征
        void queryRepairshopByMobile(String mobile);
        //修理厂信息保存
        void getUpdateRepairShopResult(Map<String, String> map, File headimg);
        //根据手机号查询配件商信息
        void queryAccessoriesshopByMobile(String mobile);
        //配件商信息保存
        void getUpdateAccessoreShopResult(Map<String, String> map, File headimg);
        //视频上传
        void updateVideourlByMobile(String mobile, File video, File videoimg);
    }
}
