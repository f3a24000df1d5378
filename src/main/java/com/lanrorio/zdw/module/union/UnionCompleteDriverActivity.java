/*
 * Loads one order by the id in the "order" extra and shows its video, its first reply and a status
 * title. The request runs on the io scheduler and the result is handled on the main thread.
 * AutoDispose ends the subscription at ON_DESTROY. onResponse drives initVideo, initPusher and
 * initCancelAndFinish in that order. For orders whose status is neither "2" nor "3", the finish
 * and cancel buttons are revealed; each button posts the order id to its endpoint and closes the
 * screen when the result code is 0.
 */
package com.lanrorio.zdw.module.union;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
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
import java.util.List;

public class UnionCompleteDriverActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context; the order id
     * travels in the "order" extra that initData reads.
     */
    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, UnionCompleteDriverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order", orderID);
        context.startActivity(intent);
        UnionPublishActivity.finishIfShow();
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        initData();
    }

    private void initData() {
        // The progress dialog stays up until onResponse has filled the views.
        MProgressDialog.showProgress(this, "信息获取中...");

        Observable.create((ObservableOnSubscribe<OrderVO>) emitter -> {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("orderid", getIntent().getStringExtra("order"));

            // HttpPresenter.post is called synchronously inside the emitter, which runs on the io
            // thread because of subscribeOn below.
            String res = HttpPresenter.getInstance().post("apiOrder/queryById", parameter);
            // The TypeToken keeps the generic Result<OrderVO> type so Gson builds data as an
            // OrderVO; a raw Result.class would leave it as a generic map.
            Type type = new TypeToken<Result<OrderVO>>() {
            }.getType();
            Result<OrderVO> result = new Gson().fromJson(res, type);

            emitter.onNext(result.getData());

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(UnionCompleteDriverActivity.this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverOnce<OrderVO>() {
                    @Override
                    protected void onResponse(OrderVO order) {

                        // Video, reply section and button listeners are set before the title, so
                        // the views are filled before the dialog is dismissed.
                        initVideo(order);
                        initPusher(order.getList());
                        initCancelAndFinish(order);

                        TextView title = findViewById(R.id.tv_title);
                        // Statuses are compared as strings with the constant first, so a null
                        // status falls through to the else branch. "2" shows the cancelled title,
                        // "3" shows the completed title, and any other status keeps the default
                        // title and reveals the finish and cancel buttons.
                        if ("2".equals(order.getStatus())) {
                            title.setText("订单取消");
                        } else if ("3".equals(order.getStatus())) {
                            title.setText("订单完成");
                        } else {
                            findViewById(R.id.tv_finish).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                        }
                        MProgressDialog.dismissProgress();
                    }
                });
    }

    /**
     * Both listeners are attached for every status, but their buttons are only made visible in the
     * else branch of onResponse; each captures this order for its request.
     */
    private void initCancelAndFinish(OrderVO order) {

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> parameter = new HashMap<>();
                        parameter.put("orderid", order.getOrderid());

                        String res = HttpPresenter.getInstance().post("apiOrder/finishOrder", parameter);
                        // The raw Result class is enough here because only the code is read.
                        Result result = new Gson().fromJson(res, Result.class);
                        emitter.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result result) {

                                // Code 0 closes the screen; any other code leaves it open with
                                // nothing shown.
                                if (result.getCode() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> parameter = new HashMap<>();
                        parameter.put("orderid", order.getOrderid());
                        // The cancel request sends an empty cancelreason alongside the order id.
                        parameter.put("cancelreason", "");

                        String res = HttpPresenter.getInstance().post("apiOrder/cancelOrder", parameter);
                        Result result = new Gson().fromJson(res, Result.class);
                        emitter.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result result) {
                                if (result.getCode() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sets up the player with the order's content and loads its thumbnail from recordtime behind
     * the media host prefix. Taps on the thumbnail or the start button open the full-screen player
     * with the prefixed content URL instead of playing inline.
     */
    private void initVideo(OrderVO order) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        JZVideoPlayerStandard videoplayer = findViewById(R.id.video);
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoplayer.setUp(order.getContent(), 1, "");
        videoplayer.setVisibility(View.VISIBLE);

        String videoUrl = "http://media.example/" + order.getContent();
        Glide.with(UnionCompleteDriverActivity.this).load("http://media.example/" + order.getRecordtime()).apply(options).into(videoplayer.thumbImageView);

        videoplayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUrl != null) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionCompleteDriverActivity.this, videoUrl);
                }
            }
        });

        videoplayer.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUrl != null) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionCompleteDriverActivity.this, videoUrl);
                }
            }
        });
    }

    /**
     * Fills the reply section from the first reply only; with a null or empty list it returns
     * early and reply_layout stays hidden, because it is only made visible at the end.
     */
    private void initPusher(List<OrderReplyVO> replys) {
        if (replys == null || replys.size() <= 0) {
            return;
        }

        final OrderReplyVO orderReplyVO = replys.get(0);

        ImageView ivHead = findViewById(R.id.iv_head);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvAddress = findViewById(R.id.tv_address);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        Glide.with(UnionCompleteDriverActivity.this).load(orderReplyVO.getHeadimg()).apply(options).into(ivHead);

        tvTime.setText(orderReplyVO.getReplytime());

        tvAddress.setText(orderReplyVO.getLocation());

        tvName.setText(orderReplyVO.getNickname());

        // The call icon opens a confirm dialog built from the replier's nickname, type and mobile
        // number.
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出对话框
                DialogUtils.createConfirmDialog(UnionCompleteDriverActivity.this, orderReplyVO.getNickname(), orderReplyVO.getType(), orderReplyVO.getMobile());
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens UnionHomePageActivity keyed by the replier's mobile number.
                UnionHomePageActivity.start(UnionCompleteDriverActivity.this, orderReplyVO.getMobile());
            }
        });

        // The section is revealed only after every field and listener above has been set.
        findViewById(R.id.reply_layout).setVisibility(View.VISIBLE);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_complete_driver;
    }
}
