package com.lanrorio.zdw.module.union;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.union.adapter.UnionAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class UnionPublishActivity extends BaseActivity {

    private static UnionPublishActivity mInstance;

    private Disposable mDataDisposable;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, UnionPublishActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        final String orderId = getIntent().getStringExtra("orderId");
        initBack();
        initCancel(orderId);
        initData(orderId);
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
        if (mDataDisposable != null) {
            mDataDisposable.dispose();
        }
    }

    public static void finishIfShow() {
        if (null != mInstance) {
            mInstance.finish();
        }
    }

    private void initCancel(String orderId) {
        View view = findViewById(R.id.tv_cancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> e) throws Exception {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("orderid", orderId);
                        param.put("cancelreason","");
                        String json = HttpPresenter.getInstance().post("apiOrder/cancelOrder", param);
                        Result<OrderVO> result = new Gson().fromJson(json, Result.class);
                        e.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result result) {
                                if (result.getCode() != 0) {
                                    return;
                                }
                                UnionPublishActivity.this.finish();
                            }
                        });
            }
        });
    }

    private void initBack() {
        View view = findViewById(R.id.iv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionPublishActivity.this.finish();
            }
        });
    }

    private void initData(final String orderId) {
        MProgressDialog.showProgress(this, "信息获取中...");
        Observable.create(new ObservableOnSubscribe<OrderVO>() {
            @Override
            public void subscribe(ObservableEmitter<OrderVO> e) throws Exception {
                HashMap<String, String> param = new HashMap<>();
                param.put("orderid", orderId);
                String json = HttpPresenter.getInstance().post("apiOrder/queryById", param);
                Type type = new TypeToken<Result<OrderVO>>() {
                }.getType();
                Result<OrderVO> result = new Gson().fromJson(json, type);
                e.onNext(result.getData());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        mDataDisposable = d;
                    }
                })
                .subscribe(new ObserverOnce<OrderVO>() {
                    @Override
                    protected void onResponse(OrderVO orderVO) {
                        initVideo(orderVO);
                        List<AMapVO> data = orderVO.getListMap();
                        initRv(data);
                        // the cancel button is only kept for status "0" and "1"
                        if(!"0".equals(orderVO.getStatus()) && !"1".equals(orderVO.getStatus())){
                            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                        }
                        MProgressDialog.dismissProgress();
                    }
                });
    }

    private void initVideo(OrderVO orderVO) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        JZVideoPlayerStandard video = findViewById(R.id.video);
        video.setVisibility(View.VISIBLE);
        video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video.setUp(orderVO.getContent(), 1, "");
        final String videoUrl = "http://media-bucket.example/" + orderVO.getContent();
        Glide.with(this).load("http://media-bucket.example/" + orderVO.getRecordtime()).apply(options).into(video.thumbImageView);
        video.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoUrl) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionPublishActivity.this, videoUrl);
                }
            }
        });
        video.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoUrl) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionPublishActivity.this, videoUrl);
                }
            }
        });
    }

    private void initRv(List<AMapVO> data) {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        UnionAdapter adapter = new UnionAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_order_publish;
    }

}
