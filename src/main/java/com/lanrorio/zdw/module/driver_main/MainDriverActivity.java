/*
 * Driver's main screen: a four-page pager (map, orders, live, personal home page) switched through
 * a bottom radio group, plus app-wide reactions that steer the user to one of those pages.
 * initView builds the pager before the radio group, because the live broadcast receiver uses the
 * live fragment. It then starts the live login, the update check and an RXBus subscription. Push
 * messages arrive as ReceiverEvent both through that subscription and through the EventBus handler
 * onAccidentPush. Payment, controller and accident-page events come through EventBus, and most of
 * them end by checking the orders tab and showing page 1.
 */
package com.lanrorio.zdw.module.driver_main;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.activity.AwaitAccidentActivity;
import com.lanrorio.activity.EvaluateActivity;
import com.lanrorio.activity.WayFeeActivity;
import com.lanrorio.adapter.BaseFragmentAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.common.AppDialogConfirm;
import com.lanrorio.event.AccidentPageEvent;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EIMLoginError;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.LiveMainFragment;
import com.lanrorio.fragment.OrderFragment;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.rx.RXBus;
import com.lanrorio.service.FloatingLivingService;
import com.lanrorio.service.FloatingVideoService;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.StatusBarUtil;
import com.lanrorio.utils.TimeUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.NoScrollViewPager;
import com.lanrorio.view.TipsToast;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.VersionVO;
import com.lanrorio.zdw.module.homePage.DriverHomePageFragment;
import com.lanrorio.zdw.module.driver_main.presenter.LivePresenter;
import com.belderex.xianrou.activity.XRPublishVideoActivity;
import com.fanwe.lib.dialog.ISDDialogConfirm;
import com.fanwe.lib.dialog.impl.SDDialogBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

public class MainDriverActivity extends BaseActivity {
    /**
     * Time of the last back press that showed the exit tip; a second press within 2000 ms of it
     * exits.
     */
    private long exitTime = 0;
    private TipsToast tipsToast;
    private NoScrollViewPager noScrollViewPager;
    private RadioButton rb_order;
    private RadioButton rb_index;
    /**
     * Holds the pager's pages in index order: 0 map, 1 orders, 2 live, 3 home page. Every
     * setCurrentItem call in this class relies on these indices.
     */
    private List fragments;
    private MapDriverFragment mapDriverFragment;
    private LiveMainFragment liveMainFragment;
    private DriverHomePageFragment driverHomePageFragment;
    private UserVO userVO;

    /**
     * Kept so onDestroy can end the RXBus ReceiverEvent subscription.
     */
    private Subscription subscribeReceiver;

    public static void start(Context context) {
        Intent it = new Intent(context, MainDriverActivity.class);
        context.startActivity(it);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the tag ACCIDENT_CREATE is handled. The posted AccidentPageEvent("3") also reaches
        // onAccidentPage below, which selects the orders tab again.
        if ("ACCIDENT_CREATE".equals(intent.getStringExtra("tag"))) {
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
            EventBus.getDefault().post(new AccidentPageEvent("3"));
        }
    }

    /**
     * Any AccidentPageEvent moves this screen to the orders page; the value it carries is not read
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccidentPage(AccidentPageEvent event) {
        rb_order.setChecked(true);
        noScrollViewPager.setCurrentItem(1);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Location permission is requested only when TimeUtil.isTwoHour accepts the saved
        // MAIN_DRIVER_TIME stamp, and the stamp is refreshed before the request. The grant result
        // is ignored.
        if (TimeUtil.isTwoHour(SPUtils.getLong(this, "MAIN_DRIVER_TIME"))) {
            SPUtils.putLong(this, "MAIN_DRIVER_TIME", System.currentTimeMillis());
            Log.d("permissions", "--------------------------MainDriverActivity-----------申请权限：全部--------");
            new RxPermissions(this)
                    .request(PermissionsUtils.PERMISSION_LOCATION)
                    .subscribe(aBoolean -> {
                    });
        }
        // The user is read once here and handed to both the pager setup and the live login.
        userVO = UserModelDao.queryUserVO();
        noScrollViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        initVp(noScrollViewPager, userVO);
        initBottom();
        // the live server's login: live user, IM and upload credentials
        new LivePresenter().init(userVO);

        //检测更新
        checkUpdate(true);

        // Code 25 opens the fee entry screen with shop id, toll and order id, then shows orders.
        // Code 30 shows the confirm dialog built by get(). Every other code only shows orders.
        subscribeReceiver = RXBus.getInstance().toObserverable(ReceiverEvent.class)
                .subscribe(new Action1<ReceiverEvent>() {
                    @Override
                    public void call(ReceiverEvent receiverEvent) {
                        //收费录入消息
                        if ("25".equals(receiverEvent.getCode())) {
                            IntentUtil.get()
                                    .putString("shopId", receiverEvent.getShopId())
                                    .putString("money", receiverEvent.getToll())
                                    .putString("orderId", receiverEvent.getOrderId())
                                    .goActivity(MainDriverActivity.this, WayFeeActivity.class);
                            rb_order.setChecked(true);
                            noScrollViewPager.setCurrentItem(1);
                            //评价消息
                        } else if ("30".equals(receiverEvent.getCode())) {
                            get(receiverEvent.getContent(), receiverEvent.getOrderId(), receiverEvent.getMobile(), receiverEvent.getNickname(), receiverEvent.getLocation(), receiverEvent.getEvaluateType());
                        } else {
                            rb_order.setChecked(true);
                            noScrollViewPager.setCurrentItem(1);
                        }
                    }
                });
        startAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatingLivingService.stop(this);
        FloatingVideoService.stop(this);
    }

    private void initVp(ViewPager viewPager, UserVO userVO) {
        fragments = new ArrayList();
        mapDriverFragment = new MapDriverFragment();
        OrderFragment orderFragment = new OrderFragment();
        liveMainFragment = LiveMainFragment.newInstance();
        driverHomePageFragment = new DriverHomePageFragment();
        fragments.add(mapDriverFragment);
        fragments.add(orderFragment);
        fragments.add(liveMainFragment);
        fragments.add(driverHomePageFragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(fragments, getSupportFragmentManager());
        // With four pages a limit of 4 keeps every fragment alive while another tab shows. The
        // fields holding them are called directly from onActivityResult, onKeyDown and the live
        // receiver.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    private void initBottom() {
        rb_index = (RadioButton) findViewById(R.id.rb_index);
        rb_order = (RadioButton) findViewById(R.id.rb_order);
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        // Each tab reports a button click with the current user's mobile, queried fresh each time,
        // and the page name. It then shows its page and colors the status bar, where only the me
        // tab uses orange instead of white. Checking a button from code also fires this listener
        // when its checked state changes.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_index:
                        String usermobile1 = UserModelDao.queryUserVO().getMobile();
                        Map<String, String> map = new HashMap<>();
                        map.put("usermobile", usermobile1);
                        map.put("pagename", "主页");
                        NetUtils.sendButtonClick(map);
                    noScrollViewPager.setCurrentItem(0);
                    StatusBarUtil.setStatusBarColor(MainDriverActivity.this, Color.WHITE);
                    break;
                case R.id.rb_order:
                        String usermobile2 = UserModelDao.queryUserVO().getMobile();
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("usermobile", usermobile2);
                        map2.put("pagename", "订单");
                        NetUtils.sendButtonClick(map2);
                    noScrollViewPager.setCurrentItem(1);
                    StatusBarUtil.setStatusBarColor(MainDriverActivity.this, Color.WHITE);
                    break;
                case R.id.rb_video:
                        String usermobile3 = UserModelDao.queryUserVO().getMobile();
                        Map<String, String> map3 = new HashMap<>();
                        map3.put("usermobile", usermobile3);
                        map3.put("pagename", "视频");
                        NetUtils.sendButtonClick(map3);
                    noScrollViewPager.setCurrentItem(2);
                    StatusBarUtil.setStatusBarColor(MainDriverActivity.this, Color.WHITE);
                    break;
                case R.id.rb_me:
                        String usermobile4 = UserModelDao.queryUserVO().getMobile();
                        Map<String, String> map4 = new HashMap<>();
                        map4.put("usermobile", usermobile4);
                        map4.put("pagename", "我的");
                        NetUtils.sendButtonClick(map4);
                    noScrollViewPager.setCurrentItem(3);
                    StatusBarUtil.setStatusBarColor(MainDriverActivity.this, Color.parseColor("#FFFE6603"));
                    break;
            }
        });


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.index.live");
        // Jumps to the live tab: performClick runs the group listener above, which shows page 2.
        // Then the live fragment's selectMe runs, then finishActivityToMain on the activity stack.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                rg.findViewById(R.id.rb_video).performClick();
                liveMainFragment.selectMe();
                AppManager.getAppManager().finishActivityToMain();
            }
        };
        registerAppReceiver(broadcastReceiver, intentFilter);
        // Each receiver is unregistered by a lifecycle observer at ON_DESTROY, tying its lifetime
        // to this activity.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregisterReceiver(broadcastReceiver);
            }
        });


        /**异地登录*/
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.lanrorio.remote.login");
        final BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The dialog cannot be cancelled and has no cancel button, so the only way out is
                // confirm, which dismisses it and logs out.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("账号异地登录");
                sweetAlertDialog.setContentText("此账号在异地登录，如非本人操作，请尽快修改密码！");
                sweetAlertDialog.setConfirmText("确认");
                sweetAlertDialog.showCancelButton(false);
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog1.dismiss();
                    MyApplication.getInstance().logout();
                });
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
            }
        };
        registerAppReceiver(broadcastReceiver1, intentFilter1);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregisterReceiver(broadcastReceiver1);
            }
        });

        //修改昵称
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.lanrorio.nickname");
        final BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The name view is looked up from the activity on every broadcast rather than
                // cached in a field.
                TextView btn_title = (TextView) findViewById(R.id.tv_name);
                btn_title.setText(intent.getStringExtra("nickname"));
            }
        };
        registerAppReceiver(broadcastReceiver2, intentFilter2);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregisterReceiver(broadcastReceiver2);
            }
        });
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered with the flag argument; older releases use the
        // two-argument form without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, filter, 4);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    //IM登录失败提示
    public void onEventMainThread(EIMLoginError event) {
        AppDialogConfirm dialog = new AppDialogConfirm(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        String msg = "登录IM失败";
        // Error code and message are appended only when the message is non-empty; for example,
        // code 5 with message x gives 登录IM失败5x.
        if (!TextUtils.isEmpty(event.errMsg)) {
            msg += event.errCode + event.errMsg;
        }
        dialog.setTextContent(msg).setTextCancel("退出").setTextConfirm("重试");
        dialog.setCallback(new ISDDialogConfirm.Callback() {
            @Override
            public void onClickCancel(View v, SDDialogBase dialog) {
                // Cancel logs out with false and finishes every activity; confirm calls
                // AppRuntimeWorker.startContext to try again.
                MyApplication.getApplication().logout(false);
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onClickConfirm(View v, SDDialogBase dialog) {
                AppRuntimeWorker.startContext();
            }
        }).show();
    }

    /**
     * 自动更新版本
     */
    private void checkUpdate(final boolean bool) {
        HashMap<String, String> map = new HashMap<>();
        map.put("versionCode", "" + MyApplication.getVersionCode());

        // The response JSON is parsed on an io thread, and the result is handled on the main
        // thread, because the handler shows toasts and may start the update.
        HttpPresenter
                .getInstance().postObservable("apiOthers/checkUpdateByVersionCode", map)
                .observeOn(Schedulers.io())
                .map(new Function<String, Result<VersionVO>>() {
                    @Override
                    public Result<VersionVO> apply(String json) {
                        Type type = new TypeToken<Result<VersionVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code shows the server message. Code 0 with an empty url ends
                    // silently. Otherwise startUpdate receives the VersionVO.
                    if (result.getCode() != 0) {
                        ToastUtil.show(result.getMsg());
                        return;
                    }
                    final VersionVO versionVO = result.getData();
                    if (TextUtils.isEmpty(versionVO.getUrl())) {
                        return;
                    }
                    startUpdate(versionVO);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by resultCode, not requestCode: 12347 goes to both the map and home
        // page fragments, and 12346 to the map fragment only.
        if (resultCode == 12347) {
            mapDriverFragment.onActivityResult(12347, resultCode, data);
            driverHomePageFragment.onActivityResult(12347, resultCode, data);
        }
        if (resultCode == 12346) {
            mapDriverFragment.onActivityResult(12346, resultCode, data);
        }
        // Only request 340 answered with 341 opens XRPublishVideoActivity, passing the returned
        // video_path as EXTRA_VIDEO_URL.
        if (requestCode == 340 && resultCode == 341) {
            Intent intent = new Intent(this, XRPublishVideoActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", data.getStringExtra("video_path"));
            startActivity(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the map fragment's getByVisibility reports VISIBLE, back calls getByGONE and
            // consumes the key without starting the exit countdown.
            if (mapDriverFragment.getByVisibility() == View.VISIBLE) {
                mapDriverFragment.getByGONE();
                return true;
            } else {
                // Example: a press at 10000 ms shows the tip and stores 10000. A press at 11500 is
                // 1500 ms later, so it finishes every activity; one at 12500 would show the tip
                // again and restart the window.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showTips("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTips(String s) {
        if (tipsToast != null) {
            // The toast is created once and reused, and before ICE_CREAM_SANDWICH the shown one is
            // cancelled first. setText after show makes a reused toast display the new text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getApplication().getBaseContext(), s, 0);
        }
        tipsToast.show();
        tipsToast.setText(s);
    }


    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete event) {
        // Type 2 is ignored for every code, and type 3 only when the code is -1. Any other result,
        // such as type 3 with code 0, shows the orders page.
        if (event.WxPayResultCode == -1 && "3".equals(event.type)) {
            return;
        }
        if ("2".equals(event.type)) {
            return;
        }
        rb_order.setChecked(true);
        noScrollViewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController event) {
        // Only contral equal to 10000 goes to page 0; any other value, including null, goes to
        // orders.
        if ("10000".equals(event.contral)) {
            //去首页
            rb_index.setChecked(true);
            noScrollViewPager.setCurrentItem(0);
        } else {
            //去订单
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
        }
    }

    /**
     * 事故订单推送
     */
    @Subscribe
    public void onAccidentPush(ReceiverEvent event) {
        // Pushes are ignored unless this activity is in the foreground, checked by its full class
        // name as a string, so moving or renaming the class needs that string changed too.
        if (!AppManager.isActivityForeground(mContext, "com.lanrorio.zdw.module.driver_main.MainDriverActivity")) {
            return;
        }
        // Each handled code selects the orders page and posts an AccidentPageEvent value: 35 gives
        // 1 and also opens AwaitAccidentActivity for the order, 41/101/105 give 3, 40 gives 6, and
        // 104/106 give 9. Any other code does nothing.
        if ("35".equals(event.getCode())) {
            ToastUtil.show("您的事故订单有师傅接单");
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
            EventBus.getDefault().post(new AccidentPageEvent("1"));
            IntentUtil.get()
                    .putString("orderId", event.getOrderId())
                    .goActivity(mContext, AwaitAccidentActivity.class);
        } else if ("101".equals(event.getCode()) || "41".equals(event.getCode()) || "105".equals(event.getCode())) {
            if ("41".equals(event.getCode())) {
                ToastUtil.show("您的订单定损申请被拒绝！");
            } else if ("101".equals(event.getCode())) {
                ToastUtil.show("您的爱车维修入库了！");
            } else if ("105".equals(event.getCode())) {
                ToastUtil.show("您的订单定损申请了！");
            }
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
            EventBus.getDefault().post(new AccidentPageEvent("3"));
        } else if ("40".equals(event.getCode())) {
            ToastUtil.show("您的爱车修复报价单审核已通过，维修兄弟正在进行修复!");
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
            EventBus.getDefault().post(new AccidentPageEvent("6"));
        } else if ("106".equals(event.getCode()) || "104".equals(event.getCode())) {
            if ("104".equals(event.getCode())) {
                ToastUtil.show("您的爱车修复完成，正在等保险公司支付费用");
            } else {
                ToastUtil.show("您的爱车修复完成保险公司已支付相关维修费用请联系维修门店取车");
            }
            rb_order.setChecked(true);
            noScrollViewPager.setCurrentItem(1);
            EventBus.getDefault().post(new AccidentPageEvent("9"));
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus registration and the RXBus subscription are released before
        // super.onDestroy, so later events no longer reach this instance through them.
        EventBus.getDefault().unregister(this);
        if (subscribeReceiver != null && !subscribeReceiver.isUnsubscribed()) {
            subscribeReceiver.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 提示弹框，确认后按评价类型跳转评价页
     */
    public void get(String content, final String id, final String mobile, final String nickname, final String location, final String evaluateType) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setContentTextSize(14)
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Confirm always closes the dialog, but only evaluateType "0" goes on to
                        // EvaluateActivity with orderId, phone, name and address. Any other type,
                        // or null, stops here.
                        if (!"0".equals(evaluateType)) {
                            return;
                        }
                        IntentUtil.get()
                                .putString("orderId", id).
                                putString("phone", mobile).
                                putString("name", nickname).
                                putString("address", location).
                                goActivity(MainDriverActivity.this, EvaluateActivity.class);
                    }
                });
        sweetAlertDialog.setCancelable(false);
        // The dialog is shown only while the activity is not destroyed, since it needs this
        // activity's window.
        if (!isDestroyed()) {
            sweetAlertDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_driver;
    }


}
