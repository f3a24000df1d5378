/*
 * Runs the repair-center home screen. It binds the layout with ButterKnife, wires click handlers
 * that open other screens or post EByDriverController events with codes "1" to "5", and fills the
 * header and counters from server calls. initData runs on every onResume and on each EditProfile
 * event; it loads the profile model and then chains into initFans for follow and fan counts.
 * initInfo runs on view creation, when the page becomes visible, and on RXBus income refresh
 * events; it loads order counters and total income. Picking a station photo goes from the bottom
 * dialog through the picture chooser to onActivityResult, which uploads it in submitFactoryPic,
 * and onDestroy releases the bindings and both event subscriptions.
 */
package com.lanrorio.zdw.module.homePage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.activity.FollowFansActivity;
import com.lanrorio.activity.LiveMainMeActivity;
import com.lanrorio.activity.RepairFavActivity;
import com.lanrorio.activity.RepairMinStoreActivity;
import com.lanrorio.activity.RepariCommentActivity;
import com.lanrorio.activity.ScoreDetailActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EditProfile;
import com.lanrorio.event.UpdateIncomeInfoEvent;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.RXBus;
import com.lanrorio.sucore.activity.NewEarningsActivity;
import com.lanrorio.utils.ChooseMediaUtil;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.IncommeVo;
import com.lanrorio.vo.RepairPageInfoVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.homePage.model.HomePageModel;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.presenter.LivePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.raphets.roundimageview.RoundImageView;

import rx.Subscription;

/**
 * 维修中心首页
 */
public class RepairHomePageFragment extends Fragment {
    @BindView(R.id.ll_fav)
    LinearLayout ll_fav;
    @BindView(R.id.ll_my_shop)
    LinearLayout ll_my_shop;
    @BindView(R.id.ll_tel_400)
    LinearLayout ll_tel_400;
    @BindView(R.id.ll_comment_center)
    LinearLayout ll_comment_center;
    @BindView(R.id.rl_by_bt)
    RelativeLayout rl_by_bt;
    @BindView(R.id.ll_my_setting)
    LinearLayout ll_my_setting;

    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.iv_no_video)
    ImageView iv_no_video;
    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.imLevel)
    ImageView imLevel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.followFansView)
    View followFansView;
    @BindView(R.id.pingView)
    View pingView;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_shop_center)
    LinearLayout ll_shop_center;
    @BindView(R.id.ll_live_center)
    LinearLayout ll_live_center;
    @BindView(R.id.tv_income)
    TextView tv_income;

    @BindView(R.id.rb_tel_num)
    TextView rb_tel_num;
    @BindView(R.id.rb_driver_num)
    TextView rb_driver_num;
    @BindView(R.id.rb_repair_num)
    TextView rb_repair_num;
    @BindView(R.id.rb_maintain_num)
    TextView rb_maintain_num;

    /**
     * Phone number of the logged-in user, read once in onViewCreated. The click handlers and
     * initData pass it on, while initInfo and submitFactoryPic query UserModelDao again instead of
     * using this field.
     */
    private String mobile;


    /**
     * Latest profile model accepted by initData. initFans returns at once while this is null, so
     * follow and fan counts load only after a profile fetch succeeds.
     */
    private HomePageStartModel lastStartModel;
    /**
     * RXBus subscription to UpdateIncomeInfoEvent, created in initListener and released in
     * onDestroy.
     */
    private Subscription havePayid;
    /**
     * Star mark shown on starBar. It starts at 5 and keeps the last parsed value when the server
     * sends an empty star string: "4.5" sets 4.5f, and a later empty star leaves 4.5f.
     */
    private float stars = 5;
    @BindView(R.id.tv_alert)
    TextView tv_alert;

    /**
     * Handle from ButterKnife.bind, kept so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_repair_home_page_512, container, false);
        // Binds every @BindView field to the inflated layout; all click wiring in initListener
        // depends on this having run.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus here, once for a view made again; onDestroy unregisters, and
        // EditProfile events re-run initData to redraw the header after profile edits.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stored before initListener so the handlers and initData see the number; this throws if
        // queryUserVO returns no user.
        mobile = UserModelDao.queryUserVO().getMobile();

        initListener();
        // Loads counters and income as soon as the view exists; the profile header waits for
        // onResume, which runs initData.
        initInfo();
    }

    private void initListener() {
        //收藏
        ll_fav.setOnClickListener(v -> {
            // The favourites, shop and comment screens each receive the cached mobile through
            // their static start helpers.
            RepairFavActivity.start(getContext(), mobile);
        });
        //小店
        ll_my_shop.setOnClickListener(v -> {
            RepairMinStoreActivity.start(getContext(), mobile);
        });
        //评论
        ll_comment_center.setOnClickListener(v -> {
            RepariCommentActivity.start(getContext(), mobile);
        });
        //收益
        rl_by_bt.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), NewEarningsActivity.class);
            // The earnings screen gets the phone number as the extra "mobile".
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        });
        //四百电话
        ll_tel_400.setOnClickListener(v -> {
            // requireNonNull throws when the fragment is no longer attached to a context.
            IntentUtil.get().goServicePhone(Objects.requireNonNull(getContext()));
        });
        //设置
        ll_my_setting.setOnClickListener(v -> {
            SettingActivity.start(getContext());
        });

        //商城中心
        ll_shop_center.setOnClickListener(v -> {
            //统计点击
            Map<String, String> paramB = new HashMap<>();
            // Each statistics click sends usermobile and pagename before the target page opens;
            // the request is fired and its result is not waited on here.
            paramB.put("usermobile", mobile);
            paramB.put("pagename", "司机主页商城中心");
            NetUtils.sendButtonClick(paramB);

            // Opens a fixed shop address in ShopWebActivity after the click is reported.
            ShopWebActivity.start(getContext(), "http://www.mall-server.example/shopxxb2b2c/member/index");
        });

        //直播中心
        ll_live_center.setOnClickListener(v -> {
            //统计点击
            Map<String, String> paramB = new HashMap<>();
            paramB.put("usermobile", mobile);
            paramB.put("pagename", "司机主页直播中心");
            NetUtils.sendButtonClick(paramB);

            startActivity(new Intent(getContext(), LiveMainMeActivity.class));
        });

        //好评+
        pingView.setOnClickListener(v -> {
            IntentUtil.get().goActivity(getContext(),ScoreDetailActivity.class);
        });

        //关注+
        followFansView.setOnClickListener(v -> {
            IntentUtil.get().goActivity(getContext(), FollowFansActivity.class);
        });

        iv_no_video.setOnClickListener(v -> {
            // Tapping the station photo area opens the bottom chooser dialog, whether or not a
            // photo is already shown.
            buttomDialog();

        });

        //模糊预约
        lvVague.setOnClickListener(v -> {

            // Each of the five status buttons posts an EByDriverController with its own code, "1"
            // here and "2" to "5" below, for EventBus subscribers to act on.
            EByDriverController controller = new EByDriverController("1");
            EventBus.getDefault().post(controller);
        });

        //准确预约
        lvAccurate.setOnClickListener(v -> {

        EByDriverController controller = new EByDriverController("2");
        EventBus.getDefault().post(controller);
        });

        //维护救援
        lvMaintain.setOnClickListener(v -> {

            EByDriverController controller = new EByDriverController("3");
            EventBus.getDefault().post(controller);
        });

        //事故送修
        lvAccident.setOnClickListener(v -> {

            EByDriverController controller = new EByDriverController("4");
            EventBus.getDefault().post(controller);
        });

        //三包服务
        lvSanBao.setOnClickListener(v -> {

            EByDriverController controller = new EByDriverController("5");
            EventBus.getDefault().post(controller);
        });

        // Only events whose isRefresh is true reload counters and income; the returned
        // Subscription is kept in havePayid for onDestroy.
        havePayid = RXBus.getInstance().toObserverable(UpdateIncomeInfoEvent.class).subscribe(updateIncomeInfoEvent -> {
            if (updateIncomeInfoEvent.isRefresh()) {
                initInfo();
            }
        });
        
    }

    //维修状态指示
    @BindView(R.id.lvVague)
    LinearLayout lvVague;
    @BindView(R.id.lvAccurate)
    LinearLayout lvAccurate;
    @BindView(R.id.lvMaintain)
    LinearLayout lvMaintain;
    @BindView(R.id.lvAccident)
    LinearLayout lvAccident;
    @BindView(R.id.lvSanBao)
    LinearLayout lvSanBao;


    /**
     * Request code handed to ChooseMediaUtil.choosePicture when the station photo is picked.
     */
    public static int REQUEST_CODE_FACTORY_PIC = 8001;//上传服务站实景图的
    /**
     * Local compressed path of the picked photo, set in onActivityResult; submitFactoryPic reads
     * it both for the upload and to show the photo.
     */
    private String factory_pic;//上传的服务站实景图


    /**
     * 底部弹窗，选择服务站实景图
     */
    private void buttomDialog() {
        // requireNonNull throws if the fragment is detached when the dialog is requested.
        final Dialog bottomDialog = new Dialog(Objects.requireNonNull(getContext()), R.style.BottomDialog);
        final View downLoadView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_circle, null);
        TextView update = downLoadView.findViewById(R.id.update);
        TextView close = downLoadView.findViewById(R.id.cancelops);
        bottomDialog.setContentView(downLoadView);
        // Read after setContentView, because a view inflated with a null parent has no layout
        // params until it is added. The width becomes the screen width minus 16dp, e.g. 1080 - 48
        // = 1032px if dp2px uses a density of 3.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) downLoadView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16f);
        layoutParams.bottomMargin = SizeUtils.dp2px(8f);
        downLoadView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        // The window is pinned to the bottom of the screen, with the BottomDialog animation set on
        // the next line.
        Objects.requireNonNull(bottomDialog.getWindow()).setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // Starts the chooser from the host activity with REQUEST_CODE_FACTORY_PIC. This button
        // leaves the dialog open; only the close button or a touch outside dismisses it.
        update.setOnClickListener(v -> ChooseMediaUtil.choosePicture(RepairHomePageFragment.this.getActivity(), REQUEST_CODE_FACTORY_PIC));

        close.setOnClickListener(v -> bottomDialog.dismiss());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile header on every resume; counters and income are reloaded separately
        // by initInfo.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a reload. This can run before the view exists, and
        // the counter and income handlers check their bound views for null before writing.
        if (isVisibleToUser) {
            initInfo();
        }
    }

    private void initData() {
        starBar.setEditMark(false);
        // The profile request's result is handled on the main thread, since the callback writes to
        // views.
        LivePresenter.generateHomePageStartModelWithPhone(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageStartModel>() {
                    @Override
                    protected void onResponse(HomePageStartModel homePageModel) {
                        // A null model leaves the header unchanged and skips the follow and fan
                        // counts.
                        if (homePageModel == null) {
                            return;
                        }
                        try {
                            // Stored first so initFans, called at the end, has the model to build
                            // its request from.
                            lastStartModel = homePageModel;

                            String nick_name = lastStartModel.getNickName();
                            String pic = lastStartModel.getHeadImg();
                            String star = lastStartModel.getStar();
                            String factorypic = lastStartModel.getFactorypic();

                            String level = lastStartModel.getLevel();
                            imLevel.setVisibility(View.VISIBLE);
                            // Levels "1", "2" and "3" each pick one badge image; any other value,
                            // including null, hides the badge.
                            if ("1".equals(level)) {
                                imLevel.setImageResource(R.mipmap.ic_jin_tou);
                            } else if ("2".equals(level)) {
                                imLevel.setImageResource(R.mipmap.ic_yin_tou);
                            } else if ("3".equals(level)) {
                                imLevel.setImageResource(R.mipmap.ic_tong_tou);
                            } else {
                                imLevel.setVisibility(View.GONE);
                            }


                            if (tv_name != null) {
                                tv_name.setText(nick_name);
                            }
                            if (!TextUtils.isEmpty(star)) {
                                // parseFloat throws NumberFormatException on non-numeric text. The
                                // catch below then skips the star bar, avatar, station photo and
                                // initFans.
                                stars = Float.parseFloat(star);
                            }
                            if (starBar != null) {
                                starBar.setStarMark(stars);
                                starBar.setClickable(false);
                            }

                            // Glide falls back to the launcher icon when the avatar cannot load;
                            // requireNonNull throws when detached, and that exception is caught
                            // below.
                            Glide.with(Objects.requireNonNull(getContext())).load(pic)
                                    .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                                    .into(iv_head);

                            // Only a non-empty factorypic shows the saved station photo, loaded
                            // from the fixed media host plus that name, and hides the upload hint
                            // and camera icon; otherwise both stay as laid out.
                            if (!TextUtils.isEmpty(factorypic)){
                                Glide.with(getContext()).load("http://media-bucket.example/" + factorypic)
                                        .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                                        .into(iv_no_video);
                                tv_alert.setVisibility(View.GONE);
                                iv_camera.setVisibility(View.GONE);
                            }
                            // Runs last, so any exception earlier in this block also skips the
                            // follow and fan counts.
                            initFans();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void initFans() {
        if (lastStartModel == null) {
            return;
        }
        // Builds the follow and fan request from the stored profile model, with the result
        // observed on the main thread.
        HomePagePresenter.initData(lastStartModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageModel>() {
                    @Override
                    protected void onResponse(HomePageModel homePageModel) {
                        if (homePageModel == null) {
                            // A null result shows zero for both counts, written with two spaces,
                            // while a result shows one space, e.g. "关注 12".
                            tv_follow.setText("关注  0");
                            tv_fans.setText("粉丝  0");
                            return;
                        }
                        try {
                            tv_follow.setText("关注 " + homePageModel.getAttentionNum());
                            tv_fans.setText("粉丝 " + homePageModel.getFansNum());
                        } catch (Exception e) {
                        }
                    }
                });
    }


    @BindView(R.id.iv_camera)
    ImageView iv_camera;

    /**
     * 维修页面的基本信息及总收益
     */
    private void initInfo() {
        HashMap<String, String> pramas = new HashMap<>();
        // Uses the phone number from UserModelDao rather than the mobile field, sent under the key
        // "repairphone".
        pramas.put("repairphone", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance()
                .postObservable("sxdmaintain/queryInfoForRepairPage", pramas)
                .map(json -> {
                    // TypeToken keeps the generic RepairPageInfoVO type, so Gson fills data with
                    // that class and not a plain map.
                    Type type = new TypeToken<Result<RepairPageInfoVO>>() {
                    }.getType();
                    Result<RepairPageInfoVO> result = new Gson().fromJson(json, type);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<RepairPageInfoVO>>() {
                    @Override
                    protected void onResponse(Result<RepairPageInfoVO> repairPageInfoVOResult) {
                        // Code 0 means success; any other code shows the server message and leaves
                        // the counters unchanged.
                        if (repairPageInfoVOResult.getCode() != 0) {
                            ToastUtil.show(repairPageInfoVOResult.getMsg());
                            return;
                        }

                        //对映视图=========
                        RepairPageInfoVO data = repairPageInfoVOResult.getData();
                        // A success without data also leaves the counters as they were.
                        if (data == null) {
                            return;
                        }

                        String getphone = data.getGetphone();
                        String contactdriver = data.getContactdriver();
                        String repairorders = data.getRepairorders();
                        String maintainorders = data.getMaintainorders();
                        String totalIncome = data.getTotalIncome();


                        // Server strings go straight into the four counters; each is checked for
                        // null because this may arrive after the views are unbound.
                        if (rb_tel_num != null) {
                            rb_tel_num.setText(getphone);
                        }
                        if (rb_driver_num != null) {
                            rb_driver_num.setText(contactdriver);
                        }
                        if (rb_repair_num != null) {
                            rb_repair_num.setText(repairorders);
                        }
                        if (rb_maintain_num != null) {
                            rb_maintain_num.setText(maintainorders);
                        }

                    }
                });

        //总收益
        HashMap<String, String> params = new HashMap<>();
        // The income request sends the same phone number under the key "mobile".
        params.put("mobile", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance()
                .postObservable("BHOrderController/querySxdOrderIncomeAmount", params)
                .map(json -> {
                    Type type = new TypeToken<Result<IncommeVo>>() {
                    }.getType();
                    Result<IncommeVo> result = new Gson().fromJson(json, type);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<IncommeVo>>() {
                    @Override
                    protected void onResponse(Result<IncommeVo> result) {
                        // A non-zero code shows the server message and leaves the income text
                        // unchanged.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        //收益
                        // A success response without data leaves the income as it was.
                        if (tv_income != null && result.data != null) {
                            tv_income.setText(result.data.getIncome());
                        }
                    }
                });
    }

    private void submitFactoryPic() {
        //异步上传服务站实景图
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                //参数
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", UserModelDao.queryUserVO().getMobile());
                //文件
                HashMap<String, File> fileParas = new HashMap<>();
                // With no picked path, the request is still sent, only with the mobile parameter
                // and no file part.
                if (factory_pic != null) {
                    fileParas.put("file", new File(factory_pic));
                }
                // uploadFile returns the response JSON directly, so this call blocks its io thread
                // until the server answers.
                String json = HttpPresenter.getInstance().uploadFile("apiUsers/updateFactoryPicByMobile", params, fileParas);
                // Parsed with the zdw.model.Result class rather than the vo Result used elsewhere;
                // only its isSuccess flag is emitted, as a single Boolean, and onComplete is never
                // called.
                e.onNext(new Gson().fromJson((json), com.lanrorio.zdw.model.Result.class).isSuccess());
            }
        }).subscribeOn(Schedulers.io())//在子线程中进行 Http连接
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Boolean>() {
                    @Override
                    protected void onResponse(Boolean isSuccess) {
                        // Success shows a toast and hides the hint and camera icon; failure shows
                        // no message.
                        if (isSuccess) {
                            SDToast.showToast("保存成功");
                            tv_alert.setVisibility(View.GONE);
                            iv_camera.setVisibility(View.GONE);
                        }

                        // The local photo is shown whether or not the upload succeeded, with
                        // edit_info_set_photo as the error image.
                        Glide.with(Objects.requireNonNull(getContext())).load(factory_pic)
                                .apply(new RequestOptions().error(R.mipmap.edit_info_set_photo))
                                .into(iv_no_video);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled. Only the first selected item is used, so a three-item
        // selection uploads only index 0.
        if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    factory_pic = selectList.get(0).getCompressPath();
                    submitFactoryPic();
                }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销ButterKnife
        if (unbinder != null) {
            // Releases the ButterKnife bindings, so later callbacks see the bound fields as null.
            unbinder.unbind();
        }
        //注销收益刷新的订阅
        if (havePayid != null && (!havePayid.isUnsubscribed())) {
            // Stops income refresh events from reaching this fragment after it is destroyed.
            havePayid.unsubscribe();
        }
        // Matches the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EditProfile event) {
        // Delivered on the main thread, so the reload may start its request right away; it redraws
        // the header and fan counts after a profile edit.
        initData();
    }


}
