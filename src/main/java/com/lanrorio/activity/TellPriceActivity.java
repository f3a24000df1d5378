/*
 * Lets the user view and edit a price quote for one accident order, then save it or submit it. The
 * order id comes from the launching intent and is sent with every request. Loading fetches the
 * saved quote rows and the order details. Each row can gather pictures and videos: pictures are
 * compressed and sent to the app server, videos go to OSS, and each batch is merged into the row
 * that opened the picker. Saving checks and splits every row before sending them as JSON.
 * Submitting re-reads the saved rows and applies for insurance only if some exist. A change flag
 * decides whether leaving asks for confirmation first.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.adapter.TellPriceAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dialog.common.AppDialogConfirm;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.model.TellPriceEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.utils.GlideEngine;
import com.lanrorio.utils.OssAilYun;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.BottomDialogChoose;
import com.lanrorio.view.GifSizeFilter;
import com.lanrorio.vo.Result;
import com.belderex.xianrou.util.VideoFileUtils;
import com.fanwe.lib.dialog.ISDDialogConfirm;
import com.fanwe.lib.dialog.impl.SDDialogBase;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Gets the upload results for videos through the OssAilYun callback, which is registered in
 * initView.
 */
public class TellPriceActivity extends BaseActivity implements OssAilYun.CallBack {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvDName)
    TextView tvDName;
    @BindView(R.id.tvDPhone)
    TextView tvDPhone;
    @BindView(R.id.tvBJTime)
    TextView tvBJTime;
    @BindView(R.id.tvHJTime)
    TextView tvHJTime;
    @BindView(R.id.tvDCode)
    TextView tvDCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDLocation)
    TextView tvDLocation;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.etRescueFee)
    EditText etRescueFee;
    @BindView(R.id.ktView)
    LinearLayout ktView;

    /**
     * Row adapter; its data is read back in onSave as the list to validate.
     */
    private TellPriceAdapter adapter;
    private OssAilYun ossAilYun;
    /**
     * Quote rows shown in the list. loadData replaces it with the server list and appends one
     * blank row for a new entry.
     */
    private List<TellPriceEntity> listOrderPrice = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Index of the row whose add-file button was pressed last; it stays -1 until the first press
     * and is where finished uploads are written back.
     */
    private int curPosition = -1;
    /**
     * Row and its file list captured when the picker opens, so upload callbacks that arrive later
     * update that row even if the user has moved on.
     */
    private TellPriceEntity tellPriceEntity;
    private String fileString, newFileString;
    /**
     * Number of files in the current upload batch; a batch is applied only when the collected
     * result count equals this value.
     */
    private int mSize;
    /**
     * "1" means nothing unsaved and "2" means the rows were edited. Leaving with "2" asks the user
     * before finishing.
     */
    private String changeItem = "1";
    private String orderId;
    /**
     * Rescue fee from the order details, shown in the fee field when it is not empty.
     */
    private String rescuecost;
    private AppDialogConfirm mSDDialogConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tell_price;
    }

    /**
     * Order matters here: orderId must be read before loadData uses it, the OSS callback must be
     * set before any upload starts, and setView must create the adapter before loaded data is
     * handed to it.
     */
    @Override
    public void initView() {
        ktView.setVisibility(View.GONE);
        orderId = getIntent().getStringExtra("orderId");
        rxPermissions = new RxPermissions(this);
        ossAilYun = OssAilYun.getInstance().setOnCallBack(this);
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        setView();
        loadData();
    }

    /**
     * Connects the list, its row callbacks and the add-row button. Every row callback looks up its
     * row by position in listOrderPrice.
     */
    private void setView() {
        adapter = new TellPriceAdapter();
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        adapter.setOnCallBack(new TellPriceAdapter.CallBack() {
            @Override
            public void onFileAdd(int position) {
                // Saves the row and its current files before asking for permissions, because the
                // picker result arrives later in onActivityResult.
                tellPriceEntity = listOrderPrice.get(position);
                fileString = tellPriceEntity.getFileString();
                curPosition = position;
                rxPermissions.request(PermissionsUtils.PERMISSIONS)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // Passes 0, so matisse receives -1 and the picker allows 9 - (-1)
                                // = 10 selections.
                                initDialog(0);
                            } else {
                                ToastUtil.show("权限未开启");
                            }
                        });
            }

            @Override
            public void onFileRemove(int position, int size) {
                // The size argument is the index of the file within the row's combined fileString
                // list. That name is then removed from the row's pic and video lists wherever it
                // matches.
                TellPriceEntity priceEntity = listOrderPrice.get(position);
                List<String> list = StringUtil.toList(priceEntity.getFileString());
                String file = list.get(size);
                String picString = priceEntity.getPic();
                String videoString = priceEntity.getVideo();
                List<String> picList = StringUtil.toList(picString);
                for (int i = 0; i < picList.size(); i++) {
                    if (file.equals(picList.get(i))) {
                        picList.remove(i);
                    }
                }

                List<String> videoList = StringUtil.toList(videoString);
                for (int i = 0; i < videoList.size(); i++) {
                    if (file.equals(videoList.get(i))) {
                        videoList.remove(i);
                    }
                }

                // The combined list loses the item by index, after the name was taken from it for
                // the matching above.
                list.remove(size);
                priceEntity.setPic(StringUtil.toString(picList));
                priceEntity.setVideo(StringUtil.toString(videoList));
                priceEntity.setFileString(StringUtil.toString(list));
                // Marks the row as edited and the screen as unsaved before the adapter redraws the
                // row.
                priceEntity.setBian(true);
                adapter.setData(position, priceEntity);
                changeItem = "2";
            }

            // Event codes: 1 is the part name, 2 the accessory price and 3 the hourly price, each
            // stored on the row. Any other code only marks the screen as unsaved.
            @Override
            public void textChange(int position, int event, String value) {
                TellPriceEntity priceEntity = listOrderPrice.get(position);
                if (event == 1) {
                    priceEntity.setName(value);
                } else if (event == 2) {
                    priceEntity.setAccessoryPrice(value);
                } else if (event == 3) {
                    priceEntity.setHourlyPrice(value);
                } else {
                    changeItem = "2";
                }
            }
        });

        floatingActionButton.setOnClickListener(v -> {
            // A new blank row is added only when the list is empty or the last row already has a
            // name, so at most one unnamed row sits at the end. Otherwise the view just scrolls
            // down to that row.
            if (!listOrderPrice.isEmpty() && TextUtils.isEmpty(listOrderPrice.get(listOrderPrice.size() - 1).getName())) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 让ScrollView滚动到底部
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else {
                listOrderPrice.add(new TellPriceEntity());
                adapter.setNewData(listOrderPrice);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 让ScrollView滚动到底部
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }

        });
    }

    /**
     * Starts two independent requests: the saved quote rows for the list, and the order details
     * for the header and rescue fee. They may finish in either order.
     */
    private void loadData() {
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getProposalList(orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<TellPriceEntity>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<TellPriceEntity>> listResult) {
                        if (listResult.getCode() != 0) {
                            ToastUtil.show(listResult.getMsg());
                            return;
                        }
                        // The server list becomes the backing list, and a blank row is appended so
                        // the last row is always ready for a new entry.
                        listOrderPrice = listResult.getData();
                        listOrderPrice.add(new TellPriceEntity());
                        adapter.setNewData(listOrderPrice);
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
        // Order details come from the "queryMalFunctionOrdersDetail" endpoint and fill the driver,
        // time, truck and location fields.
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getOrderInfo("queryMalFunctionOrdersDetail", orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<AccidentOrderEntity>>() {
                    @Override
                    protected void onNetSucceed(Result<AccidentOrderEntity> result) {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }

                        AccidentOrderEntity orderEntity = result.getData();

                        String drivername = orderEntity.getDrivername();
                        String bjsj = orderEntity.getBjsj();
                        String hjsj = orderEntity.getHjsj();
                        String truckno = orderEntity.getTruckno();
                        String mobile = orderEntity.getMobile();
                        String location = orderEntity.getLocation();
                        orderEntity.getNeedsurvey();
                        rescuecost = orderEntity.getRescuecost();
                        tvDName.setText(drivername);
                        tvDPhone.setText(mobile);

                        tvBJTime.setText(bjsj);
                        tvHJTime.setText(hjsj);
                        tvDCode.setText(truckno);
                        tvDLocation.setText(location);
                        // An empty fee from the server leaves whatever the user already typed in
                        // the fee field.
                        if (!TextUtils.isEmpty(rescuecost)) {
                            etRescueFee.setText(rescuecost);
                        }

                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    /**
     * 底部对话框
     */
    private void initDialog(int size) {
        // Offers a choice between picking media and recording a video. Picking goes to matisse and
        // returns with code 1003; recording starts the intent from the dialog and returns with
        // code 1004.
        BottomDialogChoose bottomDialogChoose = new BottomDialogChoose(mContext, 2);
        bottomDialogChoose.show();
        bottomDialogChoose.setOnCallBack(new BottomDialogChoose.CallBack() {
            @Override
            public void onShootImage() {
                matisse(size - 1);
            }

            @Override
            public void onShootVideo() {
                super.onShootVideo();
                Intent intent = bottomDialogChoose.initShootVideo();
                startActivityForResult(intent, 1004);
            }
        });
    }


    /**
     * Asks for confirmation, then hands over to loadDataCha. Submitting works from the rows saved
     * on the server, not from unsaved edits on screen.
     */
    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("提示")
                .setContentText("是否提交报价单!")
                .setCancelText("否")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> sDialog.cancel())
                .setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog1.cancel();
                    loadDataCha();
                })
                .show();


    }

    /***
     * 保存
     */
    @OnClick(R.id.btnSave)
    public void onSave() {
        // The fee is read before validation and sent as a separate argument next to the JSON body.
        String etRescueFee1 = etRescueFee.getText().toString();

        showProgressDialog("提交中");
        // A new list is built from the adapter data, but it holds the same row objects. Setting
        // the order id, pic and video below therefore also changes the rows shown on screen.
        listOrderPrice = adapter.getData();
        // The blank row kept at the end for the next line is not part of the quote while untouched.
        List<TellPriceEntity> rows = new ArrayList<>(listOrderPrice);
        // The last row is dropped only when all four fields are empty. A partly filled last row
        // stays and must pass validation.
        TellPriceEntity lastRow = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        if (lastRow != null && TextUtils.isEmpty(lastRow.getName()) && TextUtils.isEmpty(lastRow.getHourlyPrice())
                && TextUtils.isEmpty(lastRow.getAccessoryPrice()) && TextUtils.isEmpty(lastRow.getFileString())) {
            rows.remove(rows.size() - 1);
        }

        // 0-校验通过，1-有资料未填写完整
        int isAllSuccess = 0;
        // Checks run in this order: hourly price, accessory price, files, name. The first row
        // missing a field shows the matching message and stops the loop, so later rows are not
        // prepared.
        for (int i = 0; i < rows.size(); i++) {
            StringBuilder videoString = new StringBuilder();
            StringBuilder picString = new StringBuilder();
            TellPriceEntity priceEntity = rows.get(i);
            priceEntity.setOrderid(orderId);
            String name = priceEntity.getName();
            String hourlyPrice = priceEntity.getHourlyPrice();
            String accessoryPrice = priceEntity.getAccessoryPrice();
            if (TextUtils.isEmpty(hourlyPrice)) {
                ToastUtil.show("资料未填写完整(工时费)");
                isAllSuccess = 1;
                break;
            }
            if (TextUtils.isEmpty(accessoryPrice)) {
                ToastUtil.show("资料未填写完整(配件费)");
                isAllSuccess = 1;
                break;
            }
            String fileString = priceEntity.getFileString();
            if (TextUtils.isEmpty(fileString)) {
                ToastUtil.show("资料未填写完整(图片缺少)");
                isAllSuccess = 1;
                break;
            }

            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("资料未填写完整(配件名称)");
                isAllSuccess = 1;
                break;
            }

            // Splits the combined file list by whether each entry contains ".mp4". For example,
            // "a.jpg,b.mp4,c.jpg" gives video "b.mp4" and pic "a.jpg,c.jpg".
            String[] split = fileString.split(",");
            for (int j = 0; j < split.length; j++) {
                String item = split[j];
                if (item.contains(".mp4")) {
                    if (videoString.length() > 0) {
                        videoString.append(",");
                    }
                    videoString.append(item);
                } else {
                    if (picString.length() > 0) {
                        picString.append(",");
                    }
                    picString.append(item);
                }
            }
            priceEntity.setVideo(videoString.toString());
            priceEntity.setPic(picString.toString());


        }
        // This test comes after the loop; with no rows the loop did nothing, so nothing is sent.
        if (rows.isEmpty()) {
            dissmissProgressDialog();
            ToastUtil.show("请填写内容");
            return;
        }
        if (isAllSuccess != 0) {
            dissmissProgressDialog();
            return;
        }


        // All remaining rows, blank last row excluded, are sent together as one JSON array in the
        // request body.
        String toJson = new Gson().toJson(rows);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getUpDateProposal(body, etRescueFee1)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }

                        // On success the screen counts as saved again, and the list is reloaded so
                        // it matches the server and gets a fresh blank row.
                        changeItem = "1";
                        loadData();
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                        dissmissProgressDialog();
                    }
                });
    }

    /**
     * 打开多选页面
     */
    private void matisse(int size) {
        // Opens the media picker with camera capture through the app's file provider. The GIF
        // filter takes 320, 320 and 5 * K * K as given. The picker returns with code 1003, and at
        // most 9 - size items can be chosen.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanrorio.provider"))
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectable(9 - size)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .forResult(1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the results of any earlier batch so the count check in the upload callbacks
        // starts again from zero.
        newFileString = null;
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<String> pathList = Matisse.obtainPathResult(data);
            showProgressDialog("上传中");

            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                // Every path in the batch sets the same value, the number of picked files, for
                // example 3 when three items were chosen.
                mSize = pathList.size();
                Log.i("BaseActivity", "onActivityResult onSuccessType : " + path);
                // Picked videos go straight to OSS and report through onSuccessType. Every other
                // file is compressed and then sent to the app server through upLoadImage. Both
                // paths add to the same newFileString.
                if (path.endsWith(".mp4")) {
                    ossAilYun.upLoad(path, "mp4" + i);
                } else {
                    compressImage(path);
                }
            }
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            // Recorded video: the returned Uri is turned into a file, and if it exists it is
            // uploaded as a batch of one.
            Uri videoUri = data.getData();
            File videoFile = VideoFileUtils.getFileByUri(videoUri, this);
            if (videoFile != null) {
                if (videoFile.exists()) {
                    String videoPath = videoFile.getPath();
                    mSize = 1;
                    ossAilYun.upLoad(videoPath, "mp4");
                }
            }

        }
    }


    /**
     * OSS results in this screen arrive through onSuccessType, which does the merging; this list
     * form has no body.
     */
    @Override
    public void onSuccess(List<String> list) {

    }

    /**
     * Adds one OSS result to the batch. When the batch is complete, the new files are put before
     * the row's existing files. For example, with fileString "a,b" and mSize 2, "x" then "y" give
     * "x,y", and the row becomes "x,y,a,b".
     */
    @Override
    public void onSuccessType(String result, String type) {
        if (TextUtils.isEmpty(newFileString)) {
            newFileString = result;
        } else {
            String[] split = newFileString.split(",");
            if (split.length > 0) {
                newFileString = newFileString + "," + result;
            } else {
                newFileString = result;
            }
        }

        // Counting items after a split is what decides whether the batch is done, so a result that
        // itself held a comma would throw the count off.
        String[] split = newFileString.split(",");
        if (split.length == mSize) {
            dissmissProgressDialog();
            if (TextUtils.isEmpty(fileString)) {
                fileString = newFileString;
            } else {
                fileString = newFileString + "," + fileString;
            }
            tellPriceEntity.setFileString(fileString);
            tellPriceEntity.setBian(true);

            // The row is redrawn through mHandler instead of here, so the adapter is always
            // updated on the main thread whatever thread this callback runs on.
            Message message = mHandler.obtainMessage();
            message.what = 1;
            message.obj = tellPriceEntity;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Any OSS failure closes the progress dialog. Results already collected stay in newFileString
     * until the next picker result clears them.
     */
    @Override
    public void onFailure(String error) {
        ToastUtil.show(error);
        dissmissProgressDialog();
    }

    /**
     * Sends one image as multipart field "file", keyed by order id plus the current time in
     * milliseconds. When the reply code is 0, its message text is what gets stored as the file's
     * reference.
     */
    private void upLoadImage(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getUpLoadFile(orderId + "_" + System.currentTimeMillis(), part)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result loginEntityResult) {
                        if (loginEntityResult.getCode() != 0) {
                            ToastUtil.show(loginEntityResult.getMsg());
                            dissmissProgressDialog();
                            return;
                        }
                        // Results are added in the order replies arrive, which need not be the
                        // order the files were picked.
                        String msg = loginEntityResult.getMsg();
                        if (TextUtils.isEmpty(newFileString)) {
                            newFileString = msg;
                        } else {
                            String[] split = newFileString.split(",");
                            if (split.length > 0) {
                                newFileString = newFileString + "," + msg;
                            } else {
                                newFileString = msg;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The batch count is checked on completion of each request, and only the
                        // final upload, which brings the count up to mSize, applies the result to
                        // the row.
                        // Nothing is collected yet when the first upload of the batch was refused.
                        if (TextUtils.isEmpty(newFileString)) {
                            return;
                        }
                        String[] split = newFileString.split(",");
                        if (split.length == mSize) {
                            dissmissProgressDialog();
                            if (TextUtils.isEmpty(fileString)) {
                                fileString = newFileString;
                            } else {
                                fileString = newFileString + "," + fileString;
                            }

                            tellPriceEntity.setFileString(fileString);
                            tellPriceEntity.setBian(true);
                            adapter.setData(curPosition, tellPriceEntity);
                            changeItem = "2";

                        }
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                        dissmissProgressDialog();
                    }
                });
    }


    /**
     * Both outcomes end in upLoadImage, with the compressed file on success or the original path
     * on error. Each picked image therefore leads to exactly one upload.
     */
    private void compressImage(String path) {
        // 压缩图片
        Luban.with(this) // 初始化
                .load(path) // 设置图片路径
                .ignoreBy(100) // 忽略不压缩图片的大小，设置开始压缩的文件大小
                .setTargetDir(FileUtils.getPath()) // 指定压缩图片的输出路径
                .setCompressListener(new OnCompressListener() { // 压缩监听
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件
                        upLoadImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        upLoadImage(path);
                    }

                    @Override
                    public void onStart() {
                    }
                }).launch(); // 启动压缩
    }


    /**
     * A Handler created with no looper argument is bound to the thread that builds the activity,
     * the main thread. Work posted from upload callbacks therefore runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Applies the row to curPosition and marks the screen unsaved. It writes the
                // current field value, which holds the same row that went into the message.
                adapter.setData(curPosition, tellPriceEntity);
                changeItem = "2";
            }
        }
    };

    /**
     * The back key goes through the unsaved check. With no edits the activity finishes, and the
     * event still passes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("2".equals(changeItem)) {
                showHintDialog();
                return true;
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar up button gets the same unsaved check as the back key, and the event counts as
     * handled in both branches.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if ("2".equals(changeItem)) {
                showHintDialog();
                return true;
            } else {
                this.finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is built once and reused. It cannot be dismissed by tapping outside, confirm
     * finishes the activity, and cancel just closes it so editing goes on. Its texts are set again
     * on each show.
     */
    private void showHintDialog() {
        if (mSDDialogConfirm == null) {
            mSDDialogConfirm = new AppDialogConfirm(this);
            mSDDialogConfirm.setCancelable(false);
            mSDDialogConfirm.setCallback(new ISDDialogConfirm.Callback() {
                @Override
                public void onClickConfirm(View v, SDDialogBase dialog) {
                    finish();
                }

                @Override
                public void onClickCancel(View v, SDDialogBase dialog) {

                }
            });

        }

        mSDDialogConfirm.setTextContent("当前资料未提交，是否放弃编辑");
        mSDDialogConfirm.setTextConfirm("确定");
        mSDDialogConfirm.setTextCancel("取消");
        mSDDialogConfirm.show();
    }


    /**
     * Asks the server, through the "insuranceLossOrder" action, for an insurance loss claim on
     * this order, and finishes the activity when the reply code is 0.
     */
    private void apply() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);

        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getApplyInsurance("insuranceLossOrder", map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        finish();
                    }

                    @Override
                    protected void onNetError(String error) {
                        dissmissProgressDialog();
                        ToastUtil.show(error);
                    }
                });
    }


    /**
     * Re-fetches the saved quote rows and calls apply only when the server holds at least one. An
     * empty list shows a message asking the user to save first.
     */
    private void loadDataCha() {
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getProposalList(orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<TellPriceEntity>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<TellPriceEntity>> listResult) {
                        if (listResult.getCode() != 0) {
                            ToastUtil.show(listResult.getMsg());
                            return;
                        }
                        List<TellPriceEntity> data = listResult.getData();
                        if (data.isEmpty()) {
                            ToastUtil.show("请输入存档后上传");
                        } else {
                            apply();
                        }
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

}
