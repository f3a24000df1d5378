/*
 * Wraps every request to the live server. Each requestX method builds its parameter map, usually
 * starting from userParams so that the logged-in live user is named, and hands it with an action
 * name to post. post sends the map through HttpPresenter and passes the single result or error to
 * all callbacks on the main thread. A few requests put their own callback first to store the
 * answer, in UserModelDao or AppRuntimeWorker, before the caller's callback sees it.
 */
package com.lanrorio.common;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.BaseActModel;
import com.belderex.hybrid.model.InitActModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.base.MyApplication;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_aliyun_stsActModel;
import com.lanrorio.model.App_do_loginActModel;
import com.lanrorio.model.App_focus_follow_ActModel;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_red_envelopeActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.model.App_userinfoActModel;
import com.lanrorio.model.App_usersigActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.presenter.zdw.HttpPresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Requests to the live server (paths under live/), answered as the models the callbacks name.
 */
public class CommonInterface {

    /** Posts to live/act (null values are left out); each callback, in order, gets the answer parsed into its own model. */
    public static void post(String act, Map<String, String> params, final AppRequestCallback<?>... callbacks) {
        // Every non-null callback is told that the request started before it is sent, on the
        // calling thread; null entries are skipped here and in both outcomes, so a caller may pass
        // null.
        for (AppRequestCallback<?> callback : callbacks) {
            if (callback != null) {
                callback.notifyStart();
            }
        }
        // The action name becomes the path: act usersig, for example, posts to live/usersig.
        HttpPresenter.getInstance().postObservable("live/" + act, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results arrive on the main thread, so callbacks may touch views; callbacks
                    // run in array order, so a storing callback passed first finishes before the
                    // caller's.
                    for (AppRequestCallback<?> callback : callbacks) {
                        if (callback != null) {
                            callback.notifyResult(result);
                        }
                    }
                }, e -> {
                    // A failed request reaches every callback through notifyError, and none of
                    // them gets a result.
                    for (AppRequestCallback<?> callback : callbacks) {
                        if (callback != null) {
                            callback.notifyError(e);
                        }
                    }
                });
    }

    /** Parameters naming the logged-in live user (none before the live login). */
    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        UserModel user = UserModelDao.query();
        // Before the live login, user_id is put as null, which post then leaves out, so the
        // request goes without it.
        params.put("user_id", user == null ? null : user.getUser_id());
        return params;
    }

    public static void requestInit(AppRequestCallback<InitActModel> callback) {
        // init sends no parameters, not even user_id.
        post("init", new HashMap<String, String>(), callback);
    }

    public static void requestDoLogin(String mobile, String verifyCode, String inviteCode, String shareId,
                                      AppRequestCallback<App_do_loginActModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);
        params.put("invite_code", inviteCode);
        params.put("share_id", shareId);
        // Unlike most requests, this one carries no user_id; the mobile number and verify code
        // identify the user.
        post("do_login", params, callback);
    }

    public static void requestLogout(AppRequestCallback<BaseActModel> callback) {
        post("logout", new HashMap<String, String>(), callback);
    }

    /** Fetches the IM signature and keeps it for the IM login. */
    public static void requestUsersig(AppRequestCallback<App_usersigActModel> callback) {
        // The storing callback is listed before the caller's, so setUsersig has already run when
        // the caller's onSuccess uses the signature.
        post("usersig", userParams(), new AppRequestCallback<App_usersigActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    AppRuntimeWorker.setUsersig(actModel.getUsersig());
                }
            }
        }, callback);
    }

    /** Fetches the logged-in user's live profile and keeps it locally. */
    public static void requestMyUserInfo(AppRequestCallback<App_userinfoActModel> callback) {
        post("userinfo", userParams(), new AppRequestCallback<App_userinfoActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk() && actModel.getUser() != null) {
                    // Runs before the caller's callback, which therefore sees the stored user; an
                    // ok answer without a user stores nothing.
                    UserModel.dealLoginSuccess(actModel.getUser(), false);
                }
            }
        }, callback);
    }

    /** Tells the live server the push registration id of this device. */
    public static void requestUser_apns(AppRequestCallback<BaseActModel> callback) {
        Map<String, String> params = userParams();
        // Takes the id from MyApplication.registrationID, not from the regid that UserModelDao
        // keeps.
        params.put("apns_code", MyApplication.registrationID);
        post("user_apns", params, callback);
    }

    public static void requestCommitUserInfo(UserModel user, AppRequestCallback<BaseActModel> callback) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the model passed in, not from the stored live user, so it can
        // name a user who is not yet stored.
        params.put("user_id", user.getUser_id());
        params.put("nick_name", user.getNick_name());
        params.put("head_image", user.getHead_image());
        post("commit_user_info", params, callback);
    }

    /** headImageKey is the OSS key of the user's new head image. */
    public static void requestDoUpdate(String userId, String headImageKey, AppRequestCallback<BaseActModel> callback) {
        Map<String, String> params = new HashMap<>();
        // Also names the user explicitly rather than through userParams.
        params.put("user_id", userId);
        params.put("head_image", headImageKey);
        post("do_update", params, callback);
    }

    public static void requestUser_home(String toUserId, AppRequestCallback<App_user_homeActModel> callback) {
        Map<String, String> params = userParams();
        params.put("to_user_id", toUserId);
        post("user_home", params, callback);
    }

    /** Follows toUserId, or unfollows when already followed. */
    public static void requestFollow(String toUserId, int roomId, AppRequestCallback<App_followActModel> callback) {
        Map<String, String> params = userParams();
        params.put("to_user_id", toUserId);
        // The room in which the follow happens goes along as a decimal string.
        params.put("room_id", String.valueOf(roomId));
        post("follow", params, callback);
    }

    /** One page of the users toUserId follows. */
    public static void requestUser_follow(int page, String toUserId, AppRequestCallback<App_focus_follow_ActModel> callback) {
        Map<String, String> params = userParams();
        params.put("to_user_id", toUserId);
        // Pages are sent under the key p as decimal strings.
        params.put("p", String.valueOf(page));
        post("user_follow", params, callback);
    }

    /** One page of the users following toUserId (the fans). */
    public static void requestMy_focus(int page, String toUserId, AppRequestCallback<App_focus_follow_ActModel> callback) {
        Map<String, String> params = userParams();
        params.put("to_user_id", toUserId);
        params.put("p", String.valueOf(page));
        post("my_focus", params, callback);
    }

    /** isVod 1 asks for the room's recording; privateKey opens a private room. */
    public static void requestRoomInfo(int roomId, int isVod, String privateKey, AppRequestCallback<App_get_videoActModel> callback) {
        Map<String, String> params = userParams();
        params.put("room_id", String.valueOf(roomId));
        params.put("is_vod", String.valueOf(isVod));
        // A null privateKey, as enterRoom passes, is left out of the post.
        params.put("private_key", privateKey);
        post("get_video", params, callback);
    }

    public static void requestAliyunSts(AppRequestCallback<App_aliyun_stsActModel> callback) {
        // The answer's model is the one that AliyunOssManage.init takes to build an OSS client.
        post("aliyun_sts", userParams(), callback);
    }

    /** Opens red envelope userPropId of the current room. */
    public static void requestRedEnvelope(int userPropId, AppRequestCallback<App_red_envelopeActModel> callback) {
        Map<String, String> params = userParams();
        // The envelope id is the user_prop_id carried by the room's red envelope message, as
        // LiveRedEnvelopeNewDialog passes it.
        params.put("user_prop_id", String.valueOf(userPropId));
        post("red_envelope", params, callback);
    }
}
