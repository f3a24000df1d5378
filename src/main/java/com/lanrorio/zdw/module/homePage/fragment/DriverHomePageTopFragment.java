/*
 * Builds the top half of a driver's home page: profile header, follow and fan counts, five credit
 * icons, an intro video or a muted live stream, and a video upload flow. The host calls
 * init(HomePageStartModel) after the view exists, and init then runs the data, video, click,
 * upload and credit setup in turn. The model's isMe flag decides which controls are shown, and
 * user_id is shared with the follow and fan screens. A local broadcast and the UserInfoPresenter
 * both update the shown nickname. Lifecycle observers and the pause, resume and destroy callbacks
 * stop the players and drop the listeners.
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
import java.util.Map;

/**
 * All views are bound in onCreateView, so init and any method that touches a view must run after
 * the view has been created.
 */
public class DriverHomePageTopFragment extends Fragment {
    /**
     * Toggles the expanded ll_top panel. It is hidden in init when the page belongs to someone
     * else.
     */
    @BindView(R.id.iv_cut_down)
    ImageView iv_cut_down;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_shop_center)
    ImageView iv_shop_center;
    @BindView(R.id.iv_live_center)
    ImageView iv_live_center;
    /**
     * Expanded panel. While it is visible, the avatar and edit button are made INVISIBLE rather
     * than GONE, so the layout does not shift.
     */
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    /**
     * 用户头像
     */
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * 用户名称
     */
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * 关注
     */
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    /**
     * 关注数
     */
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    /**
     * 粉丝
     */
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    /**
     * 粉丝数
     */
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    /**
     * 编辑资料
     */
    @BindView(R.id.btn_edit_info)
    Button mBtnEditInfo;
    /**
     * 视频
     */
    @BindView(R.id.video)
    JZVideoPlayerStandard mVideo;
    /**
     * Upload trigger, hidden for other users' pages. The upload chain's retry also checks it for
     * null to tell whether the view is still bound.
     */
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_fans_num_top)
    TextView tv_fans_num_top;
    @BindView(R.id.rl_cut_up)
    RelativeLayout rl_cut_up;

    /**
     * Horizontal list of five identical credit icons, filled by initCredit.
     */
    @BindView(R.id.rv_credit_level)
    RecyclerView mRvCreditLevel;

    @BindView(R.id.cl_attention)
    ConstraintLayout mClAttention;
    @BindView(R.id.cl_fans)
    ConstraintLayout mClFans;


    /**
     * Placeholder shown instead of mVideo when the start model has no usable video URL.
     */
    @BindView(R.id.iv_no_video)
    ImageView mIvNoVideo;
    /**
     * Surface for the live stream. It only gets a click handler and a player when the user is
     * currently live.
     */
    @BindView(R.id.txv)
    TXCloudVideoView mLiveVideoView;

    /**
     * orderCount and the following statistic views are bound here; of them, only orderCount is
     * written in this class, in initData.
     */
    @BindView(R.id.orderCount)
    TextView orderCount;
    @BindView(R.id.totalIncome)
    TextView totalIncome;
    @BindView(R.id.grabOrderCount)
    TextView grabOrderCount;
    @BindView(R.id.getDriverCount)
    TextView getDriverCount;
    @BindView(R.id.getCountByDriver)
    TextView getCountByDriver;

    /**
     * Released in onDestroy. After unbind, ButterKnife sets the bound view fields back to null.
     */
    Unbinder unbinder;

    /**
     * Created only once the room info request succeeds, so every lifecycle method checks it for
     * null first.
     */
    private TXLivePlayer mLivePlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container for layout params only. The fragment manager attaches the
        // returned view, and ButterKnife binds against this fragment's own tree.
        View view = inflater.inflate(R.layout.fragment_driver_home_page_top, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The receiver is registered here and not in init, so nickname broadcasts arrive even
        // before init has run.
        super.onActivityCreated(savedInstanceState);

        //创建广播接收器
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        final android.content.IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action replaces the shown name with its "nickname" extra.
        intentFilter.addAction("com.lanrorio.nickname");
        final BroadcastReceiver myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String nickname = intent.getStringExtra("nickname");
                mTvName.setText(nickname);
            }
        };
        broadcastManager.registerReceiver(myReceiver, intentFilter);

        // Unregistering on the fragment's ON_DESTROY pairs with this registration and keeps the
        // receiver from outliving the fragment.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                broadcastManager.unregisterReceiver(myReceiver);
            }
        });
    }

    /**
     * Id of the profile owner, taken from the start model's live id. It stays null until init
     * runs, and the follow click checks for that.
     */
    String user_id;

    /**
     * Entry point called by the host once the view exists. It adjusts the controls for a visitor's
     * view, loads the header, and then starts each section.
     */
    public void init(HomePageStartModel model) {
        String headImgUri = model.getHeadImg();
        this.user_id = model.getLiveId();
        // Visitors to another user's page lose the collapse, settings, live centre and shop
        // buttons, and the fan caption and unit text are changed to match.
        if (!model.isMe()) {
            iv_cut_down.setVisibility(View.GONE);
            tv_fans_num_top.setText("他的粉丝数：");
            tv_type.setText("位");
            iv_setting.setVisibility(View.GONE);
            iv_live_center.setVisibility(View.GONE);
            iv_shop_center.setVisibility(View.GONE);
        }

        // Circular avatar. A null or failed URL falls back to the default head image through both
        // placeholder and error.
        RequestOptions requestOptions = new RequestOptions()
            .circleCrop()
            .placeholder(R.mipmap.head_default)
            .error(R.mipmap.head_default);
        Glide.with(this)
            .load(headImgUri)
            .apply(requestOptions)
            .into(mIvHead);

        mTvName.setText(model.getNickName());

        // The presenter is a shared singleton. Each call to init registers one listener on it plus
        // one matching observer that removes it on ON_DESTROY.
        UserInfoPresenter userInfoPresenter = UserInfoPresenter.getInstance();
        UserInfoPresenter.UserInfoListener listener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO userVO) {
                mTvName.setText(userVO.getNickname());
            }
        };
        userInfoPresenter.addListener(listener);

        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                userInfoPresenter.removeListener(listener);
            }
        });

        // initData and initVideo start asynchronous requests, while init, initSetVideo and
        // initCredit only wire views, so the header is usable before any response arrives.
        initData(model);
        initVideo(model);
        init();
        initSetVideo(model);
        initCredit(model);
    }

    /**
     * Shows the stored intro video or the no-video placeholder. It then asks the server whether
     * the user is live, and if so replaces both with a muted live stream.
     */
    private void initVideo(HomePageStartModel model) {
        String videoPath = model.getVideoUrl();
        String thumbnailPath = model.getVideoThumbnailUrl();
        if (TextUtils.isEmpty(videoPath) || videoPath.contains("null")) {
            mVideo.setVisibility(View.INVISIBLE);
            mIvNoVideo.setVisibility(View.VISIBLE);
        } else {
            refreshVideo(videoPath, thumbnailPath);
        }

        if (!model.isMe()) {
            mIvTakePhoto.setVisibility(View.GONE);
        }

        // Runs for every profile, mine or not. The callback reads actModel, which is not declared
        // in this class and is referenced as a member inherited from AppRequestCallback.
        CommonInterface.requestUser_home(model.getLiveId(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Nothing changes unless the status is 1 and a video object exists. The intro
                // video or placeholder set above stays in place.
                if (actModel.getStatus() == 1) {
                    if (actModel.getVideo() == null)
                        return;
                    else {
                        // A live_in value of 1 makes the live surface open the room on tap, then
                        // fetches the room info to get a play URL.
                        if (actModel.getVideo().getLive_in() == 1) {
                            mLiveVideoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppRuntimeWorker.joinRoom(actModel.getVideo(), getActivity());
                                }
                            });
                            int room_id = actModel.getVideo().getRoom_id();

                            CommonInterface.requestRoomInfo(room_id, 0, null, new AppRequestCallback<App_get_videoActModel>() {
                                @Override
                                protected void onSuccess(SDResponse resp) {
                                    Log.i("", resp.getResult());
                                    Gson gson = new Gson();
                                    // The raw result string is parsed again with Gson into
                                    // LiveVideoPresenter.Response, and the play URL is read from
                                    // its output_debug data.
                                    LiveVideoPresenter.Response response = gson.fromJson(resp.getResult(), LiveVideoPresenter.Response.class);
                                    String url = response.getOutput_debug().getData().getPlay_url();
                                    mIvNoVideo.setVisibility(View.GONE);
                                    mVideo.setVisibility(View.GONE);
                                    mIvTakePhoto.setVisibility(View.GONE);
                                    // The intro video, placeholder and upload button are hidden
                                    // first, so only the live surface stays visible. The stream
                                    // then starts muted.
                                    mLivePlayer = new TXLivePlayer(getActivity());
                                    mLivePlayer.setPlayerView(mLiveVideoView);
                                    mLivePlayer.startPlay(url, 1);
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
            }
        });


    }

    /**
     * Wires the header buttons. The shop, live centre and collapse buttons each first report a
     * click event with the user's mobile and a page name.
     */
    private void init() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.start(getActivity());
            }
        });

        /**
         * 司机主页-----商城中心
         */
        iv_shop_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the logged-in user's mobile from the local DAO at click time, not when the
                // listener is set.
                String usermobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("usermobile", usermobile);
                hashMap.put("pagename", "司机主页商城中心");
                NetUtils.sendButtonClick(hashMap);
                ShopWebActivity.start(getActivity(),"http://shop.example/shopxxb2b2c/member/index");
            }
        });
        /**
         * 司机主页 ----- 直播中心
         */
        iv_live_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String usermobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("usermobile", usermobile);
                hashMap.put("pagename", "司机主页直播中心");
                NetUtils.sendButtonClick(hashMap);
                Intent intent = new Intent(getActivity(), LiveMainMeActivity.class);
                startActivity(intent);
            }
        });

        iv_cut_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 司机主页---下拉
                 */
                String usermobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("usermobile", usermobile);
                hashMap.put("pagename", "司机主页下拉");
                NetUtils.sendButtonClick(hashMap);
                // Collapse and expand share one path. When ll_top is already visible, the tap is
                // routed to rl_cut_up, so the hide logic lives in a single listener.
                if (ll_top.getVisibility() == View.GONE) {
                    ll_top.setVisibility(View.VISIBLE);
                    mIvHead.setVisibility(View.INVISIBLE);
                    mBtnEditInfo.setVisibility(View.INVISIBLE);
                } else {
                    rl_cut_up.performClick();
                }
            }
        });

        // Hides the panel and restores the avatar and edit button that the expand step made
        // invisible.
        rl_cut_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_top.setVisibility(View.GONE);
                mBtnEditInfo.setVisibility(View.VISIBLE);
                mIvHead.setVisibility(View.VISIBLE);
            }
        });

        mClAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 首页进入关注
                 * 确保用户已登录
                 */
                if (UserModelDao.query() == null)
                    return;
                // Leaves nothing opened when no one is logged in or init has not yet set user_id.
                if (user_id == null)
                    return;
                Intent intent = new Intent(getContext(), LiveFollowActivity.class);
                intent.putExtra("extra_user_id", user_id);
                startActivity(intent);
            }
        });

        // Unlike the follow click, this one has no login check, and user_id may still be null
        // here.
        mClFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 首页进入粉丝
                 */
                Intent intent = new Intent(getContext(), LiveMyFocusActivity.class);
                intent.putExtra("extra_user_id", user_id);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills the follow and fan counts and sets up the edit or follow button from one HomePageModel
     * response. Results are delivered on the main thread.
     */
    private void initData(HomePageStartModel startModel) {
        HomePagePresenter.initData(startModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ObserverOnce<HomePageModel>() {
                @Override
                protected void onResponse(HomePageModel response) {
                    mTvAttentionNum.setText(response.getAttentionNum() + "");
                    mTvFansNum.setText(response.getFansNum() + "");
                    if (!startModel.isMe()) {
                        orderCount.setText(response.getFansNum() + "");
                    }

                    // The view holder takes over mBtnEditInfo. Whether it acts as edit or follow
                    // depends on isMe and the response's attention flag.
                    EditInfoButtonViewHolder viewHolder = new EditInfoButtonViewHolder(mBtnEditInfo, startModel.isMe(), response.isAttention());
                    viewHolder.init(startModel.getLiveId());
                }
            });
    }

    /**
     * Shows the player with the given video and loads the thumbnail into its thumb view. It is
     * used both by initVideo and after a successful upload.
     */
    private void refreshVideo(String videoPath, String thumbnailPath) {
        mVideo.setVisibility(View.VISIBLE);
        mIvNoVideo.setVisibility(View.GONE);
        // Resetting progress first keeps an earlier video's position from carrying over when a
        // newly uploaded video replaces it.
        mVideo.resetProgressAndTime();
        mVideo.setUp(videoPath, 1, "");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.a);
        requestOptions.error(R.mipmap.a);
        mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
            .load(thumbnailPath)
            .apply(requestOptions)
            .into(mVideo.thumbImageView);
    }

    /**
     * The list holds drawable resource ids, and each row just shows its id as an image.
     */
    private void initCredit(HomePageStartModel model) {
        mRvCreditLevel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_credit) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv, item);
            }
        };
        mRvCreditLevel.setAdapter(adapter);
        // role 1 is a driver, anything else a repair station
        int resId = model.getRole() == 1 ? R.mipmap.icon_credit_driver : R.mipmap.icon_credit_repair_station;
        List<Integer> mDataList = new ArrayList<>();
        // Always five entries. A role of 2, for example, gives five repair station icons.
        for (int i = 0; i < 5; i++) {
            mDataList.add(resId);
        }
        adapter.setNewData(mDataList);

    }

    /**
     * Chains one upload per tap of mIvTakePhoto. The tap opens the picker, the result is uploaded
     * on the io scheduler, and on success the player shows the new local video.
     */
    private void initSetVideo(HomePageStartModel startModel) {
        /**
         * 上传视频
         */
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // The listener is set inside subscribe, so each new subscription, including one
                // made by retry, installs a fresh listener bound to that subscription's emitter.
                mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MProgressDialog.showProgress(getContext(), "视频上传中");

                        // Each tap shows the progress dialog, then emits a signal that flatMap
                        // turns into a gallery session.
                        emitter.onNext(new Object());
                    }
                });
            }
        }).flatMap(new Function<Object, ObservableSource<ActivityResultFragment.Model>>() {
            @Override
            public ObservableSource<ActivityResultFragment.Model> apply(Object o) throws Exception {
                // The picker runs against a helper child fragment, whose subject later delivers
                // the activity result intent that the next step reads.
                ActivityResultFragment videoFragment = ActivityResultFragment.getInstance(getChildFragmentManager());
                PictureSelector.create(videoFragment)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_QQ_style)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .compress(true)
                    .sizeMultiplier(0.5f)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .recordVideoSecond(10)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .cropCompressQuality(90)
                    .videoMaxSecond(60)
                    .videoMinSecond(5)
                    .recordVideoSecond(60)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(0);
                // flatMap subscribes to this subject, so the chain waits for the picker result
                // instead of completing.
                return videoFragment.getPublishSubject();
            }
        })
            .observeOn(Schedulers.io())
            .map(new Function<ActivityResultFragment.Model, String[]>() {
                @Override
                public String[] apply(ActivityResultFragment.Model model) throws Exception {
                    // An empty or null selection, as when the user backs out, hides the progress
                    // and gives an empty array that onNext ignores.
                    List<LocalMedia> media = PictureSelector.obtainMultipleResult(model.getIntent());
                    if (media == null || media.size() == 0) {
                        MProgressDialog.dismissProgress();
                        return new String[0];
                    }
                    String videoPath = media.get(0).getPath();
                    File file = new File(videoPath);

                    // Only the first selected item is used. A thumbnail bitmap is made from it and
                    // saved to a file, so both can be sent together.
                    Bitmap bitmap = VideoUtils.createVideoThumbnail(videoPath);
                    String thumbnailPath = SaveBitmapUtil.saveBitmap(getContext(), bitmap);
                    File thumbnail = new File(thumbnailPath);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", startModel.getPhone());
                    HashMap<String, File> files = new HashMap<>();
                    files.put("file", file);
                    files.put("thumbnail", thumbnail);
                    String url = "apiUsers/updateVideourlByMobile";
                    // Blocking multipart upload, which is why this step runs on the io scheduler.
                    // The phone number goes as a form field, and the two files go as "file" and
                    // "thumbnail".
                    String response = HttpPresenter.getInstance().uploadFile(url, params, files);
                    Gson gson = new Gson();
                    Result result = gson.fromJson(response, Result.class);
                    // Any code other than 0 means the server refused the upload, so the empty
                    // array is returned and the player is not changed.
                    if (result.getCode() != 0) {
                        return new String[0];
                    }

                    // Local paths are returned, so the new video plays from the device without
                    // being downloaded again.
                    return new String[]{videoPath, thumbnailPath};
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Consumer<Throwable>() {
                // Hides the dialog before retry decides whether to resubscribe, so a failed upload
                // never leaves the progress showing.
                @Override
                public void accept(Throwable e) throws Exception {
                    MProgressDialog.dismissProgress();
                }
            })
            .retry(new Predicate<Throwable>() {
                @Override
                public boolean test(Throwable throwable) throws Exception {
                    // Resubscribes after any error for as long as the views are still bound. Once
                    // unbind has cleared the field, the error reaches onError instead.
                    return mIvTakePhoto != null;
                }
            })
            .subscribe(new Observer<String[]>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String[] s) {
                    // An empty array marks a cancelled or refused upload. Two entries carry the
                    // video and thumbnail paths for refreshVideo.
                    if (s.length == 0) {
                        MProgressDialog.dismissProgress();
                        return;
                    }
                    String videoPath = s[0];
                    String thumbnailPath = s[1];
                    refreshVideo(videoPath, thumbnailPath);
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
     * Resumes the live stream paused in onPause. It does nothing until a stream has started.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null)
            mLivePlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every video player while the page is not in front, along with pausing
        // the live stream.
        JZVideoPlayer.releaseAllVideos();
        if (mLivePlayer != null)
            mLivePlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views before the player is stopped. Anything that still touches a view after
        // this sees null fields.
        unbinder.unbind();
        if (mLivePlayer != null)
            mLivePlayer.stopPlay(true);
    }
}
