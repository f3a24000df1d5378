/*
 * Uploads a video and a thumbnail image tied to a mobile number and reports the server's answer to
 * the attached view. Each file becomes one MultipartBody.Part, named file or thumbnail, and a
 * missing file becomes a part with an empty name and value. Both parts go to the model along with
 * the mobile string. The request runs through RxScheduler.Obs_io_main and bindAutoDispose, showing
 * loading before it and hiding it in both callbacks.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.SendVedioContract;
import com.lanrorio.model.SendVedioActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendVedioActivityPresenter extends BasePresenter<SendVedioContract.View>
        implements SendVedioContract.Presenter {

    private SendVedioContract.Model model = new SendVedioActivityModel();

    @Override
    public void updateVideourlByMobile(String mobile, File videoFile, File imgFile) {
        // Returning here means no parts are built and nothing is uploaded.
        if (!isViewAttached()) return;
        MultipartBody.Part body;
        MultipartBody.Part body1;
        if (videoFile != null) {
            // This request body backs the video part that is passed to the model.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);

            // a nested form holding the file and the mobile number
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", videoFile.getName(), requestFile)
                    .addFormDataPart("mobile", mobile)
                    .build();
            // The video part is named "file" and holds the raw video, and mobile travels as a
            // separate argument to the model.
            body = MultipartBody.Part.createFormData("file", videoFile.getName(), requestFile);
        } else {
            body = MultipartBody.Part.createFormData("", "");
        }
        if (imgFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            // The thumbnail keeps its own file name as the part's filename under the field name
            // thumbnail.
            body1 = MultipartBody.Part.createFormData("thumbnail", imgFile.getName(), requestFile);
        } else {
            body1 = MultipartBody.Part.createFormData("", "");
        }
        mView.showLoading();
        model.updateVideourlByMobile(mobile, body, body1)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The view is told first, then the result is logged under the Upload tag
                        // and loading is hidden.
                        mView.onUpdeVideoSuccess(result);
                        Log.d("Upload", result.toString());
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }
}
