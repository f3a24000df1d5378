/*
 * Lets the user pick a video and uploads it, either as a new video order or as a reply to an
 * existing union order. initView fixes the mode: an orderid extra means a reply, and otherwise the
 * type comes from the stored order. The picker opens at once. onActivityResult keeps and previews
 * the chosen path, and closes the screen if the first pick is cancelled. send builds the form and
 * an optional thumbnail, uploads on an io thread, then on the main thread picks the next screen by
 * mode and type.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.SaveBitmapUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.union.UnionPublishActivity;
import com.lanrorio.zdw.utils.VideoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 拍视频发订单：无 orderid 时按存下的 OrderVO 类型（1 救援，4 维权）发视频订单；
 * 有 orderid 时把视频作为联盟订单的回复发出
 */
public class VideoChooseActivity extends BaseActivity {
    /**
     * Used both to launch the picker and to recognise its result.
     */
    private static final int REQUEST_VIDEO = 8003;
    /**
     * Non-null only when the screen is started through startUploadUnionVideo; it picks the title,
     * the endpoint, the form field and what happens after a success.
     */
    private String orderId;
    /**
     * Set only when there is no orderId; "4" selects the rights flow and any other value the
     * rescue flow.
     */
    private String type;
    /**
     * Null until a video is picked; send refuses to upload without it.
     */
    private String mVideoPath;

    public static void startUploadUnionVideo(Context context, String orderId) {
        context.startActivity(new Intent(context, VideoChooseActivity.class).putExtra("orderid", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_choose;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderid");
        if (orderId == null) {
            type = UserModelDao.queryOrderVO().getType();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(orderId != null ? "上传视频" : "4".equals(type) ? "拍视频找维权" : "拍视频找救援");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_video).setOnClickListener(v -> ChooseMediaUtil.chooseVideo(this, REQUEST_VIDEO));
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        // The picker opens as soon as the screen starts, without waiting for a tap.
        ChooseMediaUtil.chooseVideo(this, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A cancelled result is handled like an empty pick.
        List<LocalMedia> list = resultCode == RESULT_OK ? PictureSelector.obtainMultipleResult(data) : null;
        if (list != null && !list.isEmpty()) {
            mVideoPath = list.get(0).getPath();
            Glide.with(this).load(mVideoPath).into((ImageView) findViewById(R.id.iv_video));
        } else if (mVideoPath == null) {
            finish();
        }
    }

    private void send() {
        if (mVideoPath == null) {
            ToastUtil.show("请选择视频");
            return;
        }
        // The dialog is dismissed in both onResponse and onNetError.
        showProgressDialog("正在发送...");
        // fromCallable defers the thumbnail extraction, file write and blocking upload until
        // subscribe, where subscribeOn moves them onto the io scheduler.
        Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", userVO.getMobile());
            // The user's stored longitude, latitude and location go with every upload.
            params.put("longitude", userVO.getLongitude());
            params.put("latitude", userVO.getLatitude());
            params.put("location", userVO.getLocation());
            // Exactly one of orderid or type is sent, depending on the mode.
            if (orderId != null) {
                params.put("orderid", orderId);
            } else {
                params.put("type", type);
            }
            HashMap<String, File> files = new HashMap<>();
            files.put("content", new File(mVideoPath));
            Bitmap thumbnail = VideoUtils.createVideoThumbnail(mVideoPath);
            // The thumbnail is optional: if extraction or saving yields null, the upload goes
            // without a thumbnail part.
            String thumbnailPath = thumbnail == null ? null : SaveBitmapUtil.saveBitmap(this, thumbnail);
            if (thumbnailPath != null) {
                files.put("thumbnail", new File(thumbnailPath));
            }
            String path = orderId != null ? Constants.UNION_SEND_VIDEO : Constants.SEND_ORDER_VIDEO;
            // The server's response string is parsed into a raw Result.
            return new Gson().fromJson(HttpPresenter.getInstance().uploadFile(path, params, files), Result.class);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result>() {
                    @Override
                    protected void onResponse(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        if (orderId != null) {
                            ToastUtil.show("视频已发送");
                        } else if ("4".equals(type)) {
                            // the new order's id comes back in msg
                            UnionPublishActivity.start(mContext, result.getMsg());
                        } else {
                            // For any type other than "4", msg is passed on as the first argument,
                            // together with the location, the type and true.
                            IntentUtils.startWaitBusinessActivity(VideoChooseActivity.this, result.getMsg(),
                                    userVO.getLongitude(), userVO.getLatitude(), type, true);
                        }
                        // The screen closes after every successful send, in all three branches.
                        finish();
                    }

                    @Override
                    public void onNetError(String error) {
                        dissmissProgressDialog();
                        // Dismisses the dialog first, then leaves the rest to ObserverOnce's
                        // default handling.
                        super.onNetError(error);
                    }
                });
    }
}
