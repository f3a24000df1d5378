/*
 * Drives four server calls for the main screen: uploading a head image, checking for an app
 * update, uploading a video with an optional thumbnail, and logging out. Each method returns early
 * if no view is attached, builds any multipart file parts it needs, calls the shared model, and
 * routes the Result or an error message to a view callback. The two upload calls use the
 * Obs_io_main transformer while the others use Flo_io_main. Loading is shown around the upload and
 * update-check calls but not around logout.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.MainContract;
import com.lanrorio.model.MainModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.VersionVO;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * One model instance is created with the presenter and shared by all four calls.
     */
    private MainContract.Model model = new MainModel();
    @Override
    public void updateHeadimgByMobile(File file,String mobile) {
        if (!isViewAttached()) {
            return;
        }
        // The file's contents become the request body, sent under the form field name "file" with
        // the file's own name, so uploading avatar.jpg yields a part named file with filename
        // avatar.jpg.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part file_part = MultipartBody.Part.createFormData("file", file.getName(), body);
        mView.showLoading();
        model.updateHeadimgByMobile(file_part,mobile)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The success callback is delivered before the loading indicator is
                        // hidden; the error path keeps the same order.
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void checkUpdateByVersionCode(String versionCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.checkUpdateByVersionCode(versionCode)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<VersionVO>>() {
                    @Override
                    public void accept(Result<VersionVO> result) throws Exception {
                        mView.checkUpDateOnSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateVideourlByMobile(String mobile, File video, File image) {
        if (!isViewAttached()) {
            return;
        }
        // Either file may be absent; in that case an empty form-data part is built instead, so the
        // model always receives two non-null parts.
        MultipartBody.Part file_part;
        MultipartBody.Part image_part;
        if(video ==null){
            file_part =MultipartBody.Part.createFormData("","");
        }else{
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),video);
            file_part = MultipartBody.Part.createFormData("file", video.getName(), body);
        }
        if(image == null){
            image_part =MultipartBody.Part.createFormData("","");
        }else{
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),image);
            // The thumbnail goes under the field name "thumbnail", while the video above uses
            // "file".
            image_part  =MultipartBody.Part.createFormData("thumbnail",image.getName(), body);
        }
        mView.showLoading();
        model.updateVideourlByMobile(mobile,file_part,image_part)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // Reports through onUpdeVideoSuccess rather than onSuccess, so the view
                        // can tell a video upload apart from a head-image upload.
                        mView.onUpdeVideoSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void logout(String mobile) {
        if (!isViewAttached()) {
            return;
        }
        // Logout shows no loading indicator and only reports the result or error.
        model.logout(mobile)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onLogout(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }
}
