/*
 * Lets the user pick images or videos with Matisse after a runtime-permission check. Each picked
 * file is uploaded as its own multipart request, and the stored paths that come back are kept in
 * two lists that also feed the grid. submit() posts both lists, comma-joined, to uploadPath(), and
 * calls applyPath() for the order only if that answer has code 0. Subclasses override title(),
 * uploadPath() and applyPath() to reuse the flow. initView() must run before any callback, because
 * it sets orderId and the adapter.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.lanrorio.R;
import com.lanrorio.adapter.SceneFileAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.utils.GlideEngine;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The repair station uploads the survey photos and videos of an accident order (extra orderId)
 * and hands them in for review. Each picked file is uploaded at once and its stored path kept.
 */
public class FileUploadingActivity extends BaseActivity {

    /**
     * Request codes handed to Matisse. onActivityResult uses them to tell images from videos and
     * to ignore results it did not start.
     */
    private static final int CODE_IMAGE = 1214;
    private static final int CODE_VIDEO = 1215;

    /**
     * Read from the intent in initView(). If the extra is missing it is null, and null is then put
     * into both submit maps.
     */
    protected String orderId;
    /**
     * Stored paths returned by the server, in upload order. Only successful uploads are added, so
     * a failed file leaves no entry.
     */
    protected final List<String> pictures = new ArrayList<>();
    protected final List<String> videos = new ArrayList<>();
    private SceneFileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_uploading;
    }

    /**
     * Hooks a subclass overrides: the toolbar title, the endpoint that receives the file paths,
     * and the endpoint that advances the order.
     */
    protected String title() {
        return "上传勘探资料";
    }

    protected String uploadPath() {
        return Basics.SG_UPLOAD_KANTAN;
    }

    protected String applyPath() {
        return Basics.SG_APPLY_KANTAN;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        initToolBar((Toolbar) findViewById(R.id.toolbar), title(), R.mipmap.icon_back3);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SceneFileAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.liImage).setOnClickListener(v -> pick(CODE_IMAGE, MimeType.ofImage()));
        findViewById(R.id.liVideo).setOnClickListener(v -> pick(CODE_VIDEO, MimeType.ofVideo()));
        findViewById(R.id.bthSubmit).setOnClickListener(v -> submit());
    }

    /**
     * Asks for PermissionsUtils.PERMISSIONS on every tap. Matisse opens only when they are
     * granted, allowing up to 9 files of the given MIME set, and its result comes back under the
     * given code.
     */
    private void pick(int code, Set<MimeType> types) {
        new RxPermissions(this).request(PermissionsUtils.PERMISSIONS).subscribe(granted -> {
            if (granted) {
                Matisse.from(this).choose(types).maxSelectable(9).imageEngine(new GlideEngine()).forResult(code);
            } else {
                ToastUtil.show("权限未开启");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for any other request code are ignored.
        if (resultCode != RESULT_OK || (requestCode != CODE_IMAGE && requestCode != CODE_VIDEO)) {
            return;
        }
        // Each returned path, up to 9, starts its own upload. The request code decides whether its
        // stored path goes into pictures or videos.
        for (String path : Matisse.obtainPathResult(data)) {
            upload(new File(path), requestCode == CODE_IMAGE ? pictures : videos);
        }
    }

    /**
     * Sends the file as form field "file" with the signed-in user's mobile. On code 0 the returned
     * path is appended to the given list and to the grid; on any other code the server message is
     * shown and nothing is kept.
     */
    private void upload(File file, List<String> paths) {
        showProgressDialog("正在上传");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getUpLoadFile(userVO.getMobile(), part)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // The stored path comes back in msg.
                        paths.add(result.getMsg());
                        adapter.addData(Collections.singletonList(result.getMsg()));
                    }

                    @Override
                    protected void onNetError(String error) {
                        dissmissProgressDialog();
                        ToastUtil.show(error);
                    }
                });
    }

    /**
     * Sends the uploaded paths to the order, then asks for the next step of the order.
     */
    protected void submit() {
        // At least one successfully uploaded file is required; with none, no request is sent.
        if (pictures.isEmpty() && videos.isEmpty()) {
            ToastUtil.show("请上传资料");
            return;
        }
        showProgressDialog("正在提交");
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("mobile", userVO.getMobile());
        // TextUtils.join gives an empty string for an empty list. For example, pictures [a, b] and
        // no videos give picurl "a,b" and videourl "".
        map.put("picurl", TextUtils.join(",", pictures));
        map.put("videourl", TextUtils.join(",", videos));
        Map<String, Object> order = new HashMap<>();
        order.put("orderid", orderId);
        AccidentService service = RetrofitClient.getInstance().getRetrofit(AccidentService.class);
        // The apply call runs only when the upload answer has code 0. Any other result is passed
        // on unchanged to the same subscriber, which is built by done() with finish as its success
        // action.
        service.getUploadInsuranceFile(uploadPath(), map)
                .flatMap(result -> result.getCode() == 0 ? service.getApplyInsurance(applyPath(), order) : Flowable.just(result))
                .compose(RxScheduler.Flo_io_main())
                .subscribe(done("提交成功", this::finish));
    }
}
