package com.lanrorio.zdw.module.union;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.utils.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;

public class UnionReceiveActivity extends BaseActivity {

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, UnionReceiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        final String orderId = getIntent().getStringExtra("order");
        final UserVO userVO = UserModelDao.queryUserVO();
        initData(orderId);
        initBack();
        initSubmit(userVO,orderId);
        initCancel(orderId,userVO.getMobile());
    }

    private void initSubmit(final UserVO userVO, final String orderId) {
        View view = findViewById(R.id.card_accept);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MProgressDialog.showProgress(UnionReceiveActivity.this, "发布中...");
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> e) throws Exception {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("mobile", userVO.getMobile());
                        param.put("orderid", orderId);
                        param.put("longitude", userVO.getLongitude());
                        param.put("latitude", userVO.getLatitude());
                        param.put("location", userVO.getLocation());
                        String json = HttpPresenter.getInstance().post("apiOrder/sendOrderReplyText", param);
                        Result<OrderVO> result = new Gson().fromJson(json, Result.class);
                        e.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result result) {
                                MProgressDialog.dismissProgress();
                                if (result.getCode() != 0) {
                                    return;
                                }
                                MyToast.show("感谢您的好意，已通知司机");
                                UnionReceiveActivity.this.finish();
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
                UnionReceiveActivity.this.finish();
            }
        });
    }

    private void initCancel(final String orderId, final String mobile) {
        View view = findViewById(R.id.card_cancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MProgressDialog.showProgress(UnionReceiveActivity.this, "发布中...");
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> e) throws Exception {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("orderid", orderId);
                        param.put("mobile", mobile);
                        String json = HttpPresenter.getInstance().post("apiOrder/unreplyOrder", param);
                        Result<OrderVO> result = new Gson().fromJson(json, Result.class);
                        e.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result result) {
                                MProgressDialog.dismissProgress();
                                if (result.getCode() != 0) {
                                    return;
                                }
                                UnionReceiveActivity.this.finish();
                            }
                        });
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
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(UnionReceiveActivity.this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverOnce<OrderVO>() {
                    @Override
                    protected void onResponse(OrderVO orderVO) {
                        initVideo(orderVO);
                        initPusher(orderVO);
                        String alertMsg = "";
                        if ("3".equals(orderVO.getStatus())) {
                            alertMsg = "该订单已完成";
                        } else if ("2".equals(orderVO.getStatus())) {
                            alertMsg = "该订单已取消";
                        }
                        if (StringUtil.isNotBlank(alertMsg)) {
                            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(UnionReceiveActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("提示")
                                    .setContentText(alertMsg)
                                    .setConfirmText("确认")
                                    .showCancelButton(false)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.cancel();
                                            UnionReceiveActivity.this.finish();
                                        }
                                    });
                            mSweetAlertDialog.setCancelable(false);
                            mSweetAlertDialog.show();
                        } else if ("0".equals(orderVO.getStatus())) {
                            findViewById(R.id.card_accept).setVisibility(View.VISIBLE);
                            findViewById(R.id.card_cancel).setVisibility(View.VISIBLE);
                            findViewById(R.id.cl_union).setVisibility(View.VISIBLE);
                        }
                        MProgressDialog.dismissProgress();
                    }
                });
    }


    private void initPusher(final OrderVO orderVO) {
        ImageView ivHead = findViewById(R.id.iv_head);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvAddress = findViewById(R.id.tv_address);
        TextView tvName = findViewById(R.id.tv_name);
        Glide.with(this).load(orderVO.getHeadimg()).apply(new RequestOptions().circleCrop()).into(ivHead);
        tvTime.setText(orderVO.getStartdatetime());
        tvName.setText(orderVO.getNickname());
        tvAddress.setText(orderVO.getLocation());
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startUserActivity(UnionReceiveActivity.this,orderVO.getMobile(),"0");
            }
        });
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createConfirmDialog(UnionReceiveActivity.this, orderVO.getNickname(), orderVO.getType(), orderVO.getMobile());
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
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionReceiveActivity.this, videoUrl);
                }
            }
        });
        video.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoUrl) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionReceiveActivity.this, videoUrl);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_union_receive;
    }

}
