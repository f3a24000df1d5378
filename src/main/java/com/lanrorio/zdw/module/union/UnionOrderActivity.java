package com.lanrorio.zdw.module.union;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.activity.VideoChooseActivity;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for one alliance order. The screen lets the user accept, decline, cancel or finish
 * the order, or upload a video for it.
 */
public class UnionOrderActivity extends BaseActivity {
    private static final String ORDER_ID = "order";
    /**
     * Static registry of live instances. Entries are added in initView and removed in onDestroy,
     * so it holds only activities that have not yet been destroyed.
     */
    private static List<UnionOrderActivity> mInstances = new ArrayList<>();

    public static List<UnionOrderActivity> getInstances() {
        return mInstances;
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, UnionOrderActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called from a non-Activity context. An existing
        // instance may then receive onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_order;
    }

    @Override
    public void initView() {
        iv_head = findViewById(R.id.iv_head);
        refresh();
        // Registered only after refresh has begun, so every instance in the list has already
        // started its first load.
        mInstances.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstances.remove(this);
    }

    private ImageView iv_head;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a setIntent call, getIntent still returns the first intent here, so refresh
        // re-queries the original order id.
        refresh();
    }

    private void refresh() {
        // The progress dialog is dismissed only in onResponse. A failed request leaves it showing.
        MProgressDialog.showProgress(this, "信息获取中...");
        Observable.create(new ObservableOnSubscribe<OrderVO>() {
            @Override
            public void subscribe(ObservableEmitter<OrderVO> emitter) throws Exception {
                HashMap<String, String> params = new HashMap<>();
                params.put("orderid", getIntent().getStringExtra(ORDER_ID));
                String json = HttpPresenter.getInstance().post("apiOrder/queryById", params);
                Type type = new TypeToken<Result<OrderVO>>() {
                }.getType();
                // Parsed through a TypeToken so Gson fills the generic Result<OrderVO> payload
                // instead of leaving data untyped.
                emitter.onNext(new Gson().<Result<OrderVO>>fromJson(json, type).getData());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(UnionOrderActivity.this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverOnce<OrderVO>() {
                    @Override
                    protected void onResponse(OrderVO orderVO) {
                        initVideo(orderVO);
                        initOther(orderVO);
                        // The cl_union block stays hidden until the order has loaded, so the
                        // buttons cannot be used before orderVO exists.
                        findViewById(R.id.cl_union).setVisibility(View.VISIBLE);
                        MProgressDialog.dismissProgress();
                    }
                });
    }

    /**
     * Binds header and actions for the loaded order. Listeners are replaced on each refresh, so
     * they always capture the latest orderVO.
     */
    private void initOther(final OrderVO orderVO) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_content = findViewById(R.id.tv_content);
        Glide.with(this)
                .load(orderVO.getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.head_default).placeholder(R.mipmap.head_default))
                .into(iv_head);
        final Button btn_accept = findViewById(R.id.btn_accept);
        final Button btn_accept_no = findViewById(R.id.btn_accept_no);
        final Button btn_upload_video = findViewById(R.id.btn_upload_video);
        final Button btn_cancel = findViewById(R.id.btn_cancel);
        final Button btn_finish = findViewById(R.id.btn_finish);

        // The signed-in user supplies the mobile and current position for the accept and decline
        // requests.
        UserVO userVO = UserModelDao.queryUserVO();

        tv_content.setText(orderVO.getLocation());
        tv_name.setText(orderVO.getNickname());

        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent();
                // ACTION_DIAL only opens the dialer prefilled with the order owner's mobile, so no
                // call permission is needed.
                Uri uri = Uri.parse("tel:" + orderVO.getMobile());
                phoneIntent.setAction(Intent.ACTION_DIAL);
                phoneIntent.setData(uri);
                startActivity(phoneIntent);
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("mobile", userVO.getMobile());
                        params.put("orderid", orderVO.getOrderid());
                        params.put("longitude", userVO.getLongitude());
                        params.put("latitude", userVO.getLatitude());
                        params.put("location", userVO.getLocation());
                        String json = HttpPresenter.getInstance().post("apiOrder/sendOrderReplyText", params);
                        emitter.onNext(new Gson().fromJson(json, Result.class));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result model) {
                                // A code of 0 is treated as success. Accepting hides both answer
                                // buttons but keeps the page open, while decline, cancel and
                                // finish close it.
                                if (model.getCode() == 0) {
                                    btn_accept.setVisibility(View.GONE);
                                    btn_accept_no.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        });
        btn_accept_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("orderid", orderVO.getOrderid());
                        params.put("mobile", userVO.getMobile());
                        String json = HttpPresenter.getInstance().post("apiOrder/unreplyOrder", params);
                        emitter.onNext(new Gson().fromJson(json, Result.class));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result model) {
                                if (model.getCode() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("orderid", orderVO.getOrderid());
                        // The cancel reason is always sent empty.
                        params.put("cancelreason", "");
                        String json = HttpPresenter.getInstance().post("apiOrder/cancelOrder", params);
                        emitter.onNext(new Gson().fromJson(json, Result.class));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result model) {
                                if (model.getCode() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new ObservableOnSubscribe<Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("orderid", orderVO.getOrderid());
                        String json = HttpPresenter.getInstance().post("apiOrder/finishOrder", params);
                        emitter.onNext(new Gson().fromJson(json, Result.class));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Result>() {
                            @Override
                            protected void onResponse(Result model) {
                                if (model.getCode() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });

        btn_upload_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChooseActivity.startUploadUnionVideo(UnionOrderActivity.this, orderVO.getOrderid());
            }
        });

        // getMobile on the user is dereferenced directly, so a user without a mobile throws here.
        // The branches below have no effect on the views yet.
        boolean isMine = userVO.getMobile().equals(orderVO.getMobile());
        if (isMine && "1".equals(orderVO.getStatus())) {
        } else if (isMine && "0".equals(orderVO.getStatus())) {
        } else if (!isMine && "0".equals(orderVO.getStatus())) {
        } else if ("1".equals(orderVO.getSelected())) {
        }
    }

    /**
     * The player gets the raw content value, while full-screen playback and the thumbnail use it
     * prefixed with the bucket URL.
     */
    private void initVideo(OrderVO orderVO) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        JZVideoPlayerStandard videoView = findViewById(R.id.video);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView.setUp(orderVO.getContent(), 1, "");
        videoView.setVisibility(View.VISIBLE);
        String videoUrl = "http://video-bucket.example/" + orderVO.getContent();

        Glide
                .with(this)
                .load("http://video-bucket.example/" + orderVO.getRecordtime())
                .apply(options)
                .into(videoView.thumbImageView);

        videoView.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoUrl is built by string concatenation, so it is never null and this check
                // always passes.
                if (videoUrl != null) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionOrderActivity.this, videoUrl);
                }
            }
        });

        videoView.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUrl != null) {
                    IntentUtils.startVideoFullScreenPlayingActivity(UnionOrderActivity.this, videoUrl);
                }
            }
        });
    }
}
