/*
 * Sets up each app process when Android creates it. In every process it gives non-main processes
 * (Android 9+) their own WebView data directory, opens the user database and stores the instance
 * in a static field. Only the main process also sets up the component library, cache, event bus,
 * broadcast receivers and phone-state listener. Four sound pools with one clip each back static
 * play and stop calls, and each play call stops other clips before it starts. initSDK, the logout
 * methods, exitApp and the pending-push methods set up or tear down SDK, session and navigation
 * state.
 */
package com.lanrorio.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.bogokj.library.SDLibrary;
import com.bogokj.library.common.SDActivityManager;
import com.bogokj.library.common.SDHandlerManager;
import com.bogokj.library.receiver.SDHeadsetPlugReceiver;
import com.bogokj.library.receiver.SDNetworkReceiver;
import com.bogokj.library.utils.LogUtil;
import com.bogokj.library.utils.SDPackageUtil;
import com.lanrorio.LiveIniter;
import com.lanrorio.R;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EOnCallStateChanged;
import com.lanrorio.event.EUserLoginSuccess;
import com.lanrorio.model.App_userinfoActModel;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.StorageFileUtils;
import com.lanrorio.utils.cache.GlobalEncryptConverter;
import com.lanrorio.utils.cache.GlobalExceptionHandler;
import com.lanrorio.utils.cache.GsonObjectConverter;
import com.lanrorio.utils.database.DaoMaster;
import com.lanrorio.utils.database.UserDao;
import com.lanrorio.utils.mmkv.MMKVCacheStore;
import com.belderex.hybrid.event.EExitApp;
import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.map.tencent.SDTencentMapManager;
import com.belderex.hybrid.push.PushRunnable;
import com.belderex.hybrid.umeng.UmengPushManager;
import com.belderex.hybrid.utils.RetryInitWorker;
import com.fanwe.lib.recorder.SDMediaRecorder;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.sd.lib.cache.CacheConfig;
import com.socks.library.KLog;
import com.sunday.eventbus.SDEventManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.ITXLiveBaseListener;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.SubscriberExceptionEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Executors;

import org.xutils.x;

public class MyApplication extends Application implements ITXLiveBaseListener {
    /**
     * Assigned in initBase, so getApplication, getInstance and the version getters return null if
     * called before onCreate reaches that step.
     */
    private static MyApplication application;
    /**
     * Shared user table access, opened in initBase in every process before init() runs.
     */
    public static UserDao userDao;
    private PushRunnable pushRunnable;
    /**
     * One pool per clip so each clip's stream can be stopped on its own; each is built with room
     * for 10 streams.
     */
    @SuppressLint("StaticFieldLeak")
    private static SoundPool soundPool,soundPool1,soundPool2,soundPool3;
    /**
     * Sample ids returned by SoundPool.load; loading is asynchronous, so a play issued before
     * loading finishes returns 0.
     */
    private static int music,music1,music2,music3;

    /**
     * Current stream ids, 0 when nothing has played yet or the last play failed; the play methods
     * stop a stream only when its id is positive.
     */
    private static int msgid,msgId1,msgId2,msgId3;
    /**
     * Incremented once per onCreate, so the WebView directory suffix always ends in 1, e.g.
     * process "com.lanrorio:push" gets "com.lanrorio:push1".
     */
    private int webViewThreadNum = 0;
    /**
     * Starts empty and is filled by initJpush on a background thread, so it can still be empty
     * right after initSDK returns.
     */
    public static String registrationID="";
    public static String select_store="";
    public static boolean is_invite_code_dialog_showed;//邀请登录

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before anything creates a WebView, because Android only accepts a data
        // directory suffix before the first WebView in the process.
        initWebView();
        // Runs before the lifecycle registration below, which goes through the static application
        // field that initBase sets.
        initBase();
        init();
        ToastUtils.init(this);

        // Each pool loads its clip at priority 1 straight away so the clip is ready by the time a
        // play method is called.
        soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        music = soundPool.load(getApplicationContext(), R.raw.ssdddddfsfvx, 1);

        soundPool1 = new SoundPool.Builder().setMaxStreams(10).build();
        music1 = soundPool1.load(getApplicationContext(), R.raw.jz_skdjfjejwjwkmsjwk, 1);

        soundPool2 = new SoundPool.Builder().setMaxStreams(10).build();
        music2 = soundPool2.load(getApplicationContext(), R.raw.bao_ddddjdjwjdsnfn, 1);

        soundPool3 = new SoundPool.Builder().setMaxStreams(10).build();
        music3 = soundPool3.load(getApplicationContext(), R.raw.sxdcebhjy, 1);


        initRx();
        application.registerActivityLifecycleCallbacks(new UtilsActivityLifecycleImpl());
    }

    public void initSDK(){
        // preInit runs on every call, while everything after the flag check runs only when the
        // stored first_start value is true; its default is false.
        UMConfigure.preInit(this, null,  null);
        if (!SPUtils.getBoolean(this,
                "first_start", false)) {
            return;
        }

        SDNetworkReceiver.registerReceiver(this);
        SDTencentMapManager.getInstance().init(this);
        initSystemListener();
        SDMediaRecorder.getInstance().init(this);
        initMobSDK();

        // JPush setup runs off the calling thread, so registrationID is filled in later.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initJpush();
            }
        });

        UMShareAPI.get(this);
        UmengPushManager.init(this);
        UMConfigure.init(this,null,null, 0,null);
        // 在官网注册账号后获取唯一的应用id和app key
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // 登录&推流模块
        new LiveIniter().init(this);
        // 设置SDK日志是否打印
        TXLiveBase.setConsoleEnabled(false);
    }

    public String getRegistrationID(){
        // Asks JPush directly, so it can return a value that the static registrationID field has
        // not received yet.
        return JPushInterface.getRegistrationID(MyApplication.this);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(){
        // setDataDirectorySuffix exists only from API 28, so older versions share one directory
        // across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);

            // A process name other than the package name "com.lanrorio" means a secondary process.
            // The main process keeps the default directory.
            if (!"com.lanrorio".equals(processName)) {//判断不等于默认进程名称
                webViewThreadNum++;
                WebView.setDataDirectorySuffix(processName+webViewThreadNum);
            }
        }
    };

    /**
     * Finds this process's name by matching its pid in the running-process list. It returns null
     * for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initRx() {
        // Without a global handler, RxJava 2 rethrows errors it cannot deliver to a subscriber and
        // the app crashes; this one only prints them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Stops clips 1 to 3, then its own previous stream, then plays clip 0 at full volume with loop
     * 2, so the clip sounds three times.
     */
    public static void playIncomeMessage(){
        stopSound1();
        stopSound2();
        stopSound3();
        if (msgid > 0) {
            soundPool.stop(msgid);
        }
        msgid = soundPool.play(music, 1, 1, 0,2, 1);
    }

    public static void stopSound(){
        // Stopping a stream id that is not playing has no effect in SoundPool, so calling this
        // before any play is harmless.
        soundPool.stop(msgid);
    }

    /**
     * Stops clips 1 to 3, including its own stream, before replaying clip 1 three times.
     */
    public static void playIncomeMessage1(){
        stopSound1();
        stopSound2();
        stopSound3();
        if(soundPool1==null){
            return;
        }
        if (msgId1 > 0) {
            soundPool1.stop(msgId1);
        }
        msgId1 = soundPool1.play(music1, 1, 1, 0,2, 1);
    }

    public static void stopSound1(){
        if(soundPool1==null){
            return;
        }
        soundPool1.stop(msgId1);
    }

    /**
     * Stops clips 0, 1 and 3, then replaces its own previous stream with a fresh three-time play
     * of clip 2.
     */
    public static void playIncomeMessage2(){
        stopSound1();
        stopSound();
        stopSound3();
        if(soundPool2==null){
            return;
        }
        if (msgId2 > 0) {
            soundPool2.stop(msgId2);
        }
        msgId2 = soundPool2.play(music2, 1, 1, 0,2, 1);
    }

    public static void stopSound2(){
        if(soundPool2==null){
            return;
        }
        soundPool2.stop(msgId2);
    }

    /**
     * Stops clips 0 to 2, then replaces its own previous stream with a fresh three-time play of
     * clip 3.
     */
    public static void playIncomeMessage3(){
        stopSound1();
        stopSound2();
        stopSound();
        if(soundPool3==null){
            return;
        }
        if (msgId3 > 0) {
            soundPool3.stop(msgId3);
        }
        msgId3 = soundPool3.play(music3, 1, 1, 0,2, 1);
    }

    public static void stopSound3(){
        if(soundPool3==null){
            return;
        }
        soundPool3.stop(msgId3);
    }

    private void initMobSDK() {
        MobSDK.init(this);
        // Reports the privacy policy as accepted to MobSDK straight after init.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    private void initJpush(){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Read right after init, so the id can still be empty if JPush has not finished
        // registering.
        registrationID = JPushInterface.getRegistrationID(this);
    }

    private void initBase() {
        application = this;
        // Opens or creates the database file "sxd.db" and keeps one session's user table access in
        // the static userDao.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "sxd.db", null);
        userDao = new DaoMaster(helper.getWritableDb()).newSession().getUserDao();
    }

    public static MyApplication getInstance() {
        return application;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * Returns null if the lookup throws, and the version getters read fields from the result
     * directly.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initSystemListener() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener pl = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state,
                                           String incomingNumber) {
                // Every call-state change is posted through SDEventManager so screens can react to
                // it without holding the TelephonyManager.
                EOnCallStateChanged event = new EOnCallStateChanged();
                event.state = state;
                event.incomingNumber = incomingNumber;
                SDEventManager.post(event);
            }
        };
        tm.listen(pl,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * True only when a pending pushRunnable targets exactly this activity class; Class objects are
     * compared by reference.
     */
    public boolean isPushStartActivity(Class<?> clazz) {
        if (pushRunnable != null) {
            if (pushRunnable.getStartActivity() == clazz) {
                return true;
            }
        }
        return false;
    }

    public void setPushRunnable(PushRunnable pushRunnable) {
        this.pushRunnable = pushRunnable;
    }

    public PushRunnable getPushRunnable() {
        return pushRunnable;
    }

    /**
     * Runs the pending push action at most once, because it clears the field afterwards and a
     * second call does nothing.
     */
    public void startPushRunnable() {
        if (pushRunnable != null) {
            pushRunnable.run();
            pushRunnable = null;
        }
    }

    /**
     * 退出应用
     *
     * @param isReLaunch 为true时不结束进程
     */
    public void exitApp(boolean isReLaunch) {
        // Finishes all activities and posts EExitApp; the process ends only when isReLaunch is
        // false, so a relaunch keeps the process alive.
        SDActivityManager.getInstance().finishAllActivity();
        SDEventManager.post(new EExitApp());
        if (!isReLaunch) {
            System.exit(0);
        }
    }


    public void logout(boolean isReLaunch) {
        logout(isReLaunch, true, false);
    }

    public void logout(){
        // Finishes the current activity through AppManager, then clears push, stored user data,
        // the "mylist" preference and cookies before opening login.
        AppManager.getAppManager().finishActivity();
        UserModelDao.insertOrUpdateCount(2);

        JPushInterface.stopPush(this);

        UserModelDao.deleteUserVO();
        //清空登录次数
        UserModelDao.deleteCount();
        //清空微信登录存储的用户数据
        SharedPreferences.Editor myinfo = getSharedPreferences("mylist", Context.MODE_PRIVATE).edit();
        // Putting null for a key removes that key, and commit writes the change synchronously.
        myinfo.putString("mylistStr", null);
        myinfo.commit();
        // and the mall's session the web shells copied into the WebView's cookie store
        CookieManager.getInstance().removeAllCookies(null);

        //删除登录时间
        SPUtils.removeByKey(this, "LOGIN_TIME");

        Intent intent = new Intent(MyApplication.this, LoginActivity.class);
        // Starting an activity from the Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.this.startActivity(intent);
    }

    /***
     * 注销
     */
    public void logout(boolean isReLaunch, boolean isClearAuthenticationCache, boolean isRequest) {
        // Clears the local user, IM signature and login, server session, push, cookies and login
        // time, but starts no screen; the caller decides where to go next.
        UserModelDao.delete();

        // 清理IM登录信息
        AppRuntimeWorker.setUsersig(null);
        AppRuntimeWorker.logout();

        CommonInterface.requestLogout(null);

        // 重新尝试初始化
        RetryInitWorker.getInstance().start();

        StorageFileUtils.deleteCrop_imageFile();
        UserModelDao.insertOrUpdateCount(2);

        JPushInterface.stopPush(this);
        CookieManager.getInstance().removeAllCookies(null);

        UserModelDao.deleteUserVO();
        //清空登录次数
        UserModelDao.deleteCount();
        //删除登录时间
        SPUtils.removeByKey(this, "LOGIN_TIME");

    }

    /**
     * Received on the main thread through the registration in init(), so only the main process
     * handles it. It drops the old signature, reloads the user info and asks for a new signature
     * when the returned status is 1.
     */
    public void onEventMainThread(EUserLoginSuccess event) {

        AppRuntimeWorker.setUsersig(null);
        CommonInterface.requestMyUserInfo(new AppRequestCallback<App_userinfoActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.getStatus() == 1) {
                    CommonInterface.requestUsersig(null);
                }
            }
        });
    }

    /**
     * Receives the event bus's subscriber-exception events and does nothing with them.
     */
    public void onEventMainThread(SubscriberExceptionEvent event) {
    }

    /**
     * Android calls onTerminate only in emulated environments, never on production devices, so
     * these releases cannot be relied on.
     */
    @Override
    public void onTerminate() {
        SDEventManager.unregister(application);
        SDNetworkReceiver.unregisterReceiver(this);
        SDHandlerManager.stopBackgroundHandler();
        SDMediaRecorder.getInstance().release();
        super.onTerminate();
    }

    private void init() {
        // Everything here is skipped in secondary processes such as push or WebView processes.
        if (SDPackageUtil.isMainProcess(this)) {
            // 初始化sd组件库
            SDLibrary.getInstance().init(this);

            // 初始化缓存
            initCache();

            // 需要在主线程注册时间接收器，否则接收不到事件
            SDEventManager.register(this);

            // 注册网络变化广播
            SDNetworkReceiver.registerReceiver(this);

            // 注册耳机变化广播
            SDHeadsetPlugReceiver.registerReceiver(this);

            x.Ext.init(this);
            x.Ext.setDebug(false);

            LogUtil.isDebug = false;
            KLog.init(false);

            initSystemListener();

            SDMediaRecorder.getInstance().init(this);

            LogUtil.isDebug = false;
        }
    }

    private void initCache() {
        // Sets the global cache to store data in MMKV, serialize objects with Gson and pass them
        // through the shared encrypt converter and exception handler; CacheConfig.init makes it
        // the default.
        CacheConfig config = new CacheConfig.Builder()
                .setDiskCacheStore(new MMKVCacheStore(this))
                .setObjectConverter(new GsonObjectConverter())
                .setEncryptConverter(new GlobalEncryptConverter())
                .setExceptionHandler(new GlobalExceptionHandler())
                .build(this);
        CacheConfig.init(config);
    }

    @Override
    public void OnLog(int i, String s, String s1) {

    }
}
