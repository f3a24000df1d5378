/*
 * Lets the user rate an order with a star mark and text, attach one image and one video, and then
 * either submit the comment or end the order. A media pick runs through a permission request, the
 * Matisse picker and onActivityResult, and the file is stored in fileHashMap under its upload
 * field name; images are first compressed with Luban. submit and loadEndOrder each show a progress
 * dialog and make a server call. Each parses the reply with Gson into Result<OrderVO> and hands it
 * to onEnd on the main thread, which closes the page only when the code is 0.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.GlideEngine;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.GifSizeFilter;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单评价页面
 */
public class OrderCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.liImage)
    LinearLayout liImage;
    @BindView(R.id.liVideo)
    LinearLayout liVideo;
    @BindView(R.id.bthSubmit)
    Button bthSubmit;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Order id from the launching intent's "orderid" extra, sent with both the comment upload and
     * the end-order request; it is null if the extra is absent.
     */
    private String orderId;
    /**
     * Request codes given to the picker so onActivityResult can tell an image pick (1214) from a
     * video pick (1215).
     */
    int CODE_IMAGE = 1214;
    int CODE_VIDEO = 1215;

    /**
     * Upload attachments keyed by form field: "imageurl" holds the compressed image (the original
     * if compression fails) and "videourl" holds the raw video. A new pick of the same kind
     * replaces the earlier file, and submit sends whatever entries are present at that moment.
     */
    private HashMap<String, File> fileHashMap;
    private RxPermissions rxPermissions;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        fileHashMap = new HashMap<>();
        orderId = getIntent().getStringExtra("orderid");
        initMyToolBar();
        // The submit button is wired here, not through the @OnClick list, so it has no case in
        // onViewClicked.
        bthSubmit.setOnClickListener(v -> {
            submit();
        });
    }

    private void initMyToolBar() {
        initToolBar(mToolbar, "已获救写评价", R.mipmap.icon_back3);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by submit and end-order. A non-zero code shows the server message and leaves the page
     * open for a retry; code 0 closes OrderReplyWaitActivity through AppManager and then this
     * page.
     */
    public void onEnd(Result<OrderVO> result) {
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        AppManager.getAppManager().finishActivity(OrderReplyWaitActivity.class);
        finish();

    }


    @Override
    protected void onDestroy() {
        // Sent on every destroy, whether the page closed after a successful request or through the
        // back arrow.
        Intent intent = new Intent();
        intent.setAction("com.lanrorio.bisnesslist.refresh");
        sendBroadcast(intent);

        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.liImage, R.id.liVideo, R.id.bthEnd})
    public void onViewClicked(View view) {
        // Each preview image and its placeholder layout share one action, so a filled slot can be
        // tapped again to pick a replacement; camera capture is offered only for images.
        switch (view.getId()) {
            case R.id.imageView2:
            case R.id.liVideo:
                sendPermissions(CODE_VIDEO, MimeType.ofVideo(), false);
                break;
            case R.id.imageView1:
            case R.id.liImage:
                sendPermissions(CODE_IMAGE, MimeType.ofImage(), true);
                break;
            case R.id.bthEnd:
                endOrder();
                break;
        }
    }

    /**
     * video is the request code and b the capture flag, both passed unchanged to selectorIma.
     * RxPermissions emits true only when every permission in PermissionsUtils.PERMISSIONS is
     * granted; otherwise a toast is shown and no picker opens.
     */
    private void sendPermissions(int video, Set<MimeType> mimeTypes, boolean b) {
        rxPermissions.request(PermissionsUtils.PERMISSIONS).subscribe(granted -> {
            if (granted) {
                selectorIma(video, mimeTypes, b);
            } else {
                ToastUtil.show("权限未开启");
            }
        });
    }

    private void endOrder() {
        // The request starts only from the confirm button, so cancelling the dialog leaves the
        // order untouched.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("是否确定结束订单？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setConfirmClickListener(sDialog -> {
                    sDialog.cancel();
                    MProgressDialog.showProgress(this, "正在提交");
                    loadEndOrder();
                }).show();
    }

    private void loadEndOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        // The raw response string is parsed in map, then the chain switches to the main thread so
        // onEnd can touch views and finish the activity.
        HttpPresenter.getInstance().postObservable("apiOrder/endOrder", map)
                .map(result1 -> {
                    // TypeToken keeps the generic argument, so Gson builds a Result<OrderVO>
                    // rather than a raw Result.
                    Type type = new TypeToken<Result<OrderVO>>() {
                    }.getType();
                    return (Result<OrderVO>) new Gson().fromJson(result1, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<OrderVO>>() {
                    @Override
                    protected void onResponse(Result<OrderVO> orderVOResult) {
                        MProgressDialog.dismissProgress();
                        onEnd(orderVOResult);
                    }
                });
    }


    /**
     * Opens a single-selection picker for the given media types, which returns through
     * onActivityResult under code. With iscapture true a camera entry is added, saving through the
     * "com.lanrorio.provider" file provider authority; the GIF size filter, portrait lock and 0.85
     * thumbnail scale only shape the picker's list.
     */
    private void selectorIma(int code, Set<MimeType> types, boolean iscapture) {
        Matisse.from(this)
                .choose(types, false)
                .capture(iscapture)
                .captureStrategy(new CaptureStrategy(true, "com.lanrorio.provider"))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .forResult(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_IMAGE && resultCode == RESULT_OK) {
            // maxSelectable(1) in selectorIma means the result holds one path, so index 0 is the
            // pick.
            String path = Matisse.obtainPathResult(data).get(0);
            Glide.with(this).load(path).into(imageView1);
            imageView1.setVisibility(View.VISIBLE);
            liImage.setVisibility(View.INVISIBLE);

            // The image entry reaches fileHashMap only when the asynchronous compression reports
            // back, not at this point.
            compressImage(path, "imageurl");

        } else if (requestCode == CODE_VIDEO && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            // Videos are stored uncompressed, straight from the picked path.
            fileHashMap.put("videourl", new File(path));
            // Glide loads the video path into imageView2 as its preview; the placeholder becomes
            // INVISIBLE rather than GONE, so the layout keeps its space.
            Glide.with(this).load(path).into(imageView2);
            liVideo.setVisibility(View.INVISIBLE);
            imageView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compresses with Luban into FileUtils.getPath(), skipping files under 100 KB, and stores the
     * output under str. On error the original file at path is stored instead, so a picked image
     * still ends up attached.
     */
    private void compressImage(String path, String str) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        fileHashMap.put(str, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fileHashMap.put(str, new File(path));
                    }
                }).launch();

    }

    /**
     * 提交
     */
    public void submit() {
        // Both checks run before any dialog or request: empty text, or a star mark of 0, stops
        // with a toast.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtil.show("请输入评价描述");
            return;
        }
        if (starBar.getStarMark() == 0) {
            ToastUtil.show("请选择评价星级");
            return;
        }
        MProgressDialog.showProgress(this, "正在提交");
        // uploadFile blocks, so building the map, uploading and parsing all run inside create on
        // the io scheduler, and only the result is observed on the main thread. An exception
        // thrown here, for example by uploadFile or Gson, reaches onError.
        Observable.<Result<OrderVO>>create(e -> {
            HashMap<String, String> map = new HashMap();
            map.put("orderid", orderId);
            map.put("comment", etComment.getText().toString());
            // The star mark becomes a string by concatenation with an empty string.
            map.put("star", starBar.getStarMark() + "");
            String json = HttpPresenter.getInstance().uploadFile("apiOrder/addComment2", map, fileHashMap);
            Type type = new TypeToken<Result<OrderVO>>() {
            }.getType();
            Result<OrderVO> result = new Gson().fromJson(json, type);
            e.onNext(result);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<OrderVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<OrderVO> model) {
                        MProgressDialog.dismissProgress();
                        onEnd(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the progress dialog; the page stays open with its
                        // input intact.
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
