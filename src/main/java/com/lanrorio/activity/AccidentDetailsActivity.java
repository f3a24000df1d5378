/*
 * Loads one accident order by the orderId extra and fills the page. initView builds an image
 * viewer backed by Glide and three lists that share it where needed. It then starts two
 * independent requests: the order details fill the text fields, the scene grid and the file list,
 * and the proposal list fills the price list. The two answers may arrive in either order, since
 * each touches only its own views. The back key first closes an open image preview.
 */
package com.lanrorio.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lanrorio.R;
import com.lanrorio.adapter.FileListAdapter;
import com.lanrorio.adapter.ReportShowAdapter;
import com.lanrorio.adapter.SceneFileAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.model.FileInfoEntity;
import com.lanrorio.model.FileListInfo;
import com.lanrorio.model.TellPriceEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The repair station's view of an accident order (extra orderId): parties, scene files, repair
 * and loss files, and the quoted items.
 */
public class AccidentDetailsActivity extends BaseActivity {

    /**
     * Protected, like service and title, so a subclass can reuse the same loading with another
     * heading or extra calls.
     */
    protected String orderId;
    protected AccidentService service;
    /**
     * Full-screen image viewer shared by the file and price adapters. Glide loads each image and
     * passes the drawable to the viewer's callback.
     */
    private ImageWatcherHelper with;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_details;
    }

    /**
     * Not an override: initView takes the toolbar heading from here.
     */
    protected String title() {
        return "订单详情";
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        service = RetrofitClient.getInstance().getRetrofit(AccidentService.class);
        initToolBar((Toolbar) findViewById(R.id.toolbar), title(), R.mipmap.icon_back3);
        with = ImageWatcherHelper.with(this, (context, uri, callback) -> Glide.with(context).load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }
                }));
        SceneFileAdapter sceneAdapter = new SceneFileAdapter();
        FileListAdapter fileAdapter = new FileListAdapter(with, false);
        ReportShowAdapter priceAdapter = new ReportShowAdapter(with);
        setList(R.id.xcList, new GridLayoutManager(this, 4), sceneAdapter);
        setList(R.id.recyclerFiles, new LinearLayoutManager(this), fileAdapter);
        setList(R.id.recyclerPrice, new LinearLayoutManager(this), priceAdapter);
        service.getOrderInfo(Basics.QUERY_ORDERS_DETAIL, orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<AccidentOrderEntity>>() {
                    @Override
                    protected void onNetSucceed(Result<AccidentOrderEntity> result) {
                        AccidentOrderEntity order = result.getData();
                        // A non-zero code or missing data shows the server message and leaves
                        // every field unset.
                        if (result.getCode() != 0 || order == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        setText(R.id.tvInsuranceName, order.getInsurerName());
                        setText(R.id.tvDName, order.getDriverName());
                        setText(R.id.tvDPhone, order.getDriverMobile());
                        setText(R.id.tvDCode, order.getTruckno());
                        setText(R.id.tvDLocation, order.getLocation());
                        setText(R.id.tvCreateTime, order.getCreatetime());
                        setText(R.id.tvRName, order.getRepairName());
                        setText(R.id.tvRPhone, order.getRepairMobile());
                        setText(R.id.tvRAddress, order.getRepairLocation());
                        // The total shows with a ¥ prefix, so 1200 becomes ¥1200; a null total
                        // leaves the field empty.
                        setText(R.id.tvTotal, order.getTotal() == null ? "" : "¥" + order.getTotal());
                        // The scene grid takes both the picture and the video URLs of the order in
                        // one list.
                        sceneAdapter.setNewData(StringUtil.toList(order.getPicurl(), order.getVideourl()));
                        // Sections are built in a fixed order: repair pictures, repair videos,
                        // loss pictures, loss videos. Type "1" marks pictures and "2" marks
                        // videos, and empty groups add no section.
                        List<FileListInfo> files = new ArrayList<>();
                        addFiles(files, "1", order.getPicRepairOrderFiles());
                        addFiles(files, "2", order.getVideoRepairOrderFiles());
                        addFiles(files, "1", order.getPicInsuranceLossOrderFiles());
                        addFiles(files, "2", order.getVideoInsuranceLossOrderFiles());
                        fileAdapter.setNewData(files);
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
        service.getProposalList(orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<TellPriceEntity>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<TellPriceEntity>> result) {
                        // A non-zero code leaves the price list as it is, with no message.
                        if (result.getCode() == 0) {
                            priceAdapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    /**
     * Turns nested scrolling off so the list takes no part in a parent's nested scrolling, then
     * attaches the layout manager and adapter.
     */
    private void setList(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Skips null or empty lists, so no empty section reaches the adapter.
     */
    private static void addFiles(List<FileListInfo> files, String type, List<FileInfoEntity> list) {
        if (list != null && !list.isEmpty()) {
            files.add(new FileListInfo(type, list));
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the viewer used the key, for example to close an
        // open preview; only otherwise does the screen go back.
        if (!with.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
