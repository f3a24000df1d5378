/*
 * Collects a second-hand tool listing and publishes it in two network steps. At start the type and
 * status choices are fetched from the server, the service-life choices are built locally, and a
 * three-column picture grid is bound to the shared selectList that each picker result refills.
 * Tapping the publish bar validates the fields in order, then uploads the compressed pictures on a
 * background task. Only when that upload returns code 0 are the returned paths turned into URLs
 * and sent with the form fields to the publish call. A progress dialog opened before the upload is
 * closed in the failure branches and after the publish response.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.adapter.SecondToolsSpinnerAdapter;
import com.lanrorio.api.HttpApi;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.belderex.dynamic.adapter.FullyGridLayoutManager;
import com.belderex.dynamic.adapter.GridImageAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手工具发布
 */
public class SecondHandToolsPublishActivity extends BaseActivity {
    /**
     * Filled by the generated view binding; each of these views must exist in the layout with the
     * matching type or binding fails.
     */
    @BindView(R.id.newTitleBar)
    TitleBar newTitleBar;
    @BindView(R.id.spToolsType)
    Spinner mSpToolsType;
    @BindView(R.id.spToolsLife)
    Spinner mSpToolsLife;
    @BindView(R.id.spToolsStatus)
    Spinner mSpToolsStatus;
    @BindView(R.id.rvImg)
    RecyclerView mRvImg;
    @BindView(R.id.llSecondToolsPublish)
    LinearLayout mSecondToolsPublish;
    @BindView(R.id.etSecondToolsName)
    EditText mEtName;
    @BindView(R.id.etSecondToolsPrice)
    EditText mEtPrice;
    @BindView(R.id.etSecondToolsDesc)
    EditText mEtDesc;
    @BindView(R.id.etSecondToolsAddress)
    EditText mEtAddress;
    /**
     * Current spinner selections; each stays null until its spinner's listener fires, and toPush
     * refuses to publish while any is empty.
     */
    private String toolType, toolLife, toolStatus;
    private int fileType = 0;
    /**
     * One list instance shared by the grid adapter, the picker launch and the upload; it is
     * cleared and refilled in place rather than replaced, so the adapter keeps holding the same
     * object.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code used to launch the picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_FACTORY_PIC = 8001;
    /**
     * Upper bound on pictures, pushed to both the adapter and the picker; it is reset to 5 on
     * every add-picture tap.
     */
    private int maxSelectNum = 5;
    /**
     * Media kind of the current selection; onAddPicClick compares against it to decide whether the
     * old selection must be dropped.
     */
    private int selectType = PictureMimeType.ofImage();

    @Override
    public int getLayoutId() {
        return R.layout.act_second_hand_tools_publish_layout;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        // Prefills the shipping address from the stored user profile; the field stays editable and
        // toPush only checks that it is not empty.
        mEtAddress.setText(UserModelDao.queryUserVO().getLocation());
        newTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        mSecondToolsPublish.setOnClickListener(v -> {
            toPush();
        });
        // Type and status load asynchronously, so their spinners fill later; the life spinner and
        // the picture grid are ready at once.
        initData();
        initLifeSpinner();
        initImgGrad();
    }

    private GridImageAdapter adapter;

    /**
     * Lays out picked pictures three per row; the adapter gets selectList itself and a cap of 5
     * matching maxSelectNum, and onAddPicClickListener opens the picker.
     */
    private void initImgGrad() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(5);
        mRvImg.setAdapter(adapter);
    }

    private void initData() {
        loadTypeData();
        loadStatusData();
    }

    /**
     * On a nonzero code the server message is shown only if it is not empty; a network error shows
     * its message, and the spinner stays empty and toolStatus stays null.
     */
    private void loadStatusData() {
        Map<String, String> params = new HashMap<>();
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getSecond_Hand_Tools_Status(), params).map(
                s -> {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> rs = new Gson().fromJson(s, type);
                    return rs;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result<List<String>>>() {
            @Override
            protected void onResponse(Result<List<String>> listResult) {
                // Code 0 is success; the returned strings become the status choices.
                if (listResult.getCode() == 0) {
                    List<String> statusDatas = listResult.getData();
                    initStatusSpinner(statusDatas);
                } else {
                    if (!TextUtils.isEmpty(listResult.getMsg())) {
                        SDToast.showToast(listResult.getMsg());
                    }
                }
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Same flow as loadStatusData but for the type spinner: code 0 fills it, a nonempty error
     * message or a network error is toasted, and otherwise toolType stays null so publishing is
     * blocked.
     */
    protected void loadTypeData() {
        Map<String, String> params = new HashMap<>();
        HttpPresenter.getInstance().postObservable(HttpApi.INSTANCE.getSecond_Hand_Tools_Type(), params).map(
                s -> {
                    Type type = new TypeToken<Result<List<String>>>() {
                    }.getType();
                    Result<List<String>> rs = new Gson().fromJson(s, type);
                    return rs;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result<List<String>>>() {
            @Override
            protected void onResponse(Result<List<String>> listResult) {
                if (listResult.getCode() == 0) {
                    List<String> typeDatas = listResult.getData();
                    initTypeSpinner(typeDatas);
                } else {
                    if (!TextUtils.isEmpty(listResult.getMsg())) {
                        SDToast.showToast(listResult.getMsg());
                    }
                }
            }

            @Override
            public void onNetError(String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Offers eleven fixed choices, one to ten years plus a final open-ended choice, so unlike type
     * and status it needs no request.
     */
    private void initLifeSpinner() {
        List<String> lifeDatas = new ArrayList<>();
        lifeDatas.add("1年");
        lifeDatas.add("2年");
        lifeDatas.add("3年");
        lifeDatas.add("4年");
        lifeDatas.add("5年");
        lifeDatas.add("6年");
        lifeDatas.add("7年");
        lifeDatas.add("8年");
        lifeDatas.add("9年");
        lifeDatas.add("10年");
        lifeDatas.add("10年以上");
        SecondToolsSpinnerAdapter adapter = new SecondToolsSpinnerAdapter(this, lifeDatas);
        mSpToolsLife.setAdapter(adapter);
        mSpToolsLife.setSelection(0);
        mSpToolsLife.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the shown text itself, which the publish request later sends as the
                // service life.
                toolLife = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the status spinner from the server list and records the chosen text in toolStatus;
     * with an empty list there is nothing to select, so toolStatus stays null.
     */
    private void initStatusSpinner(List<String> statusDatas) {
        SecondToolsSpinnerAdapter adapter = new SecondToolsSpinnerAdapter(this, statusDatas);
        mSpToolsStatus.setAdapter(adapter);
        mSpToolsStatus.setSelection(0);
        mSpToolsStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toolStatus = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Counterpart of initStatusSpinner for the type list, writing toolType instead.
     */
    private void initTypeSpinner(List<String> typeDatas) {
        SecondToolsSpinnerAdapter adapter = new SecondToolsSpinnerAdapter(this, typeDatas);
        mSpToolsType.setAdapter(adapter);
        mSpToolsType.setSelection(0);
        mSpToolsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toolType = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs when the grid's add tile is tapped: a selection of another media kind is cleared before
     * switching back to images, then the cap is reset and the picker opened.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (selectType != PictureMimeType.ofImage()) {
                selectType = PictureMimeType.ofImage();
                selectList.clear();
            }
            maxSelectNum = 5;
            showImageOrVideo();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Syncs the grid with the current list and cap before launching the picker with request code
     * 8001, passing it the cap and the current selectList.
     */
    private void showImageOrVideo() {
        adapter.setSelectMax(maxSelectNum);
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
        ChooseMediaUtil.secondChoosePicture(this, REQUEST_CODE_FACTORY_PIC, maxSelectNum, selectList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FACTORY_PIC:
                if (resultCode == RESULT_OK) {
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Launches the screen; no extras are needed since everything is loaded in initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SecondHandToolsPublishActivity.class));
    }

    /**
     * Checks fields in form order and stops at the first missing one with a toast, so only one
     * message shows per tap; text fields, price included, are checked only for emptiness. Passing
     * all checks starts the upload with the progress dialog shown.
     */
    private void toPush() {
        if (mEtName.getText().toString().isEmpty()) {
            ToastUtil.show("请输入工具名称");
            return;
        }
        if (mEtPrice.getText().toString().isEmpty()) {
            ToastUtil.show("请输入交易金额");
            return;
        }
        if (TextUtils.isEmpty(toolType)) {
            ToastUtil.show("请选择工具型号");
            return;
        }
        if (TextUtils.isEmpty(toolLife)) {
            ToastUtil.show("请选择使用年限");
            return;
        }
        if (TextUtils.isEmpty(toolStatus)) {
            ToastUtil.show("请选择工具状态");
            return;
        }
        if (mEtDesc.getText().toString().isEmpty()) {
            ToastUtil.show("请输入工具概述");
            return;
        }
        if (mEtAddress.getText().toString().isEmpty()) {
            ToastUtil.show("请输入发货地址");
            return;
        }
        if (selectList.isEmpty()) {
            ToastUtil.show("请上传工具图片");
            return;
        }
        uploadImgAndVideo(true);
    }

    /**
     * Rebuilds files on each publish attempt and clears imgUrls, so a retry after a failed upload
     * does not carry URLs from the earlier attempt. Each picture is sent from its compressed path,
     * e.g. three picked pictures give three files in the same order.
     */
    private void uploadImgAndVideo(boolean isShow) {
        if (isShow) {
            showProgressDialog("正在发布");
        }
        files.clear();
        imgUrls.clear();
        for (LocalMedia media : selectList) {
            Log.i("图片-----》", media.getCompressPath());

            files.add(new File(media.getCompressPath()));
        }
        uploadIdCardImg(files);
    }

    List<File> files = new ArrayList<>();
    List<String> imgUrls = new ArrayList<>();

    /**
     * Posts the files plus the user's mobile number to the batch upload path inside
     * doInBackground, off the main thread, because the upload call blocks; onPostExecute handles
     * the reply on the main thread.
     */
    private void uploadIdCardImg(List<File> file) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", UserModelDao.queryUserVO().getMobile());
        AsyncTask<Void, String, String> asyncTask = new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return HttpPresenter.getInstance().uploadFile("apiUpload/batch/upload", map, file);
                } catch (IOException e) {
                    // A failed upload yields null, which Gson turns into a null result, so
                    // onPostExecute just closes the dialog without a message.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                Result result = new Gson().fromJson(s, Result.class);
                if (result == null) {
                    dissmissProgressDialog();
                    return;
                }
                // On code 0 the data is read as a raw list of uploaded paths and each is appended
                // to the fixed image base URL in server order, e.g. a two-entry list gives two
                // URLs; only then is the listing published, with the dialog still open.
                if (result.getCode() == 0) {
                    for (int i = 0; i < ((List) result.data).size(); i++) {
                        Log.e("图片地址", ((List) result.getData()).get(i).toString());
                        imgUrls.add("http://images.example/" + ((List) result.getData()).get(i).toString());
                    }
                    uploadPush();
                } else {
                    dissmissProgressDialog();
                    ToastUtil.show(result.getMsg());
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Sends the listing through the Retrofit service; the arguments are positional, so their order
     * (price, type, life, status, description, address, mobile, image URLs, name) must match the
     * service method's parameters.
     */
    private void uploadPush() {
        Map<String, Object> map = new HashMap<>();
        map.put("toolName", mEtName.getText().toString());
        map.put("transactionAmount", mEtPrice.getText().toString());
        map.put("toolType", toolType);
        map.put("serviceLife", toolLife);
        map.put("toolStatus", toolStatus);
        map.put("toolDesc", mEtDesc.getText().toString());
        map.put("location", mEtAddress.getText().toString());
        map.put("mobile", UserModelDao.queryUserVO().getMobile());
        map.put("urls", imgUrls);

        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .secondToolsPublish(mEtPrice.getText().toString(), toolType, toolLife, toolStatus, mEtDesc.getText().toString(),
                        mEtAddress.getText().toString(), UserModelDao.queryUserVO().getMobile(), imgUrls, mEtName.getText().toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    // The dialog is closed before the code is checked; code 0 shows the
                    // under-review toast and closes the screen, any other code shows the server
                    // message and keeps the form for another try.
                    @Override
                    protected void onNetSucceed(Result listResult) {
                        dissmissProgressDialog();
                        if (listResult.getCode() == 0) {
                            ToastUtil.show("发布成功,正在审核");
                            finish();
                        } else {
                            ToastUtil.show(listResult.getMsg());
                        }

                    }

                    @Override
                    protected void onNetError(String message) {
                        // A network failure shows its message and closes the dialog, leaving the
                        // form filled for a retry.
                        ToastUtil.show(message);
                        dissmissProgressDialog();
                    }
                });
    }
}
