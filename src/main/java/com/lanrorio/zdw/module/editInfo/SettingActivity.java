/*
 * Settings screen with a push-notification switch, a call-flag switch, rows for editing, contact,
 * policy pages, a version check, a location upload test and logout. The push choice is kept in
 * SharedPreferences under "is_push", defaulting to true, and drives JPushInterface resume or stop.
 * The call flag is read from the server at start and flipped through CallFlagPresenter. Logout
 * asks for confirmation and calls the server on an IO thread. Only on success does it clear local
 * data and close the activities. The location test asks for permission, takes a fix, saves it to
 * the stored user and posts it with a push registration id.
 */
package com.lanrorio.zdw.module.editInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bogokj.library.utils.LogUtil;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.CallFlagPresenter;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.RequestObserver;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.tencenmap.LocationUtil;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.VersionVO;
import com.lanrorio.zdw.model.Result;
import com.lanrorio.zdw.utils.MyToast;
import com.fanwe.lib.switchbutton.SDSwitchButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_edit)
    View rl_edit;
    @BindView(R.id.switchButton)
    SDSwitchButton switchButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_test)
    View rl_test;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.switchButtonPush)
    SDSwitchButton switchButtonPush;

    public static void start(Context context){
        Intent intent =new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("设置");
        mToolbar.setNavigationIcon(R.mipmap.icon_back3);
        setSupportActionBar(mToolbar);
      // The stored push state is applied to the switch before the callback below is attached.
      boolean isPush = SPUtils.getBoolean(this, "is_push", true);
        switchButtonPush.setChecked(
                isPush,
                false, false
        );
        // Each change resumes or stops push, saves the choice, then sets the switch again with the
        // same flags used at startup.
        switchButtonPush.setOnCheckedChangedCallback(((checked, scrimView) -> {
            if (checked){
                JPushInterface.resumePush(this); // 开启接收推送
            }else {
                JPushInterface.stopPush(this); // 关闭接收推送

            }
            SPUtils.putBoolean(this, "is_push", checked);
            switchButtonPush.setChecked(
                    checked,
                    false, false
            );

        }));
        // A change asks the server to flip the flag; the reply is ignored, so the switch keeps the
        // state the user set.
        switchButton.setOnCheckedChangedCallback(((checked, scrimView) -> {
            CallFlagPresenter.getInstance().
                    toggleOpen().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestObserver<Boolean>() {
                        @Override
                        protected void onResponse(Boolean aBoolean) {

                        }
                    });
        }));
        // Users whose type is "0" have the rl_edit row hidden, which also removes its click path
        // to toggleOpen.
        if ("0".equals(UserModelDao.queryUserVO().getType())){
            rl_edit.setVisibility(View.GONE);
        }
        tvVersionName.setText("v" + MyApplication.getVersionName());
        initCallFlag();
        // The test row first requests location permission, and initLocation runs only when it is
        // granted.
        rl_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(SettingActivity.this).request(PermissionsUtils.PERMISSION_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) initLocation();
                            }
                        });
            }
        });
    }

    /**
     * Sets the switch from the server's flag without the extra setChecked options; the null check
     * covers the view being unbound before the reply arrives.
     */
    private void initCallFlag() {
      CallFlagPresenter.getInstance()
              .queryCallFlag()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new RequestObserver<Boolean>() {
          @Override
          protected void onResponse(Boolean aBoolean) {
              if (switchButton == null) return;
              if (aBoolean) {
                  switchButton.setChecked(
                          true,
                          false, false
                  );
              } else {
                  switchButton.setChecked(
                          false,
                          false, false
                  );
              }
          }
      });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back, and any other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick({R.id.rl_editor, R.id.rl_tel, R.id.rl_private, R.id.rl_service, R.id.rl_edit, R.id.exit,R.id.rl_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_edit:
              // Flips the flag on the server and sets the switch to the returned value; here the
              // second setChecked argument is true, unlike the startup calls.
              CallFlagPresenter.getInstance()
                      .toggleOpen().subscribe(new RequestObserver<Boolean>() {
                  @Override
                  protected void onResponse(Boolean aBoolean) {
                      if (switchButton == null) return;
                      if (aBoolean) {
                          switchButton.setChecked(
                                  true,
                                  true, false
                          );
                      } else {
                          switchButton.setChecked(
                                  false,
                                  true, false
                          );
                      }
                  }
              });
                break;
            case R.id.rl_tel:
                DialogUtils.createConfirmDialog(this);
                break;
            case R.id.rl_private:
                IntentUtils.startWebviewActivity(mContext,"https://portal.example/legal/private.html");
                break;
            case R.id.rl_service:
                IntentUtils.startWebviewActivity(mContext,"https://portal.example/legal/service.html");
                break;
            case R.id.rl_editor:
                IntentUtils.startEditActivity(this);
                break;
            case R.id.exit:
                // The exit tap is reported with the user's mobile before logout starts.
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> map = new HashMap<>();
                map.put("usermobile", mobile);
                map.put("pagename", "退出登录");
                NetUtils.sendButtonClick(map);
                logout(UserModelDao.queryUserVO());
                break;
            case R.id.rl_check_update:
                checkUpdate(false);
                break;
        }
    }
    private void logout(UserVO vo) {
        // The dialog is built inside Observable.create, so a value is emitted only when the user
        // confirms; cancelling emits nothing and the chain goes no further.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("退出当前用户")
                            .setContentText("如果退出帐号将收不到信息，是否退出？")
                            .setCancelText("取消")
                            .setConfirmText("确认")
                            .showCancelButton(true)
                            .setCancelClickListener(sDialog -> sDialog.cancel())
                            .setConfirmClickListener(sDialog2 -> {
                                sDialog2.cancel();
                                emitter.onNext(vo.getMobile());
                            }).show();
                })
                .observeOn(Schedulers.io())
                .filter(mobile -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile);
                    String res = HttpPresenter.getInstance()
                            .post("apiUsers/logout", map);
                    Result result = new Gson().fromJson(res, Result.class);
                    // On failure the local logout is skipped and the value is dropped, so the
                    // activities stay open.
                    if (!result.isSuccess()) {
                        MyToast.showLong(this, "登出失败");
                        return false;
                    }
                    // The cached "mylistStr" entry in "mylist" is cleared with a synchronous
                    // commit before the application-level logout.
                    SharedPreferences sp2 = getSharedPreferences("mylist",
                            Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = sp2.edit();
                    editor.putString("mylistStr", null);
                    editor.commit();
                    MyApplication.getApplication().logout(false);
                    return true;
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    // Closing all activities runs on the main thread and only for a mobile that
                    // passed the filter.
                    AppManager.getAppManager().finishAllActivity();
                }).subscribe(new DefaultObserver());
    }
    private void checkUpdate(boolean isShowLoading) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the current version code. A non-zero reply code shows the server message, an empty
        // url means the app is current, and any other reply goes to startUpdate.
        params.put("versionCode", "" + MyApplication.getVersionCode());
        HttpPresenter.getInstance().postObservable("apiOthers/checkUpdateByVersionCode", params)
                .observeOn(Schedulers.io())
                .map(s -> {
                    // The TypeToken keeps the VersionVO type argument, so Gson builds the data
                    // field as a VersionVO and not as a map.
                    java.lang.reflect.Type type =
                            new TypeToken<com.lanrorio.vo.Result<VersionVO>>() {
                            }.getType();
                    com.lanrorio.vo.Result<VersionVO> result = new Gson().fromJson(s, type);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() != 0) {
                        ToastUtil.show(result.getMsg());
                        return;
                    }
                    VersionVO versionVO = (VersionVO) result.getData();
                    if (TextUtils.isEmpty(versionVO.getUrl())) {
                        ToastUtil.show("已经是最新版本！");
                    } else {
                        startUpdate(versionVO);
                       
                    }
                });
    }


    public void initLocation() {
        // The GPS check runs before the listener is set. A code of 0 means a usable fix, and any
        // other code is logged and shown.
        LocationUtil locationUtil = LocationUtil.getInstance(mContext,true);
        locationUtil.checkGPSIsOpen(mContext);
        locationUtil.setLocationListener((location, code) -> {
            if (code == 0) {
                // The fix is written into userVO and saved locally before the upload, so the local
                // record changes even if the upload fails.
                userVO.setLatitude(location.getLatitude() + "");
                userVO.setLongitude(location.getLongitude() + "");
                userVO.setLocation(location.getAddress() + "");
                userVO.setProvince(location.getProvince());
                userVO.setCity(location.getCity());
                UserModelDao.insertOrUpdateUserVO(userVO);
                ToastUtil.show("当前位置" + location.getAddress());
               
                update(userVO.getMobile(), location);

            } else {
                LogUtil.d("code: " + code);
                ToastUtil.show("当前位置code:   " + code);
            }
        });
    }
    //上传位置
    public void update(String mobile, TencentLocation location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("latitude", location.getLatitude() + "");
        params.put("longitude", location.getLongitude() + "");
        params.put("location", location.getAddress());
        // The regid prefers the stored value, then MyApplication.registrationID, and stays empty
        // when both are empty.
        String regid ="";
        if(!"".equals(UserModelDao.queryRegid())){
            regid=UserModelDao.queryRegid();
        }else if(!"".equals(MyApplication.registrationID)){
            regid=MyApplication.registrationID;
        }
        params.put("regid", regid);
        HttpPresenter.getInstance().postObservable("apiUsers/updateLocationById", params)
                .map(s -> s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        java.lang.reflect.Type type =
                                new TypeToken<com.lanrorio.vo.Result>() {
                                }.getType();
                        com.lanrorio.vo.Result result = new Gson().fromJson(s, type);
                        // Code 0 counts as success, the same convention checkUpdate uses.
                        if (result.getCode() == 0) {
                            ToastUtil.show("当前位置上传成功");
                           
                        } else {
                            ToastUtil.show("当前位置上失败," + result.getCode());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("当前位置上失败，" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
 
}
