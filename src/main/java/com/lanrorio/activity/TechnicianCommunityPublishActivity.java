/*
 * Screen where the user writes a text post, attaches up to five images and one video, and submits
 * it with their stored profile and location. On start it fetches temporary storage credentials and
 * builds an OSS client. Picked images and the video are uploaded to that bucket and their public
 * URLs collected. Image uploads all start when publishing is tapped, and whichever finishes last
 * triggers the post request; with no images the post is sent at once. The video is uploaded as
 * soon as it is picked, so its URL is set before publishing.
 */
package com.lanrorio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.common.AliyunOssManage;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_aliyun_stsActModel;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.GlideRoundTransform;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belderex.dynamic.adapter.FullyGridLayoutManager;
import com.belderex.dynamic.adapter.SelectMoreGridImageAdapter;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class TechnicianCommunityPublishActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell an image pick from a video pick, so the two
     * values must differ.
     */
    public static final int REQUEST_CODE_FACTORY_PIC = 8001;
    public static final int REQUEST_CODE_FACTORY_VIDEO = 8002;
    @BindView(R.id.newTitleBar)
    TitleBar actvTitle;
    @BindView(R.id.rvImg)
    RecyclerView mRvImg;
    @BindView(R.id.llPublishTechnician)
    LinearLayout mLlPublishTechnician;
    @BindView(R.id.etTechnicianContent)
    EditText mEtTechnicianContent;
    @BindView(R.id.tvTechnicianLoactionPublish)
    TextView mTvTechnicianLoactionPublish;
    @BindView(R.id.rlPublishVideo)
    RelativeLayout mRlPublishVideo;
    @BindView(R.id.ivPublishVideo)
    ImageView mIvPublishVideo;
    @BindView(R.id.ivPublishVideoDel)
    ImageView mIvPublishVideoDel;
    /**
     * Public URL of the uploaded video; empty means no video, which both initPublish and the
     * picker dialog test.
     */
    private String uploadVideoUrl = "";
    /**
     * Intent extra key for the post type, read in initView and sent unchanged with the publish
     * request.
     */
    private static final String TYPE = "type";
    /**
     * Stored user profile loaded once in initView; its head image, nickname, coordinates, region
     * and mobile fill the publish request.
     */
    private UserVO mUserVO;
    private String type;

    /**
     * Launches this screen with the given post type stored under the TYPE extra.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TechnicianCommunityPublishActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_technician_community_publish_layout;
    }

    /**
     * Loads the user and type, starts the credential request, shows the stored location, and wires
     * the back, publish and delete-video actions. The credential request is asynchronous, so until
     * it succeeds mOss is null and both upload methods take their error branch, which closes the
     * screen.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        mUserVO = UserModelDao.queryUserVO();
        type = getIntent().getStringExtra(TYPE);
        requestInitParams();
        mTvTechnicianLoactionPublish.setText(mUserVO.getLocation());
        actvTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        initImgGrid();
        mLlPublishTechnician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPublish();
            }
        });
        mIvPublishVideoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the URL is what removes the video from the post; hiding the preview
                // alone would still send it.
                uploadVideoUrl = "";
                mRlPublishVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs three checks in order: content text present, location present, then at least one image
     * or an uploaded video. The first check that fails shows a toast and stops, so nothing is
     * uploaded.
     */
    private void initPublish() {
        if (mEtTechnicianContent.getText().toString().isEmpty()) {
            ToastUtil.show("请输入内容");
            return;
        }
        if (mTvTechnicianLoactionPublish.getText().toString().isEmpty()) {
            ToastUtil.show("请输入地址");
            return;
        }
        if (selectList.isEmpty() && uploadVideoUrl.isEmpty()) {
            ToastUtil.show("请上传图片或视频");
            return;
        }
        uploadPublish();
    }

    /**
     * Clears URLs from any earlier attempt so the count compared in uploadImg starts at zero. Each
     * selected image is uploaded from its compressed path, and toPublish then runs from the last
     * upload callback rather than from here.
     */
    private void uploadPublish() {
        uploadImgUrlList.clear();
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                uploadImg(new File(selectList.get(i).getCompressPath()));
            }
        } else {
            toPublish();
        }
    }

    private SelectMoreGridImageAdapter adapter;
    /**
     * Passed to the grid adapter and the picker as the image limit; the picker button refuses at five.
     */
    private int maxSelectNum = 5;
    /**
     * Images currently chosen, shared with the grid adapter and replaced wholesale on each image
     * picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Public URLs of finished image uploads, appended from OSS callback threads while holding this
     * list's own lock.
     */
    private List<String> uploadImgUrlList = new ArrayList<>();
    /**
     * Comma-joined form of uploadImgUrlList, built in toPublish and sent as the image field.
     */
    private String uploadImgUrl = "";

    /**
     * Three-column vertical grid showing selectList, whose add cell opens the image-or-video
     * dialog below.
     */
    private void initImgGrid() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(TechnicianCommunityPublishActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        adapter = new SelectMoreGridImageAdapter(TechnicianCommunityPublishActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRvImg.setAdapter(adapter);

    }

    /**
     * Shows a bottom dialog offering image or video selection, closable by touching outside;
     * either choice dismisses it.
     */
    private SelectMoreGridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        final Dialog dialog = new Dialog(Objects.requireNonNull(mContext), R.style.BottomDialog);

        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_select_img_or_video, null);
        final TextView tvSelectImg = rootView.findViewById(R.id.tvSelectImg);
        final TextView tvSelectVideo = rootView.findViewById(R.id.tvSelectVideo);
        dialog.setContentView(rootView);
        // rootView was inflated with no parent, so it has layout params only after setContentView
        // attaches it; this read must come after that call. The width becomes screen width minus
        // 16dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView
                .getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels
                - SizeUtils.dp2px(16);
        params.bottomMargin = SizeUtils.dp2px(8);
        rootView.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        tvSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult replaces selectList with the picker's result, so the picker
                // gets the current list and the full limit rather than the remaining count.
                if (selectList.size() == 5) {
                    ToastUtil.show("最多可上传5张图片");
                } else {
                    ChooseMediaUtil.choosePicture(TechnicianCommunityPublishActivity.this, REQUEST_CODE_FACTORY_PIC, maxSelectNum, selectList);
                }
                dialog.dismiss();
            }
        });

        tvSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one video is allowed, judged by whether uploadVideoUrl is already set.
                if (!uploadVideoUrl.isEmpty()) {
                    ToastUtil.show("最多可上传1条视频");
                } else {
                    ChooseMediaUtil.chooseVideo(TechnicianCommunityPublishActivity.this, REQUEST_CODE_FACTORY_VIDEO);
                }
                dialog.dismiss();
            }
        });


    };

    /**
     * Ignores cancelled or failed picks. An image result overwrites selectList and refreshes the
     * grid; a video result starts its upload immediately and shows a rounded thumbnail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FACTORY_PIC:
                    selectList.clear();
                    List<LocalMedia> mResults = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(mResults);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_FACTORY_VIDEO:
                    List<LocalMedia> selectVideo = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked video is used, and its original path is uploaded,
                    // whereas images use their compressed path.
                    uploadVideo(new File(selectVideo.get(0).getPath()));
                    mRlPublishVideo.setVisibility(View.VISIBLE);
                    final RequestOptions options = new RequestOptions().
                            transform(new GlideRoundTransform(mContext, 8));
                    // frame(2000000) asks Glide for the frame at 2,000,000 microseconds, two
                    // seconds into the video, as the center-cropped thumbnail.
                    Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(2000000).centerCrop()).load(selectVideo.get(0).getPath()).apply(options)
                            .into(mIvPublishVideo);

                    break;
            }
        }
    }

    private String fileName;

    private String filePath;

    private App_aliyun_stsActModel app_aliyun_stsActModel;
    private OSS mOss;

    /**
     * Joins the image URLs with commas, e.g. [a, b, c] gives "a,b,c", then posts the trimmed text,
     * location text, type, video URL and user fields. A response code other than 0 shows the
     * server message and keeps the screen open; 0 confirms and closes it.
     */
    private void toPublish() {
        showProgressDialog("正在发布中");
        if (uploadImgUrlList != null && uploadImgUrlList.size() > 0) {
            for (int i = 0; i < uploadImgUrlList.size(); i++) {
                if (i == 0) {
                    uploadImgUrl = uploadImgUrlList.get(i);
                } else {
                    uploadImgUrl = uploadImgUrl + "," + uploadImgUrlList.get(i);
                }
            }
        }
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .secondCommunityPublish(mUserVO.getHeadimg(),
                        mUserVO.getNickname(),
                        mUserVO.getLongitude(),
                        mUserVO.getLatitude(),
                        mUserVO.getProvince(),
                        mUserVO.getCity(),
                        type,
                        mUserVO.getMobile(),
                        mEtTechnicianContent.getText().toString().trim(),
                        uploadImgUrl,
                        uploadVideoUrl,
                        mTvTechnicianLoactionPublish.getText().toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        ToastUtil.show("发布成功,正在审核");
                        finish();
                    }

                    @Override
                    protected void onNetError(String msg) {
                        ToastUtil.show(msg);
                        dissmissProgressDialog();
                    }
                });
    }

    /**
     * Uploads one image under the credential's directory and bucket with a fresh key. On success
     * its public URL is added, and the callback whose addition makes the count equal
     * selectList.size() hands toPublish to the UI thread. A failed upload only toasts and hides
     * progress, so the count never reaches the target and no post is sent. Without a client or
     * credentials it toasts and closes the screen.
     */
    private void uploadImg(File uploadFile) {
        if (mOss != null && app_aliyun_stsActModel != null) {
            showProgressDialog("图片上传中");
            String uploadFilePath = uploadFile.getPath();

            // The key uses the current millisecond plus a random part, so uploads started in the
            // same millisecond still get distinct keys.
            String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
            final String picobjectKey = app_aliyun_stsActModel.getDir() + fileName;
            PutObjectRequest putObject = new PutObjectRequest(app_aliyun_stsActModel.getBucket(), picobjectKey, uploadFilePath);
            mOss.asyncPutObject(putObject, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String baseUrl = "http://media-bucket.example/";
                    String picLoadUrl = baseUrl + picobjectKey;
                    Log.e("图片地址", picLoadUrl);
                    // The lock makes the add and the size check one step, so exactly one callback
                    // sees the final count even when several finish together.
                    synchronized (uploadImgUrlList) {
                        uploadImgUrlList.add(picLoadUrl);
                        if (uploadImgUrlList.size() == selectList.size()) {
                            // The OSS callback runs off the main thread, while toPublish touches
                            // views and dialogs.
                            runOnUiThread(TechnicianCommunityPublishActivity.this::toPublish);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    SDToast.showToast("上传失败");
                    dissmissProgressDialog();
                }
            });

        } else {
            SDToast.showToast("网络异常");
            finish();
        }
    }

    /**
     * Object key of the latest video upload, read by its success callback to build uploadVideoUrl.
     */
    private String objectKey;

    /**
     * Uploads the picked video under a key of directory, millisecond timestamp and extension.
     * Success stores the public URL and hides progress; failure leaves uploadVideoUrl empty, so
     * initPublish treats the post as having no video.
     */
    private void uploadVideo(File uploadFile) {
        if (mOss != null && app_aliyun_stsActModel != null) {
            showProgressDialog("视频上传中");
            String uploadFilePath = uploadFile.getPath();
            // Keeps the extension, dot included, e.g. "/x/clip.mp4" gives ".mp4"; a path with no
            // dot gives an empty extension.
            int dotIndex = uploadFilePath.lastIndexOf(".");
            String substring = dotIndex >= 0 ? uploadFilePath.substring(dotIndex, uploadFilePath.length()) : "";
            fileName = System.currentTimeMillis() + substring;
            objectKey = app_aliyun_stsActModel.getDir() + fileName;

            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest(app_aliyun_stsActModel.getBucket(), objectKey, uploadFilePath);
            mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String baseUrl = "http://media-bucket.example/";
                    uploadVideoUrl = baseUrl + objectKey;
                    Log.e("上传返回地址", uploadVideoUrl);
                    dissmissProgressDialog();

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    SDToast.showToast("上传失败");
                    dissmissProgressDialog();
                }
            });
        } else {
            SDToast.showToast("网络异常");
            finish();
        }
    }

    /**
     * Fetches temporary OSS credentials behind a progress dialog. Only a response with status 1
     * stores the model and builds mOss, and uploadImg and uploadVideo need both.
     */
    private void requestInitParams() {

        CommonInterface.requestAliyunSts(new AppRequestCallback<App_aliyun_stsActModel>() {
            @Override
            protected void onStart() {
                super.onStart();
                showProgressDialog("");
            }

            @Override
            protected void onSuccess(SDResponse resp) {

                if (actModel.getStatus() == 1) {
                    app_aliyun_stsActModel = actModel;
                    mOss = AliyunOssManage.getInstance().init(actModel);
                }

            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                SDToast.showToast("网络异常");
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dissmissProgressDialog();
            }

        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
