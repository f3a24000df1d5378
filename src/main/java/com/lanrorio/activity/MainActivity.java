/*
 * Hosts the station-side shell: a non-swiping pager of five fragments driven by a bottom radio
 * group, plus the app-wide listeners that move it. Order pushes, pay results and jump events from
 * EventBus and RXBus all end in showOrders, which moves the pager to the orders page. In-app
 * broadcasts switch to the video page, open the shop, force a logout or rename the user. initView
 * must run first: it registers the buses, builds the pager before the bottom bar that refers to
 * its fragments, and starts the presenter's update check, whose answer comes back in
 * checkUpDateOnSuccess; onDestroy undoes every registration.
 */
package com.lanrorio.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belderex.xianrou.activity.XRPublishVideoActivity;
import com.fanwe.lib.dialog.ISDDialogConfirm;
import com.fanwe.lib.dialog.impl.SDDialogBase;
import com.lanrorio.R;
import com.lanrorio.adapter.BaseFragmentAdapter;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.contract.MainContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.common.AppDialogConfirm;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EIMLoginError;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.event.JumpOrderEvent;
import com.lanrorio.event.MeetBillEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.LiveMainFragment;
import com.lanrorio.fragment.RepairHomeFragment;
import com.lanrorio.fragment.RepairOrderFragment;
import com.lanrorio.presenter.MainPresenter;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.rx.RXBus;
import com.lanrorio.service.FloatingLivingService;
import com.lanrorio.service.FloatingVideoService;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.StatusBarUtil;
import com.lanrorio.utils.TimeUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.NoScrollViewPager;
import com.lanrorio.view.TipsToast;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.VersionVO;
import com.lanrorio.zdw.module.driver_main.ShopActivity;
import com.lanrorio.zdw.module.driver_main.presenter.LivePresenter;
import com.lanrorio.zdw.module.homePage.RepairHomeMsgFragment;
import com.lanrorio.zdw.module.homePage.RepairHomePageFragment;
import com.sunday.eventbus.SDEventManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Repair-station and parts-shop main screen with five pages: home (0), orders (1), video (2),
 * messages (3) and me (4); the counterpart of MainDriverActivity.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it, since now minus 0 is far above 2000.
     */
    private long exitTime = 0;
    private TipsToast tipsToast;
    private NoScrollViewPager noScrollViewPager;
    private RadioButton rb_order;
    /**
     * Kept so broadcasts and activity results can reach these exact page instances, which initVp
     * also puts into the pager.
     */
    private LiveMainFragment liveMainFragment;
    private RepairHomePageFragment repairHomePageFragment;

    /**
     * Held only so onDestroy can unsubscribe them.
     */
    private Subscription subscribeReceiver;
    private Subscription subscribeMeetBill;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registers the @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // EIMLoginError comes through the greenrobot-2 bus.
        SDEventManager.register(this);
        // When TimeUtil.isTwoHour accepts the stored MAIN_TIME, the stamp is rewritten to now
        // before the location permission is asked, so the next launch is measured from this one;
        // the grant result is ignored.
        if (TimeUtil.isTwoHour(SPUtils.getLong(this, Basics.MAIN_TIME))) {
            SPUtils.putLong(this, Basics.MAIN_TIME, System.currentTimeMillis());
            new RxPermissions(this)
                    .request(PermissionsUtils.PERMISSION_LOCATION)
                    .subscribe(aBoolean -> {
                    });
        }
        // The pager must exist before initVp fills it and before initBottom, whose listeners
        // switch it.
        noScrollViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        initVp();
        // initBottom follows initVp because its video-page broadcast calls liveMainFragment, which
        // initVp creates.
        initBottom();
        // the live server's login: live user, IM and upload credentials
        new LivePresenter().init(userVO);

        // The presenter is attached before the update check so the reply can reach
        // checkUpDateOnSuccess.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        //检测更新
        mPresenter.checkUpdateByVersionCode("" + MyApplication.getVersionCode());

        // Every ReceiverEvent on RXBus jumps to the orders page, whether or not this screen is in
        // front.
        subscribeReceiver = RXBus.getInstance().toObserverable(ReceiverEvent.class)
                .subscribe(receiverEvent -> showOrders());
        // Push 24: a precision-rescue offer for this station.
        subscribeMeetBill = RXBus.getInstance().toObserverable(MeetBillEvent.class)
                .subscribe(meetBillEvent -> {
                    Intent intent = new Intent(this, ReceivingActivity.class);
                    intent.putExtra("data", meetBillEvent);
                    startActivity(intent);
                });
        startAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any floating live or video window is closed whenever this screen stops being in the
        // foreground.
        FloatingLivingService.stop(this);
        FloatingVideoService.stop(this);
    }

    private void initVp() {
        List<Fragment> fragments = new ArrayList<>();
        liveMainFragment = LiveMainFragment.newInstance();
        repairHomePageFragment = new RepairHomePageFragment();
        fragments.add(RepairHomeFragment.Companion.newInstances());
        fragments.add(new RepairOrderFragment());
        fragments.add(liveMainFragment);
        fragments.add(new RepairHomeMsgFragment());
        fragments.add(repairHomePageFragment);
        // A limit equal to the page count keeps all five fragments created, so switching tabs
        // never rebuilds them and the held references stay the ones on screen.
        noScrollViewPager.setOffscreenPageLimit(fragments.size());
        noScrollViewPager.setAdapter(new BaseFragmentAdapter(fragments, getSupportFragmentManager()));
        noScrollViewPager.setCurrentItem(0);
    }

    private void initBottom() {
        rb_order = (RadioButton) findViewById(R.id.rb_order);
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        // Every tab change reports a click with the user's mobile and the page name before
        // switching; only the me page turns the status bar orange.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_index:
                    showPage(0, "主页", Color.WHITE);
                    break;
                case R.id.rb_order:
                    showPage(1, "订单", Color.WHITE);
                    break;
                case R.id.rb_video:
                    showPage(2, "视频", Color.WHITE);
                    break;
                case R.id.rb_msg:
                    showPage(3, "消息", Color.WHITE);
                    break;
                case R.id.rb_me:
                    showPage(4, "我的", Color.parseColor("#FFFE6603"));
                    break;
            }
        });

        // Opens the video tab by clicking its button, which also runs the group listener above,
        // then shows the me part of the live page and calls finishActivityToMain.
        onBroadcast("com.lanrorio.index.live", intent -> {
            rg.findViewById(R.id.rb_video).performClick();
            liveMainFragment.selectMe();
            AppManager.getAppManager().finishActivityToMain();
        });
        // The url extra is appended to a fixed shop path and opened in ShopActivity.
        onBroadcast("com.lanrorio.index.shop", intent ->
                ShopActivity.startUrl(this, "http://www.mall.example/shopxxb2b2c/" + intent.getStringExtra("url")));
        /**异地登录*/
        onBroadcast("com.lanrorio.remote.login", intent -> {
            // Not cancelable and without a cancel button, so the only way out is the confirm,
            // which logs out.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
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
        });
        //修改昵称
        onBroadcast("com.lanrorio.nickname", intent ->
                ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("nickname")));
    }

    /**
     * The page index must match the order in which initVp added the fragments: 0 is home and 4 is
     * me.
     */
    private void showPage(int page, String pageName, int statusBarColor) {
        Map<String, String> map = new HashMap<>();
        map.put("usermobile", UserModelDao.queryUserVO().getMobile());
        map.put("pagename", pageName);
        NetUtils.sendButtonClick(map);
        noScrollViewPager.setCurrentItem(page);
        StatusBarUtil.setStatusBarColor(this, statusBarColor);
    }

    /**
     * Checking rb_order fires the group listener, which reports the click and switches with a
     * white status bar; setCurrentItem is repeated because an already checked button fires no
     * change event.
     */
    private void showOrders() {
        rb_order.setChecked(true);
        noScrollViewPager.setCurrentItem(1);
    }

    /**
     * Lambda target so onBroadcast can wire each action in one line.
     */
    private interface OnReceive {
        void onReceive(Intent intent);
    }

    /**
     * Registers a receiver for the action until this screen is destroyed.
     */
    private void onBroadcast(String action, OnReceive handler) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handler.onReceive(intent);
            }
        };
        IntentFilter filter = new IntentFilter(action);
        // From API 33 the four-argument form is used with an export flag; older versions take the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, filter, 4);
        } else {
            registerReceiver(receiver, filter);
        }
        // Each registration adds its own observer, so every receiver is released at ON_DESTROY
        // without being kept in a field.
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregisterReceiver(receiver);
            }
        });
    }

    //IM登录失败提示
    public void onEventMainThread(EIMLoginError event) {
        // Not cancelable, so the user must choose either retry or quit.
        AppDialogConfirm dialog = new AppDialogConfirm(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        String msg = "登录IM失败";
        // The code is appended only when errMsg is non-empty: code 123 with message x gives
        // 登录IM失败123x, while an empty message leaves the plain text.
        if (!TextUtils.isEmpty(event.errMsg)) {
            msg += event.errCode + event.errMsg;
        }
        dialog.setTextContent(msg).setTextCancel("退出").setTextConfirm("重试");
        dialog.setCallback(new ISDDialogConfirm.Callback() {
            @Override
            public void onClickCancel(View v, SDDialogBase dialog) {
                // Quit logs out and closes every activity; retry calls
                // AppRuntimeWorker.startContext and leaves this screen open.
                MyApplication.getApplication().logout(false);
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onClickConfirm(View v, SDDialogBase dialog) {
                AppRuntimeWorker.startContext();
            }
        }).show();
    }

    @Override
    public void checkUpDateOnSuccess(Result<VersionVO> result) {
        // A non-zero code shows the server message; an empty url means there is no newer version,
        // so nothing happens.
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        if (!TextUtils.isEmpty(result.getData().getUrl())) {
            startUpdate(result.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The station photo is picked with this activity, so its result is passed on by hand.
        if (requestCode == RepairHomePageFragment.REQUEST_CODE_FACTORY_PIC) {
            repairHomePageFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request 340 returning result 341 carries a recorded video_path, which is handed to
        // XRPublishVideoActivity as EXTRA_VIDEO_URL.
        if (requestCode == 340 && resultCode == 341) {
            Intent intent = new Intent(this, XRPublishVideoActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", data.getStringExtra("video_path"));
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit: after a hint at 10000 ms, a press at 11500 closes all
        // activities, while one at 12500 shows the hint again and restarts the window; returning
        // true keeps back from its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                if (tipsToast == null) {
                    // Built once from the application's base context and then reused.
                    tipsToast = TipsToast.makeText(getApplication().getBaseContext(), "再按一次退出程序", 0);
                }
                tipsToast.show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete event) {
        // Type "2" never moves the page, and type "3" is skipped only on code -1; a type "3"
        // success or any other type jumps to the orders page.
        if (event.WxPayResultCode == -1 && "3".equals(event.type)) {
            return;
        }
        if ("2".equals(event.type)) {
            return;
        }
        showOrders();
    }

    /**
     * The service tiles of the me tab; the orders page picks its own list from the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController event) {
        showOrders();
    }

    /**
     * 我的订单 on the home tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(JumpOrderEvent event) {
        showOrders();
    }

    /**
     * 订单推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPush(ReceiverEvent event) {
        // Unlike the RXBus subscription, this EventBus delivery switches pages only while this
        // screen is in front.
        if (AppManager.isActivityForeground(mContext, "com.lanrorio.activity.MainActivity")) {
            showOrders();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the bus and RXBus registrations from initView before super; the broadcast
        // receivers release themselves through the observers added in onBroadcast.
        EventBus.getDefault().unregister(this);
        SDEventManager.unregister(this);
        subscribeReceiver.unsubscribe();
        subscribeMeetBill.unsubscribe();
        super.onDestroy();
    }

    /**
     * Contract callbacks this screen does not react to.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLogout(Result result) {
    }

    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void onConfirmPaymentOffline(Result result) {
    }

    @Override
    public void onUpdeVideoSuccess(Result result) {
    }
}
