/*
 * Shows the top part of a user's home page: avatar, name, attention and fan counts, order and
 * income figures, a profile video or live stream, a row of credit icons, and, for the page owner,
 * a way to upload a new profile video. After onCreateView has bound the views, the host must call
 * init(startModel); it fills the header and then runs the data loads, video setup, click handlers,
 * upload pipeline and credit row in that order. Network answers arrive later and check a bound
 * view for null first, because onDestroy unbinds every view. Registrations made during setup are
 * undone by lifecycle observers on ON_DESTROY.
 */
package com.lanrorio.zdw.module.homePage.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.activity.LiveFollowActivity;
import com.lanrorio.activity.LiveMainMeActivity;
import com.lanrorio.activity.LiveMyFocusActivity;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.LiveVideoPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SaveBitmapUtil;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.homePage.HomePagePresenter;
import com.lanrorio.zdw.module.homePage.model.HomePageModel;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.homePage.ui.EditInfoButtonViewHolder;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.lanrorio.zdw.utils.VideoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairHomePageTopFragment extends Fragment {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.cl_fans)
    ConstraintLayout mClFans;
    @BindView(R.id.cl_attention)
    ConstraintLayout mClAttention;
    @BindView(R.id.btn_edit_info)
    Button mBtnEditInfo;
    @BindView(R.id.video)
    JZVideoPlayerStandard mVideo;
    @BindView(R.id.orderCount)
    TextView orderCount;
    @BindView(R.id.getDriverCount)
    TextView getDriverCount;
    @BindView(R.id.getCountByDriver)
    TextView getCountByDriver;
    @BindView(R.id.grabOrderCount)
    TextView grabOrderCount;
    @BindView(R.id.totalIncome)
    TextView totalIncome;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_cut_down)
    ImageView iv_cut_down;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rl_cut_up)
    RelativeLayout rl_cut_up;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.rv_credit_level)
    RecyclerView mRvCreditLevel;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_live_center)
    ImageView iv_live_center;
    @BindView(R.id.iv_shop_center)
    ImageView iv_shop_center;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_no_video)
    ImageView mIvNoVideo;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_fans_num_top)
    TextView tv_fans_num_top;


    /**
     * Kept so that onDestroy can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Surface the live stream is drawn on; it only gets a click handler when the user is found to
     * be live.
     */
    @BindView(R.id.txv)
    TXCloudVideoView mLiveVideoView;

    /**
     * Created only after room info arrives, so it stays null on pages with no live stream;
     * onResume, onPause and onDestroy each test it before use.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Set from startModel.getLiveId() in init and passed to the attention and fan lists; it is
     * null until init runs.
     */
    String user_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout root is returned from inflate. inflate() is called with a parent
        // and attachToRoot false, so the layout is not added to the container here and the
        // fragment manager attaches it.
        View inflate = inflater.inflate(R.layout.fragment_repair_home_page_top, container, false);
        // Every @BindView field is null until this bind call, so no view access may happen before
        // onCreateView returns.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //此处使用 本地广播 接受不到其他应用的消息
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Only intents with this single action reach the receiver; one without a "nickname" extra
        // sets the name text to null.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.nickname");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String nickName = intent.getStringExtra("nickname");
                mTvName.setText(nickName);
            }
        };
        // The receiver and manager are local variables captured by the observer below, which
        // unregisters this exact receiver instance on ON_DESTROY.
        localBroadcastManager.registerReceiver(broadcastReceiver,intentFilter);

        //生命周期管理,管理广播的注销
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy(){
                localBroadcastManager.unregisterReceiver(broadcastReceiver);
            }
        });
    }

    /**
     * Entry point the host calls with the page's start data, after the views are bound. For a page
     * that is not the viewer's own, the owner-only controls are hidden and the labels are changed
     * before anything is loaded.
     */
    public void init(HomePageStartModel startModel) {
        String url = startModel.getHeadImg();
        user_id=startModel.getLiveId();
        // Only this branch changes these views, so on the viewer's own page they stay as the
        // layout defines them.
        if (!startModel.isMe()){
            iv_cut_down.setVisibility(View.GONE);
            tv_fans_num_top.setText("他的粉丝数：");
            tv_type.setText("位");
            iv_setting.setVisibility(View.GONE);
            iv_live_center.setVisibility(View.GONE);
            iv_shop_center.setVisibility(View.GONE);

        }
        // While the image loads, the default head image is shown, and it is also shown when
        // loading fails, for example with a null URL; circleCrop makes the result round.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(com.lanrorio.R.mipmap.head_default)
                .error(R.mipmap.head_default);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(mIvHead);
        mTvName.setText(startModel.getNickName());
        // Each refresh from the shared presenter overwrites the name with the UserVO's nickname.
        // Removing the listener on ON_DESTROY stops the presenter from calling into views that are
        // already unbound.
        UserInfoPresenter userInfoPresenter = UserInfoPresenter.getInstance();
        UserInfoPresenter.UserInfoListener userInfoListener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO userVO) {
                mTvName.setText(userVO.getNickname());
            }
        };
        userInfoPresenter.addListener(userInfoListener);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                userInfoPresenter.removeListener(userInfoListener);
            }
        });

        // The steps are independent. initSetVideo installs the take-photo click handler at once,
        // because subscribing runs Observable.create's body right away.
        initData(startModel);

        initVideo(startModel);

        init();

        initSetVideo(startModel);

        initCredit(startModel);

    }

    private void initVideo(HomePageStartModel startModel) {//初始化视频
        String videoUrl = startModel.getVideoUrl();
        // The check uses contains, so a URL with "null" anywhere in it counts as no video, as does
        // an empty or null URL, and the placeholder image is shown instead.
        if (TextUtils.isEmpty(videoUrl)||videoUrl.contains("null")){
            mVideo.setVisibility(View.INVISIBLE);
            mIvNoVideo.setVisibility(View.VISIBLE);
        }else {
            refreshVideo(videoUrl,startModel.getVideoThumbnailUrl());
        }

        // Only the owner keeps the upload button; initSetVideo still wires it for other users, but
        // it stays hidden.
        if (!startModel.isMe()) {
            mIvTakePhoto.setVisibility(View.GONE);
        }

        // Asked for every page, whether or not there is a recorded video; when the user is live,
        // the stream replaces the recorded video below.
        CommonInterface.requestUser_home( startModel.getLiveId(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // An answer that comes after onDestroy finds the views unbound and is dropped.
                if (mLiveVideoView == null) {
                    return;
                }
                // Nothing changes unless the status is 1 and a video object is present.
                if (actModel.getStatus() == 1) {
                    if (actModel.getVideo() == null){
                        return;
                    }
                    // Only when live_in equals 1 does the view become clickable and the room info
                    // get requested.
                    if (actModel.getVideo().getLive_in() == 1) {

                        // A tap passes the video object and host activity to
                        // AppRuntimeWorker.joinRoom.
                        mLiveVideoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppRuntimeWorker.joinRoom(actModel.getVideo(),getActivity());
                            }
                        });

                        CommonInterface.requestRoomInfo(actModel.getVideo().getRoom_id(), 0, null, new AppRequestCallback<App_get_videoActModel>() {

                            @Override
                            protected void onSuccess(SDResponse resp) {
                                Log.i("", resp.getResult());
                                // No player is started for a page that is already gone.
                                if (mIvNoVideo == null) {
                                    return;
                                }
                                // The raw result is parsed again as LiveVideoPresenter.Response,
                                // and the stream address is read from output_debug.data.play_url.
                                Gson gson = new Gson();
                                LiveVideoPresenter.Response response = gson.fromJson(resp.getResult(), LiveVideoPresenter.Response.class);
                                String  play_url = response.getOutput_debug().getData().getPlay_url();
                                // The recorded video, the placeholder and the upload button are
                                // hidden, so only the live view is left on screen.
                                mIvNoVideo.setVisibility(View.GONE);
                                mVideo.setVisibility(View.GONE);
                                mIvTakePhoto.setVisibility(View.GONE);
                                // Bound to mLiveVideoView and started muted. From here on,
                                // onPause, onResume and onDestroy drive this player.
                                mLivePlayer = new TXLivePlayer(getActivity());
                                mLivePlayer.setPlayerView(mLiveVideoView);
                                mLivePlayer.startPlay(play_url, 1);
                                mLivePlayer.setMute(true);
                            }

                            @Override
                            protected void onError(SDResponse resp) {
                                super.onError(resp);
                            }

                            @Override
                            public String getCancelTag() {
                                return "";
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Wires the header buttons and the counters; it needs bound views and uses user_id, so it runs
     * after user_id is set in init.
     */
    private void init() {


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });

        iv_shop_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On each tap the viewer's mobile number is read again and sent with a page label
                // as a click event before the shop page opens.
                String mobile= UserModelDao.queryUserVO().getMobile();
                Map<String, String> cMap = new HashMap<>();
                cMap.put("usermobile", mobile);
                cMap.put("pagename", "维修主页商城中心");
                NetUtils.sendButtonClick(cMap);

                ShopWebActivity.start(getActivity(), "http://www.shop-server.example/shopxxb2b2c/member/index");
            }
        });

        iv_live_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile= UserModelDao.queryUserVO().getMobile();
                Map<String, String> cMap = new HashMap<>();
                cMap.put("usermobile", mobile);
                cMap.put("pagename", "维修主页直播中心");
                NetUtils.sendButtonClick(cMap);

                Intent intent = new Intent(getActivity(), LiveMainMeActivity.class);
                startActivity(intent);
            }
        });

        // Toggles the expanded top panel. When the panel is hidden it is shown, and the head and
        // edit button become INVISIBLE, which keeps their space in the layout; otherwise
        // collapsing is handed to rl_cut_up through performClick, so that logic lives in one
        // place.
        iv_cut_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile= UserModelDao.queryUserVO().getMobile();
                Map<String, String> cMap = new HashMap<>();
                cMap.put("usermobile", mobile);
                cMap.put("pagename", "维修主页下拉");
                NetUtils.sendButtonClick(cMap);

                if (ll_top.getVisibility() == View.GONE){
                    ll_top.setVisibility(View.VISIBLE);
                    mIvHead.setVisibility(View.INVISIBLE);
                    mBtnEditInfo.setVisibility(View.INVISIBLE);
                }else {
                    rl_cut_up.performClick();
                }
            }
        });

        // Collapse hides the panel and shows the head and edit button again, undoing the expand
        // branch above.
        rl_cut_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_top.setVisibility(View.GONE);
                mBtnEditInfo.setVisibility(View.VISIBLE);
                mIvHead.setVisibility(View.VISIBLE);

            }
        });

        // Opens the attention list for user_id, but does nothing when no user is logged in or init
        // has not set user_id yet.
        mClAttention.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                //启动关注
                if(UserModelDao.query()==null){
                    return;
                }
                if(user_id==null){
                    return;
                }
                Intent intent=new Intent(getContext(), LiveFollowActivity.class);
                intent.putExtra("extra_user_id",user_id);
                startActivity(intent);
            }
        });

        mClFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动粉丝
                Intent intent=new Intent(getContext(), LiveMyFocusActivity.class);
                // Unlike the attention handler, this one passes user_id to the fan list without
                // checking login or null.
                intent.putExtra("extra_user_id",user_id);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Starts two independent requests, each delivered on the main thread. Each one checks a bound
     * view before touching the UI, because it may arrive after onDestroy.
     */
    private void initData(HomePageStartModel startModel) {
        HomePagePresenter.initData(startModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageModel>() {
                    @Override
                    protected void onResponse(HomePageModel model) {
                        if (mTvAttentionNum == null) {
                            return;
                        }
                        // Appending "" makes a String, so setText takes a CharSequence; an int
                        // passed on its own would be read as a resource id.
                        mTvAttentionNum.setText(model.getAttentionNum() + "");
                        mTvFansNum.setText(model.getFansNum() + "");
                        // The two answers write orderCount under opposite isMe conditions. On
                        // another user's page it shows the fan count, and on the owner's page it
                        // shows the order count from the second request, so arrival order never
                        // matters.
                        if (!startModel.isMe()) {
                            orderCount.setText(model.getFansNum()+"");
                        }
                        // The edit button's role is chosen from whether this is the viewer's own
                        // page and whether the viewer already follows this user.
                        EditInfoButtonViewHolder holder = new EditInfoButtonViewHolder(mBtnEditInfo, startModel.isMe(), model.isAttention());
                        holder.init(startModel.getLiveId());
                    }
                });
        // The repair figures are asked for by the page owner's phone number.
        HashMap<String, String> params = new HashMap<>();
        params.put("repairPhone", startModel.getPhone());
        HttpPresenter.getInstance()
                .postObservable("apiOrder/queryInfoForRepairHome", params)
                .map(new Function<String, RepairHomeVO>() {

                    @Override
                    public RepairHomeVO apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // Result<RepairHomeVO> at runtime, so Gson builds the data field as a
                        // RepairHomeVO rather than a map.
                        Type type = new TypeToken<Result<RepairHomeVO>>() {
                        }.getType();
                        Gson gson = new Gson();
                        Result<RepairHomeVO> result = gson.fromJson(s, type);
                        // Under RxJava 2 a null returned from map is signalled as an error rather
                        // than a value, so onResponse is not called when the answer has no data.
                        RepairHomeVO data = result.getData();
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(RepairHomeVO model) {
                        if (orderCount == null) {
                            return;
                        }
                        if (startModel.isMe()) {
                            orderCount.setText(model.getOrderCount());
                        }
                        // Each count gets its unit appended through string concatenation; for
                        // example, a grab count of 3 shows as "3单".
                        getDriverCount.setText(model.getGetDriverCount() + "个");
                        getCountByDriver.setText(model.getGetCountByDriver() + "个");
                        grabOrderCount.setText(model.getGrabOrderCount() + "单");
                        totalIncome.setText(model.getTotalIncome() + "元");
                    }
                });
    }

    /**
     * Puts a URL or local file path into the video player and loads its thumbnail, falling back to
     * the same default image on load or error. Used both for the page's stored video and for a
     * freshly uploaded local file.
     */
    private void refreshVideo(String videoUrl, String videoThumbnailUrl) {
        mVideo.setVisibility(View.VISIBLE);
        mIvNoVideo.setVisibility(View.GONE);
        // Resetting clears progress and time left from any video that was set up before.
        mVideo.resetProgressAndTime();
        mVideo.setUp(videoUrl, 1, "");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.a);
        options.error(R.mipmap.a);
        // CENTER_CROP fills the thumbnail area, trimming edges rather than leaving bars.
        mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(videoThumbnailUrl)
                .apply(options)
                .into(mVideo.thumbImageView);
    }

    /**
     * Fills a horizontal list with five identical credit icons. For example, role 1 gives five
     * driver icons, and any other value, including 0, gives five repair-station icons.
     */
    private void initCredit(HomePageStartModel startModel) {
        mRvCreditLevel.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Items are drawable resource ids, and each one is set on the row's R.id.iv image.
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_credit) {

            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv, item);
            }
        };
        mRvCreditLevel.setAdapter(adapter);

        List<Integer> list = new ArrayList<>();
        int role = startModel.getRole();//1司机
        int icon = R.mipmap.icon_credit_repair_station;
        if (role == 1) {
            icon = R.mipmap.icon_credit_driver;
        }
        for (int i = 0; i < 5; i++) {
            list.add(icon);
        }

        // Replaces whatever the adapter held, so calling this again does not add a second set of
        // five.
        adapter.setNewData(list);
    }

    /**
     * Turns taps on the take-photo button into video uploads: tap, pick a video, make and save a
     * thumbnail, upload both, then show the result. The stream never completes; each tap emits one
     * item, and each item opens the picker once.
     */
    private void initSetVideo(HomePageStartModel startModel) {
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // The click listener is installed when the chain subscribes and is replaced every
                // time retry subscribes again.
                mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog opens before the picker, so every later path
                        // dismisses it: empty pick, rejected upload, error and success.
                        MProgressDialog.showProgress(getContext(), "视频上传中");
                        emitter.onNext(new Object());//点击设置视频
                    }
                });
            }
        })
                .flatMap(new Function<Object, ObservableSource<ActivityResultFragment.Model>>() {
                    @Override
                    public ObservableSource<ActivityResultFragment.Model> apply(Object o) throws Exception {
                        // The child fragment receives the picker's activity result; forResult(0)
                        // opens the picker, and its publish subject emits the returned Model,
                        // which flatMap merges into the chain.
                        ActivityResultFragment fragment = ActivityResultFragment.getInstance(getChildFragmentManager());
                        PictureSelector.create(fragment)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.picture_QQ_style)// 主题样式
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .enableCrop(true)
                                .compress(true)
                                .sizeMultiplier(0.5f)

                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .recordVideoSecond(10)
                                .showCropFrame(true)// 是否显示裁剪框
                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .cropCompressQuality(90)// 裁剪压缩质量
                                .videoMaxSecond(60)
                                .videoMinSecond(5)
                                .recordVideoSecond(60)
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(0);
                        return fragment.getPublishSubject();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<ActivityResultFragment.Model, String[]>() {

                    // Runs on the io scheduler because it makes a thumbnail, writes it to a file
                    // and uploads synchronously, none of which may run on the main thread.
                    @Override
                    public String[] apply(ActivityResultFragment.Model model) throws Exception {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(model.getIntent());
                        // A cancelled pick gives a null or empty list; an empty array is returned
                        // so onNext can ignore it.
                        if (selectList == null || selectList.size() == 0) {
                            MProgressDialog.dismissProgress();
                            return new String[0];
                        }
                        // Single selection mode is set, so only the first item is used.
                        LocalMedia localMedia = selectList.get(0);
                        String path = localMedia.getPath();
                        File video = new File(path);
                        // The video's thumbnail bitmap is saved to a file, and that file is
                        // uploaded as "thumbnail" next to the video as "file", with the owner's
                        // mobile number as a parameter.
                        Bitmap bitmap = VideoUtils.createVideoThumbnail(path);
                        String savePath = SaveBitmapUtil.saveBitmap(getContext(), bitmap);
                        File file = new File(savePath);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("mobile", startModel.getPhone());
                        HashMap<String, File> files = new HashMap<>();
                        files.put("file", video);
                        files.put("thumbnail", file);
                        // uploadFile blocks until the server answers and returns the response body
                        // as a string.
                        String s = HttpPresenter.getInstance().uploadFile("apiUsers/updateVideourlByMobile", params, files);
                        Gson gson = new Gson();
                        Result result = gson.fromJson(s, Result.class);
                        // Any code other than 0 counts as a rejected upload and ends like a
                        // cancelled pick.
                        if (result.getCode() != 0) {
                            MProgressDialog.dismissProgress();
                            return new String[0];
                        }

                        // Local paths, not server URLs, are returned; the page then shows the
                        // local file and its saved thumbnail.
                        return new String[]{path, savePath};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // Dismisses the dialog before retry decides whether to subscribe again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MProgressDialog.dismissProgress();
                    }
                })
                .retry(new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        // While the views are bound, any error resubscribes the whole chain, which
                        // installs a fresh click listener so the button still works after a failed
                        // upload. After unbind the error reaches onError instead.
                        return mIvTakePhoto != null;
                    }
                })
                .subscribe(new Observer<String[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String[] value) {

                        // An empty result covers both a cancelled pick and a rejected upload. In
                        // both cases the progress dialog was already dismissed in map.
                        if (value.length == 0) {
                            // The first element is the video path and the second is the thumbnail
                            // path, as built in map.
                            return;
                        }
                        String videoUrl = value[0];
                        String videoThumbnailUrl = value[1];
                        // The upload can finish after onDestroy, and then the player is no longer
                        // bound.
                        if (mVideo != null) {
                            refreshVideo(videoUrl,videoThumbnailUrl);
                        }
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resumes only a live stream that was already started; a recorded video is not restarted here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer!=null){
            mLivePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All recorded video players are released when the page leaves the foreground, and a live
        // stream is only paused, so onResume can carry it on.
        JZVideoPlayer.releaseAllVideos();
        if (mLivePlayer!=null){
            mLivePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound here; callbacks that arrive after onDestroy find them null and return.
        unbinder.unbind();
        // A live stream is stopped only if room info had arrived and created the player.
        if (mLivePlayer!=null){
            mLivePlayer.stopPlay(true);
        }
    }
}
