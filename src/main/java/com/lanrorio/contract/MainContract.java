/*
 * Serves the main screen's account actions: logout, a version check by version code string, an
 * avatar change and a video upload. Logout and the version check return Flowable. The two uploads
 * carry multipart parts and return Observable. The Presenter takes File arguments for those
 * uploads, so the presenter side builds the MultipartBody.Part values. The avatar change has no
 * specially named callback; the generic onSuccess is the one listed for it.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.VersionVO;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;

public interface MainContract {

    interface Model {

        //退出登陆
        Flowable<Result> logout(String mobile);

        //校验版本号
        Flowable<Result<VersionVO>> checkUpdateByVersionCode(String versionCode);

        //修改用户头像
        Observable<Result> updateHeadimgByMobile(MultipartBody.Part headimgPart, String mobile);

        //视频上传
        Observable<Result> updateVideourlByMobile(String mobile, MultipartBody.Part video, MultipartBody.Part videoimg);

    }

    interface View extends BaseView {

        //显示加载
        void showLoading();

        //隐藏加载
        void hideLoading();

        //退出登陆
        void onLogout(Result result);

        //校验版本号
        void checkUpDateOnSuccess(Result<VersionVO> versionVOResult);

        //修改用户头像
        void onSuccess(Result result);

        //线下付款确认
        void onConfirmPaymentOffline(Result result);

        //视频上传成功
        void onUpdeVideoSuccess(Result result);

        //操作失败
        void onError(String error);
    }

    interface Presenter {

        //退出登陆
        void logout(String mobile);

        //校验版本号
        void checkUpdateByVersionCode(String versionCode);

        //修改用户头像
        void updateHeadimgByMobile(File headimg,String mobile);

        //视频上传
        void updateVideourlByMobile(String mobile,File video,File videoimg);

    }
}
