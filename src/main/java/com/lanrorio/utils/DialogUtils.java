/*
 * Static helpers that build SweetAlertDialog prompts and, for the phone prompts, open the dialer.
 * The order-call flow runs in three steps. First, the orderId overload shows a spinner and posts
 * the current user's mobile and the order id to REPAIR_CALL_DRIVER_LOG. Next, on a zero result
 * code it opens the four-argument dialog with type "0". Finally, confirming that dialog starts an
 * ACTION_DIAL intent. Type "1" adds a short-message request before dialing. Server replies are
 * parsed with Gson into Result and handled on the Android main thread.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class DialogUtils {
    /**
     * The shop name is concatenated into the message, so a null name shows as the text null. Only
     * a confirm button is shown, and it just closes the dialog.
     */
    public static void alertDialogSchool(Context context,String shopName){
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("“"+shopName+"”正在紧张建设中…\n")
                .setConfirmText("确认")
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                }).show();
    }


    /**
     * Confirm hands the call off to IntentUtil; cancel only closes the dialog.
     */
    public static void createConfirmDialog(final Context context) {

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("是否拨打星河400服务热线？")
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        IntentUtil.get().goServicePhone(context);

                    }
                })
                .show();
    }


    /**
     * Always passes type "0", so confirming dials straight away with no short-message request.
     */
    public static void createConfirmDialog(Context context, String nickName, String tel) {
        createConfirmDialog(context,nickName,"0",tel);
    }


    //订单司机点击获取司机手机号
    public static void createConfirmDialog(String orderId , final Context context, String nickName, String tel) {
        // Shown before the request. Both onResponse and onError dismiss it, so any new exit path
        // must dismiss it too or the spinner stays up.
        MProgressDialog.showProgress(context, "获取电话中...");

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", (UserModelDao.queryUserVO().getMobile()));
        map.put("orderid", orderId);

        // Parsing into Result happens before observeOn, so only the callbacks below are moved to
        // the main thread, where dialogs and toasts may be created.
        HttpPresenter.getInstance().postObservable(Constants.REPAIR_CALL_DRIVER_LOG, map).map(new Function<String, Result>() {

            @Override
            public Result apply(String s) throws Exception {

                return new Gson().fromJson(s, Result.class);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result>() {

            @Override
            protected void onResponse(Result result) {
                MProgressDialog.dismissProgress();
                // Only code 0 counts as success; any other code gives the same toast as a network
                // failure.
                if(result.getCode()==0){
                    createConfirmDialog(context,nickName,"0",tel);
                }else{
                    SDToast.showToast("获取手机号失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable e) {
                MProgressDialog.dismissProgress();
                SDToast.showToast("获取手机号失败，请重试！");
                // Passes the error on to the ObserverOnce handler after the local cleanup.
                super.onError(e);
            }
        });

    }




    /**
     * context must be an Activity: the direct path starts the dial intent from it, and Android
     * rejects starting an activity from a non-Activity context without a new-task flag. With type
     * "1" it must also be a BaseActivity, because of the cast.
     */
    public static void createConfirmDialog(final Context context, String nickName, final String type, final String tel) {

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                .setContentText("是否拨打" + nickName + "热线" + tel + "？")
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // Constant-first equals: a null type takes the direct-dial branch instead
                        // of throwing.
                        if (("1").equals(type)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("mobile", (tel));

                            // Sends the number about to be dialed, not the user's own mobile,
                            // under the key mobile. Dialing happens only inside onResponse, after
                            // the request answers, and does not check the result code.
                            HttpPresenter.getInstance().postObservable("/apiOrder/sendShortMessage", map).map(new Function<String, Result>() {
                                @Override
                                public Result apply(String s) throws Exception {
                                    return new Gson().fromJson(s, Result.class);
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result>() {
                                @Override
                                protected void onResponse(Result result) {
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // It places no call, so no call permission is needed.
                                    Intent intent = new Intent();
                                    Uri data = Uri.parse("tel:" + tel);
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(data);
                                    ((BaseActivity) context).startActivity(intent);

                                    // The dialog is closed only after the dial intent has been
                                    // started.
                                    sDialog.cancel();
                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(data);
                            context.startActivity(intent);

                            sDialog.cancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Both listeners only cancel the dialog, so the two buttons have the same effect.
     */
    public static void createSchoolDialog(final Context context, String shopId) {

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setContentText("是否前往购买商品?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

}
