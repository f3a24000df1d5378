/*
 * Edits and loads profile data for drivers, repair shops and accessories shops, and uploads a
 * video with its thumbnail, all through an EditProfileModel. The upload methods first turn each
 * optional File into a multipart part. A present file is sent under a fixed field name, and a null
 * file becomes a part with an empty name and empty value, so the model always receives non-null
 * parts. Upload streams use RxScheduler's Obs_io_main transformer and the three query methods use
 * Flo_io_main, because compose needs a transformer that matches the stream type each model method
 * returns. Every request is skipped when no view is attached and is bound to the view with
 * bindAutoDispose.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.EditProfileContract;
import com.lanrorio.model.EditProfileModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfilePresenter extends BasePresenter<EditProfileContract.View> implements EditProfileContract.Presenter {
    /**
     * A single model instance serves all seven operations of this presenter.
     */
    private EditProfileContract.Model model;

    public EditProfilePresenter() {
        model = new EditProfileModel();
    }



    @Override
    public void updateVideourlByMobile(String mobile, File video, File thumbnail) {
        // The guard comes before the parts are built, so nothing is wrapped or sent when there is
        // no view.
        if (!isViewAttached()) return;

        MultipartBody.Part videoBody, thumbnailBody;
        if (video == null) {
            // A null video still yields a part, with an empty name and value, so the model call
            // has the same shape with or without a file.
            videoBody = MultipartBody.Part.createFormData("", "");
        } else {
            // The file itself becomes the request body; OkHttp reads it only when the request is
            // written, so the file must still exist at that point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), video);
            // Sent under the form field file, with the file's own name as the filename, for
            // example clip.mp4 for a file of that name.
            videoBody = MultipartBody.Part.createFormData("file", video.getName(), requestBody);
        }

        if (thumbnail == null)
            thumbnailBody = MultipartBody.Part.createFormData("", "");
        else {
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), thumbnail);
            // The thumbnail goes under the field thumbnail, and both parts travel to the model in
            // one call.
            thumbnailBody = MultipartBody.Part.createFormData("thumbnail", thumbnail.getName(), requestBody1);
        }
        // Loading starts only once both parts exist, right before the request.
        mView.showLoading();
        model.updateVideourlByMobile(mobile, videoBody, thumbnailBody)
                .compose(RxScheduler.<Result>Obs_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // Reported through onUpdeVideoSuccess, which is separate from the callback
                        // used by the three profile update methods.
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
    public void getUpdateDriverResult(Map<String,String> map, File image1, File image2) {
        if (!isViewAttached()) return;

        // Same null handling as the video upload: each missing image becomes an empty-named empty
        // part.
        MultipartBody.Part imageBody1,imageBody2;
        if(image1==null){
            imageBody1=MultipartBody.Part.createFormData("","");
        }else {
            RequestBody body=RequestBody.create(MediaType.parse("multipart/form-data"),image1);
            // The first image goes under carlicensea and the second under carlicenseb, so swapping
            // image1 and image2 swaps the field each file is sent under.
            imageBody1=MultipartBody.Part.createFormData("carlicensea",image1.getName(),body);

        }
        if(image2==null){
            imageBody2=MultipartBody.Part.createFormData("","");
        }else {
            RequestBody body=RequestBody.create(MediaType.parse("multipart/form-data"),image2);
            imageBody2=MultipartBody.Part.createFormData("carlicenseb",image2.getName(),body);
        }

        mView.showLoading();
        // The text fields in map and both image parts go to the model in a single request.
        model.getUpdateDriverResult(map,imageBody1,imageBody2)
                .compose(RxScheduler.<Result>Obs_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The driver, repair shop and accessories shop updates all report through
                        // onUpdateSucess, so this callback alone does not tell the view which kind
                        // was saved.
                        mView.onUpdateSucess(result);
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
    public void getUpdateRepairShopResult(Map<String, String> data, File imageFile) {
        if(!isViewAttached()) return;
        MultipartBody.Part imageBody;
        if(imageFile==null){
            imageBody=MultipartBody.Part.createFormData("","");
        }else {
            RequestBody body=RequestBody.create(MediaType.parse("multipart/form-data"),imageFile);
            // A repair shop sends its single image under the field license.
            imageBody=MultipartBody.Part.createFormData("license",imageFile.getName(),body);
        }
        mView.showLoading();
        model.getUpdateRepairShopResult(data,imageBody)
                .compose(RxScheduler.<Result>Obs_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onUpdateSucess(result);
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
    public void getUpdateAccessoreShopResult(Map<String, String> data,File file) {
        if(!isViewAttached()) return;
        MultipartBody.Part imageBody;
        if(file==null){
            imageBody=MultipartBody.Part.createFormData("","");
        }else{
            RequestBody body=RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // An accessories shop sends its image under licenseurl instead, so the field name
            // depends on which method is called, not on the file.
            imageBody=MultipartBody.Part.createFormData("licenseurl",file.getName(),body);
        }
        mView.showLoading();
        model.getUpdateAccessoreShopResult(data,imageBody)
                .compose(RxScheduler.<Result>Obs_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onUpdateSucess(result);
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
    public void queryDriverByMobile(String mobile) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Each query passes the mobile number straight to the model and returns a typed result to
        // its own view callback.
        model.queryDriverByMobile(mobile)
                .compose(RxScheduler.<Result<DriverVO>> Flo_io_main())
                .as(mView.<Result<DriverVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<DriverVO>>() {
                    @Override
                    public void accept(Result<DriverVO> result) throws Exception {
                        mView.onQueryDriverByMobileSuccess(result);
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
    public void queryRepairshopByMobile(String mobile) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Looks up a repair shop by mobile number, following the same path as the driver query
        // above.
        model.queryRepairshopByMobile(mobile)
                .compose(RxScheduler.<Result<RepairshopVO>> Flo_io_main())
                .as(mView.<Result<RepairshopVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<RepairshopVO>>() {
                    @Override
                    public void accept(Result<RepairshopVO> result) throws Exception {
                        mView.onQueryRepairshopByMobileSuccess(result);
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
    public void queryAccessoriesshopByMobile(String mobile) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Looks up an accessories shop by mobile number, delivering an AccessoriesshopVO result.
        model.queryAccessoriesshopByMobile(mobile)
                .compose(RxScheduler.<Result<AccessoriesshopVO>> Flo_io_main())
                .as(mView.<Result<AccessoriesshopVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<AccessoriesshopVO>>() {
                    @Override
                    public void accept(Result<AccessoriesshopVO> result) throws Exception {
                        mView.onQueryAccessoriesshopByMobileSuccess(result);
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
}
