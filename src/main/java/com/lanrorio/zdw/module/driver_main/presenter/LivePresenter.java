/*
 * Signs a user into the live service by fetching Aliyun OSS STS settings and, at the same time,
 * sending a login request with the user's mobile. A successful login links the live user id,
 * commits the app nickname, saves the user and the first-login and level flags, and starts the
 * runtime context. If the server user has no head image but the local user has one, a background
 * thread writes it to a file and uploads it to OSS, then sends the resulting key as the new head
 * image. The upload works only if the STS reply has already been stored.
 */
package com.lanrorio.zdw.module.driver_main.presenter;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bogokj.library.utils.SDToast;
import com.lanrorio.common.AliyunOssManage;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_aliyun_stsActModel;
import com.lanrorio.model.App_do_loginActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.UserVO;
import com.belderex.dynamic.utils.ImageUtil;
import com.belderex.hybrid.dao.InitActModelDao;
import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.BaseActModel;
import com.belderex.hybrid.model.InitActModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.tencent.qcloud.xiaoshipin.common.utils.FileUtils;

import java.io.File;
import java.util.UUID;

import org.apache.log4j.Logger;

public class LivePresenter {

    /**
     * Set only by a successful STS reply; until then, uploadImage refuses to run.
     */
    private OSS mOss;
    private Logger log = Logger.getLogger(LivePresenter.class);
    private App_aliyun_stsActModel app_aliyun_stsActModel;
    /**
     * objectKey, fileName and full_oss_path are overwritten by each upload, and that upload's
     * completion callback reads them back from these fields.
     */
    private String objectKey;
    private String fileName;
    private String full_oss_path;

    public void init(UserVO userVO) {
        // Both requests are sent back to back without waiting, so their replies can arrive in
        // either order.
        requestInitParams();
        liveLogin(userVO);
    }

    private void requestInitParams() {
        CommonInterface.requestAliyunSts(new AppRequestCallback<App_aliyun_stsActModel>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.getStatus() == 1) {
                    log.error("loginLive-->success");
                    app_aliyun_stsActModel = actModel;
                    // The reply model is kept alongside the client because uploadImage also needs
                    // its bucket, dir and domain.
                    mOss = AliyunOssManage.getInstance().init(actModel);
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void liveLogin(final UserVO userVO) {
        // The mobile is the only field taken from the user; the other login arguments are fixed in
        // the call.
        CommonInterface.requestDoLogin(userVO.getMobile(), "1234", "", "",
                new AppRequestCallback<App_do_loginActModel>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.getStatus() == 1) {
                            log.error("loginLive-->success");
                            Log.d("loginLive1", "requestDoLogin");
                            // dealSuccess runs before the init flags are saved, so the user commit
                            // and avatar upload are already under way when
                            // AppRuntimeWorker.startContext is called.
                            dealSuccess(actModel, userVO);
                            setFirstLoginAndNewLevel(actModel);
                        } else if (actModel.getStatus() == 0) {
                            log.error("loginLive-->fail");
                            // A status of 0 sends the same request again for the same user. Any
                            // other status falls through with nothing done.
                            liveLogin(userVO);
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        Log.d("loginLive1", resp.getHttpCode() + "");
                        Log.d("loginLive1", resp.getResult() + "");
                        super.onError(resp);
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                    }
                });
    }

    private void setFirstLoginAndNewLevel(App_do_loginActModel actModel) {
        Log.d("loginLive7", "setFirstLoginAndNewLevel");
        // Updates the stored init model in place, keeping its other fields. A failed save only
        // shows a toast, and the runtime context is still started.
        InitActModel initModel = InitActModelDao.query();
        initModel.setFirst_login(actModel.getFirst_login());
        initModel.setNew_level(actModel.getNew_level());
        boolean flag = InitActModelDao.insertOrUpdate(initModel);
        if (!flag) {
            SDToast.showToast("保存init信息失败");
        }
        AppRuntimeWorker.startContext();
    }

    private void dealSuccess(App_do_loginActModel actModel, UserVO userVO) {
        final UserModel user = actModel.getUser_info();
        if (user == null) {
            SDToast.showToast("没有获取到用户信息");
            return;
        }
        // The live user id is copied into the local user, and the local nickname onto the server
        // user before the commit, so the commit carries the app's nickname.
        userVO.setLiveId(user.getUser_id());
        user.setNick_name(userVO.getNickname());
        Log.d("loginLive2", "dealSuccess");
        CommonInterface.requestCommitUserInfo(user, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onSuccess(SDResponse sdResponse) {

            }
        });

        // Runs before the user is saved locally, but the upload itself happens on its own thread,
        // so the two proceed independently.
        firstRegisterLive(user, userVO);

        Log.d("loginLive3", user.toString());
        if (user != null) {
            boolean isSave = UserModel.dealLoginSuccess(user, true);
            if (!isSave) {
                SDToast.showToast("保存用户信息失败");
            }
        } else {
            SDToast.showToast("没有获取到用户信息");
        }
    }

    public void firstRegisterLive(final UserModel user, final UserVO userVO) {
        final String headImgPath = userVO.getHeadimg();
        // Uploads only when the server has no head image and the local user has one, so a login
        // whose server user already has an image skips this.
        if (StringUtil.isEmpty(user.getHead_image()) && !StringUtil.isEmpty(headImgPath)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A random UUID names the file, for example <default dir>/<uuid>.png, so
                    // repeated calls write to separate files.
                    final String path = ImageUtil.GET_DEFAULT_PATH() + UUID.randomUUID() + ".png";
                    final File file = new File(path);
                    // The upload is attempted only when writeFile reports success; otherwise the
                    // thread simply ends.
                    boolean isSuccess = FileUtils.writeFile(file, headImgPath);
                    if (isSuccess) {
                        uploadImage(path, user, userVO);
                    }
                }
            }).start();
        }
    }

    private OSSAsyncTask uploadImage(String imgPath, final UserModel user, UserVO userVO) {
        if (mOss != null && app_aliyun_stsActModel != null) {
            // Worked example: with dir "head/", a clock of 5000 and domain "D", fileName is
            // "5000.png", objectKey is "head/5000.png" and full_oss_path is "Dhead/5000.png".
            fileName = System.currentTimeMillis() + ".png";
            objectKey = app_aliyun_stsActModel.getDir() + fileName;
            full_oss_path = app_aliyun_stsActModel.getOss_domain() + objectKey;
            PutObjectRequest put = new PutObjectRequest(app_aliyun_stsActModel.getBucket(),
                    objectKey, imgPath);
            OSSAsyncTask ossAsyncTask = mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The server gets the relative key prefixed with "./", for example
                    // "./head/5000.png", while the local user gets the full domain path.
                    String key = "./" + objectKey;
                    String image_url = full_oss_path;
                    user.setHead_image(image_url);
                    CommonInterface.requestDoUpdate(user.getUser_id(), key, null);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    SDToast.showToast("上传Oss失败");
                }
            });
            return ossAsyncTask;
        }
        // Reached when no STS reply with status 1 has been stored yet. The caller gets null, and
        // nothing retries the upload.
        SDToast.showToast("网络异常");
        return null;
    }
}
