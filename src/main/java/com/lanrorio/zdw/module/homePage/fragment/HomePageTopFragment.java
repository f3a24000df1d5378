/*
 * Shows the header of a user's home page: avatar, name, fan and follow counts, credit icons, a
 * recorded video or a live preview, an introduction and a set of labels. The host must call
 * init(HomePageStartModel) after the view is bound. That call fires several independent network
 * requests, and each one writes its result straight into the bound views when it arrives. When the
 * page is the viewer's own, it also adds a shop child fragment and a button that picks, uploads
 * and shows a new video. Views, the nickname receiver and the live player are released together in
 * onDestroyView.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.activity.LiveFollowActivity;
import com.lanrorio.activity.LiveMyFocusActivity;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.LiveVideoPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.SaveBitmapUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.lanrorio.zdw.module.homePage.HomePagePresenter;
import com.lanrorio.zdw.module.homePage.model.HomePageModel;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.homePage.model.IntroduceResponse;
import com.lanrorio.zdw.module.homePage.ui.EditInfoButtonViewHolder;
import com.lanrorio.zdw.module.homePage.ui.LabelAdapter;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.lanrorio.zdw.ui.view.recyclerview.layoutmanager.FlowLayoutManager;
import com.lanrorio.zdw.utils.VideoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageTopFragment extends Fragment {
    @BindView(R.id.video)
    JZVideoPlayerStandard mVideo;
    @BindView(R.id.iv_no_video)
    ImageView mIvNoVideo;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.cl_fans)
    ConstraintLayout mClFans;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.cl_attention)
    ConstraintLayout mClAttention;
    @BindView(R.id.btn_edit_info)
    Button mBtnEditInfo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rv_credit_level)
    RecyclerView mRvCreditLevel;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.rv_label)
    RecyclerView mRvLabel;

    Unbinder unbinder;

    /**
     * Kept so that onDestroyView can unregister the same receiver instance. It is null before
     * onActivityCreated and after the view is destroyed.
     */
    private BroadcastReceiver nicknameReceiver;

    @BindView(R.id.fl_phone_shop_live)
    FrameLayout mFlPhoneShopLive;
    @BindView(R.id.txv)
    TXCloudVideoView mLiveVideoView;
    /**
     * The only live-stream player this fragment holds. It is created when room info arrives,
     * replaced on a later response, and stopped and cleared in onDestroyView.
     */
    private TXLivePlayer mLivePlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate is called with attachToRoot false, so the layout takes its parameters from the
        // container and the returned view is the inflated root, which the framework attaches.
        View rootView = inflater.inflate(R.layout.fragment_home_page_top, container, false);
        // Fills every @BindView field from rootView. All code below that touches views assumes
        // this has run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册nickName更改Broadcast

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.lanrorio.nickname");

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents with action "com.lanrorio.nickname" reach here. The new name is
                // read from the "nickname" extra and shown directly.
                String nickName = intent.getStringExtra("nickname");
                mTvName.setText(nickName);
            }
        };
        localBroadcastManager.registerReceiver(receiver, myIntentFilter);
        // The local variable is also captured by the ON_DESTROY observer below, so that path still
        // works after this field has been cleared.
        nicknameReceiver = receiver;

        // The receiver is unregistered in onDestroyView, before unbind sets mTvName to null, and
        // again on the fragment's ON_DESTROY.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                localBroadcastManager.unregisterReceiver(receiver);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field afterwards means a second onDestroyView on the same fragment skips
        // the unregister.
        if (nicknameReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(nicknameReceiver);
            nicknameReceiver = null;
        }
        // Stops any live preview started by the room-info callback in initVideo, so that it does
        // not keep playing into a view that is about to be unbound.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        // Runs last, because the steps above still hold bound views. Callbacks that fire later
        // therefore check a view field for null before using it.
        unbinder.unbind();
    }


    /**
     * Callers must use this only while the view is bound, because mTvName is null before
     * onCreateView and after onDestroyView.
     */
    public void setNameText(String nickName) {
        mTvName.setText(nickName);
    }

    /**
     * Set from the start model's live id in init. Until then it is null, and the attention click
     * does nothing.
     */
    String user_id;

    /**
     * Must run after onCreateView, because it reads and sets bound views right away. Name and
     * avatar are shown first from the start model; the other sections are then filled by the
     * helpers below, several of which load remotely and update the views later.
     */
    public void init(HomePageStartModel homePageStartModel) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        String headImg = homePageStartModel.getHeadImg();
        user_id = homePageStartModel.getLiveId();
        // Circle-crops the avatar, and shows the default head image both while it loads and when
        // loading fails.
        RequestOptions requestOptions = new RequestOptions().circleCrop().placeholder(R.drawable.head_default).error(R.drawable.head_default);
        Glide.with(this).load(headImg).apply(requestOptions).into(mIvHead);
        mTvName.setText(homePageStartModel.getNickName());

        UserInfoPresenter userInfoPresenter = UserInfoPresenter.getInstance();
        // Keeps the name in sync with profile changes pushed by the presenter. The null check
        // covers refreshes that arrive after onDestroyView but before the fragment itself is
        // destroyed.
        UserInfoPresenter.UserInfoListener userInfoListener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO userVO) {
                if (mTvName != null) {
                    mTvName.setText(userVO.getNickname());
                }
            }
        };
        userInfoPresenter.addListener(userInfoListener);
        // The listener is removed on the fragment's ON_DESTROY, not on view destruction, so
        // refresh can still run while views are unbound; the null check above handles that window.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                userInfoPresenter.removeListener(userInfoListener);
            }
        });

        // The comment here translates as "follows and fans". The response fills the counts and the
        // edit or follow button.
        initData(homePageStartModel);//关注粉丝
        init();
        initCredit(homePageStartModel);
        initVideo(homePageStartModel);
        initSetVideo(homePageStartModel);
        initIntroduce(homePageStartModel);
        initPhoneShopLive(homePageStartModel);
    }

    private void initPhoneShopLive(HomePageStartModel homePageStartModel) {
        // Only on the viewer's own page is a ShopLiveFragment added into fl_phone_shop_live. On
        // any other page the container is hidden and takes no space.
        if (homePageStartModel.isMe()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.fl_phone_shop_live, ShopLiveFragment.getInstance()).commit();
        } else {
            mFlPhoneShopLive.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two count areas. Both pass user_id as "extra_user_id" and differ only in the
     * activity they open.
     */
    private void init() {
        mClAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击的事件：跳转到查看我的关注列表页
                if (UserModelDao.query() == null) return;
                // The attention click opens nothing when no stored user model exists or when init
                // has not yet set user_id.
                if (user_id == null) return;
                Intent intent = new Intent(getContext(), LiveFollowActivity.class);
                intent.putExtra("extra_user_id", user_id);
                startActivity(intent);
            }
        });
        mClFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击的事件：跳转到查看我的关注列表页
                Intent intent = new Intent(getContext(), LiveMyFocusActivity.class);
                // Unlike the attention click, this one has no guard, so it starts the activity
                // even when user_id is still null.
                intent.putExtra("extra_user_id", user_id);
                getContext().startActivity(intent);
            }
        });
    }

    private void initData(final HomePageStartModel homePageStartModel) {
        HomePagePresenter.initData(homePageStartModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageModel>() {
                    @Override
                    protected void onResponse(HomePageModel homePageModel) {
                        // The response may arrive after the view is unbound. A null count view
                        // means that has happened, and nothing is updated.
                        if (mTvAttentionNum == null) return;
                        // Prefixing "" turns the int into a CharSequence. Passing the bare int
                        // would pick the setText(int) overload, which looks up a string resource
                        // id.
                        mTvAttentionNum.setText("" + homePageModel.getAttentionNum());
                        mTvFansNum.setText("" + homePageModel.getFansNum());
                        // The button is configured for the owner case or the visitor case, using
                        // whether the viewer already follows this user.
                        new EditInfoButtonViewHolder(mBtnEditInfo, homePageStartModel.isMe(), homePageModel.isAttention()).init(homePageStartModel.getLiveId());
                    }
                });
    }


    private void initCredit(HomePageStartModel homePageStartModel) {
        // Horizontal list of credit icons built from a fixed number of copies of one drawable.
        mRvCreditLevel.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<Integer, BaseViewHolder> creditAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_credit) {
            @Override
            protected void convert(BaseViewHolder helper, Integer drawableId) {
                helper.setImageResource(R.id.iv, drawableId);
            }
        };
        mRvCreditLevel.setAdapter(creditAdapter);

        // Role 1 selects the driver icon, and any other role keeps the repair-station icon. For
        // example, role 1 gives five driver icons and role 2 gives five repair-station icons.
        int role = homePageStartModel.getRole();
        int drawableId = R.mipmap.icon_credit_repair_station;
        if (role == 1) {//车主
            drawableId = R.mipmap.icon_credit_driver;
        }
        List<Integer> list = new ArrayList<>();
        // Always exactly five items, so the credit row does not depend on any level value.
        for (int i = 0; i < 5; i++) {
            list.add(drawableId);
        }
        creditAdapter.setNewData(list);
    }

    private void initVideo(HomePageStartModel homePageStartModel) {
        String videoUrl = homePageStartModel.getVideoUrl();
        // A URL that is empty or contains the text "null" anywhere counts as no video. The player
        // is then hidden with INVISIBLE, so it keeps its space, and the placeholder image is
        // shown.
        if (TextUtils.isEmpty(videoUrl) || videoUrl.contains("null")) {//没有视频
            mVideo.setVisibility(View.INVISIBLE);
            mIvNoVideo.setVisibility(View.VISIBLE);
        } else {
            refreshVideo(videoUrl, homePageStartModel.getVideoThumbnailUrl());
        }
        // Only the owner keeps the upload button that initSetVideo wires up.
        if (!homePageStartModel.isMe()) {
            mIvTakePhoto.setVisibility(View.GONE);
        }

        // Checks whether this user is live right now. The recorded video shown above is only
        // replaced when the response reports a live stream.
        CommonInterface.requestUser_home(homePageStartModel.getLiveId(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse sd) {
                // Nothing changes unless the status is 1, a video object is present and its
                // live_in flag is 1.
                if (actModel.getStatus() == 1) {
                    if (actModel.getVideo() == null) return;
                    if (actModel.getVideo().getLive_in() == 1) {
                        mLiveVideoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the live preview joins the room using the video object
                                // from the user-home response.
                                AppRuntimeWorker.joinRoom(actModel.getVideo(), getActivity());
                            }
                        });

                        // Fetches the room's stream address. The stream URL is read from the raw
                        // JSON at output_debug.data.play_url, not from the callback's typed model.
                        CommonInterface.requestRoomInfo(actModel.getVideo().getRoom_id(), 0, null, new AppRequestCallback<App_get_videoActModel>() {
                            @Override
                            protected void onSuccess(SDResponse sd) {
                                Log.i("", sd.getResult());
                                String play_url = new Gson().fromJson(sd.getResult(), LiveVideoPresenter.Response.class).getOutput_debug().getData().getPlay_url();
                                mIvNoVideo.setVisibility(View.GONE);
                                mVideo.setVisibility(View.GONE);
                                mIvTakePhoto.setVisibility(View.GONE);
                                // The live preview replaces both the recorded video and the upload
                                // button. The player is started muted with play type 1, and any
                                // earlier player is stopped before a new one is created.
                                if (mLivePlayer != null) {
                                    mLivePlayer.stopPlay(true);
                                }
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
     * Shows the recorded video player with a thumbnail. It is used both for the initial URL and
     * for a freshly uploaded local file.
     */
    private void refreshVideo(String videoUrl, String videoThumbnailUrl) {
        //有视频
        mVideo.setVisibility(View.VISIBLE);
        mIvNoVideo.setVisibility(View.GONE);

        // Clears any earlier progress and time before a new source is set, so an upload does not
        // show the old video's position.
        mVideo.resetProgressAndTime();//重置暂停视频状态
        //设置数据
        mVideo.setUp(videoUrl, 1, "");

        // Until the thumbnail loads, and if it fails, the player's thumb view shows R.mipmap.a,
        // center-cropped.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.a);
        options.error(R.mipmap.a);
        mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(this)
                .load(videoThumbnailUrl)
                .apply(options)
                .into(mVideo.thumbImageView);
    }

    //选择并上传视频
    private void initSetVideo(final HomePageStartModel homePageStartModel) {
        // Each tap on the upload button becomes one item in this stream. The item opens the
        // picker, waits for its result, uploads the chosen video on the io scheduler, and then
        // shows it on the main thread. An empty array from the upload step means that no video was
        // chosen or the server rejected the upload.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                // The click listener captures this subscription's emitter. When retry
                // resubscribes, this runs again and replaces the listener, so taps reach the new
                // emitter.
                mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MProgressDialog.showProgress(getContext(), "视频上传中");

                        // The progress dialog opens at tap time, before the picker. Every later
                        // path dismisses it, whether the video is shown, nothing is picked, the
                        // upload fails or an error occurs.
                        emitter.onNext(new Object());
                    }
                });
            }
        })
                .flatMap(new Function<Object, ObservableSource<ActivityResultFragment.Model>>() {
                    @Override
                    public ObservableSource<ActivityResultFragment.Model> apply(Object o) throws Exception {
                        // Starts the picker from a helper child fragment, whose publish subject
                        // later emits the activity result. That subject is what flatMap waits on.
                        ActivityResultFragment activityResultFragment = ActivityResultFragment.getInstance(getChildFragmentManager());
                        PictureSelector.create(activityResultFragment)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.picture_QQ_style)
                                .imageSpanCount(4)
                                .selectionMode(1)
                                .previewImage(true)
                                .isCamera(true)
                                .enableCrop(true)
                                .compress(true)
                                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .recordVideoSecond(10)
                                .showCropFrame(true)// 是否显示裁剪矩形边框
                                .showCropGrid(true)// 是否显示裁剪矩形网格
                                .cropCompressQuality(90)// 裁剪压缩质量
                                .videoMaxSecond(60)//显示多少秒以内的视频
                                .videoMinSecond(5)//显示多少秒以上的视频
                                .recordVideoSecond(60)//视频秒数录制
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(0);//结果回调onActivityResult code
                        // The flatMap output is whatever the helper's subject emits. Nothing moves
                        // downstream until the picker returns a result.
                        return activityResultFragment.getPublishSubject();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<ActivityResultFragment.Model, String[]>() {
                    @Override
                    public String[] apply(ActivityResultFragment.Model model) throws Exception {
                        // The picker is set to single selection, so only the first entry is used.
                        // An empty or missing result gives an empty array, which onNext ignores.
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(model.getIntent());
                        if (localMedias == null || localMedias.size() == 0) {
                            MProgressDialog.dismissProgress();
                            return new String[0];
                        }

                        String videoPath = localMedias.get(0).getPath();
                        File videoFile = new File(videoPath);
                        // Creates a thumbnail from the video file and saves it through
                        // SaveBitmapUtil. The returned path is both uploaded and shown locally on
                        // success.
                        Bitmap bitmap1 = VideoUtils.createVideoThumbnail(videoPath);
                        String videoThumbnailPath = SaveBitmapUtil.saveBitmap(getContext(), bitmap1);
                        File videoThumbnailFile = new File(videoThumbnailPath);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("mobile", homePageStartModel.getPhone());

                        HashMap<String, File> fileMap = new HashMap<>();
                        fileMap.put("file", videoFile);
                        fileMap.put("thumbnail", videoThumbnailFile);
                        // Blocking multipart upload, which is why this map runs on the io
                        // scheduler. It sends the phone number as "mobile" along with the video
                        // and thumbnail files.
                        String result = HttpPresenter.getInstance().uploadFile("apiUsers/updateVideourlByMobile", params, fileMap);

                        // A result code of 0 means success. Any other code dismisses the dialog
                        // and yields an empty array, so the old video stays on screen.
                        int code = new Gson().fromJson(result, Result.class).getCode();
                        if (code != 0) {//上传失败
                            MProgressDialog.dismissProgress();
                            return new String[0];
                        }
                        // Element 0 is the local video path and element 1 is the thumbnail path,
                        // in the order onNext reads them.
                        String[] strings = new String[2];
                        strings[0] = videoPath;
                        strings[1] = videoThumbnailPath;
                        return strings;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MProgressDialog.dismissProgress();
                    }
                })
                .retry(new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        // An error resubscribes the whole chain as long as the upload button is
                        // still bound. After unbind the field is null, so the error goes on to
                        // onError and the chain ends.
                        return mIvTakePhoto != null;
                    }
                })
                .subscribe(new Observer<String[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String[] strings) {
                        // An empty array means no video was chosen or the upload failed. The
                        // dialog was already dismissed upstream in both cases.
                        if (strings.length == 0) return;
                        String videoPath = strings[0];
                        String videoThumbnailPath = strings[1];
                        refreshVideo(videoPath, videoThumbnailPath);
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors dismiss the dialog upstream and the chain resubscribes, so later
                        // taps still trigger an upload.
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Fetches the profile by phone number, then fills the introduction text and the label list.
     */
    private void initIntroduce(HomePageStartModel homePageStartModel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", homePageStartModel.getPhone());
        HttpPresenter.getInstance().postObservable("/apiUsers/queryById", params)
                .map(new Function<String, IntroduceResponse>() {
                    @Override
                    public IntroduceResponse apply(String s) throws Exception {
                        // The raw response string is parsed into IntroduceResponse. Its data bean
                        // supplies every label decision below.
                        return new Gson().fromJson(s, IntroduceResponse.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<IntroduceResponse>() {
                    @Override
                    public void accept(IntroduceResponse introduceResponse) throws Exception {
                        IntroduceResponse.DataBean dataBean = introduceResponse.getData();
                        mTvIntroduce.setText(dataBean.getIntroduction());

                        // FlowLayoutManager is used so the labels wrap onto new lines. Items are
                        // added in a fixed order: plate number, role, vehicle model, driving
                        // licence, business licence.
                        mRvLabel.setLayoutManager(new FlowLayoutManager());
                        List<String> list = new ArrayList<>();
                        String carNum = dataBean.getCarnum();
                        if (!TextUtils.isEmpty(carNum)) {
                            list.add(carNum);
                        }
                        // Type "0" adds the driver label and type "1" the repair label. Any other
                        // type adds no role label but still gets the business-licence label below.
                        if ("0".equals(dataBean.getType())) {//车主
                            list.add("司机");
                        } else if ("1".equals(dataBean.getType())) {
                            list.add("维修");
                        }
                        // Brand and mode must both be present to show "brand + mode". If either is
                        // missing, only type "0" gets the "not verified" label.
                        if (!TextUtils.isEmpty(dataBean.getBrand()) && !TextUtils.isEmpty(dataBean.getMode())) {
                            list.add(dataBean.getBrand() + dataBean.getMode());
                        } else {
                            if ("0".equals(dataBean.getType())) {//车主
                                list.add("车型未认证");
                            }
                        }
                        // Both licence sides must be present for the verified label. If either is
                        // missing, only type "0" gets the "not verified" label.
                        if (!TextUtils.isEmpty(dataBean.getCarlicensea()) && !TextUtils.isEmpty(dataBean.getCarlicenseb())) {
                            list.add("行驶证认证");
                        } else {
                            if ("0".equals(dataBean.getType())) {//车主
                                list.add("行驶证未认证");
                            }
                        }

                        // This rule is the reverse of the two above: a missing business licence is
                        // labelled for every type except "0". For example, type "1" with no plate,
                        // brand and mode set, no licence images and no business licence gives the
                        // labels 维修, brand+mode and 执照未认证.
                        if (!TextUtils.isEmpty(dataBean.getLicense())) {
                            list.add("执照认证");
                        } else {
                            if (!"0".equals(dataBean.getType())) {
                                list.add("执照未认证");
                            }
                        }
                        mRvLabel.setAdapter(new LabelAdapter(list));

                    }
                })
                .subscribe(new DefaultObserverOnce());
    }
}
