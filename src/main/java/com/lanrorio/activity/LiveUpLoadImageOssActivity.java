/*
 * Runs a three-step chain, each step started from the success of the one before. It fetches
 * temporary OSS credentials, puts the local file into the bucket, then tells the live server the
 * new head-image path. The cached UserModel is updated and saved only when all three succeed. Any
 * failure shows an error and closes the screen, so the activity never waits for input. The OSS
 * callbacks come back off the main thread, so they return through runOnUiThread before touching
 * the UI.
 */
package com.lanrorio.activity;

import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.BaseActModel;
import com.bumptech.glide.Glide;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.common.AliyunOssManage;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_aliyun_stsActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.ToastUtil;

/**
 * Uploads a local image (extra EXTRA_IMAGE_URL) to OSS and makes it the live user's head image;
 * then closes. EXTRA_START_TYPE names the purpose; the head image is the only one.
 */
public class LiveUpLoadImageOssActivity extends BaseActivity {

    public enum ExtraType {
        EXTRA_UPLOAD_USER_IMAGE
    }

    private String imagePath;
    private UserModel user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_upload_image_oss;
    }

    @Override
    public void initView() {
        imagePath = getIntent().getStringExtra("EXTRA_IMAGE_URL");
        user = UserModelDao.query();
        // Without a cached live user there is no user id for the final update, so the screen
        // closes at once.
        if (user == null) {
            fail("直播账号未登录");
            return;
        }
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.iv_image));
        showProgressDialog("正在上传");
        CommonInterface.requestAliyunSts(new AppRequestCallback<App_aliyun_stsActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Status 1 means the credentials arrived. They initialise the OSS client used for
                // the put.
                if (actModel.getStatus() == 1) {
                    upload(actModel);
                } else {
                    fail(actModel.getError());
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                fail("网络异常");
            }
        });
    }

    private void upload(App_aliyun_stsActModel sts) {
        OSS oss = AliyunOssManage.getInstance().init(sts);
        // The object key is the server-given directory, then the current time in milliseconds,
        // then .png. For example, dir "a/" at time 123 gives "a/123.png", and the .png name is
        // used whatever the source format.
        String objectKey = sts.getDir() + System.currentTimeMillis() + ".png";
        PutObjectRequest put = new PutObjectRequest(sts.getBucket(), objectKey, imagePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The server receives the key. The cached user receives the full address, built
                // from oss_domain and the key.
                runOnUiThread(() -> uploaded(objectKey, sts.getOss_domain() + objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> fail("上传Oss失败"));
            }
        });
    }

    private void uploaded(String objectKey, String imageUrl) {
        // The key is sent as a relative path prefixed with "./". The local copy changes only after
        // status 1, so a rejected update leaves the cache as it was.
        CommonInterface.requestDoUpdate(user.getUser_id(), "./" + objectKey, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.getStatus() == 1) {
                    user.setHead_image(imageUrl);
                    UserModelDao.insertOrUpdate(user);
                    showProgressSuccess("头像已更新");
                    finish();
                } else {
                    fail(actModel.getError());
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                fail("网络异常");
            }
        });
    }

    /**
     * Every failure path ends here: the error is shown and the activity finishes.
     */
    private void fail(String msg) {
        showProgressError(msg);
        finish();
    }
}
