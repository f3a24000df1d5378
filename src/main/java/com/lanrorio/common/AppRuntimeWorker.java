/*
 * Runs the live part's session steps. startContext logs the stored live user into IM with a kept
 * signature, or fetches one through CommonInterface, which stores it before the login callback
 * runs. The joinRoom and joinPlayback entry points all lead into enterRoom. enterRoom asks the
 * live server for the room, records it in LiveInformation and only then opens LiveActivity. The
 * remaining getters each read one field of the stored init answer.
 */
package com.lanrorio.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belderex.hybrid.dao.InitActModelDao;
import com.belderex.hybrid.http.AppRequestCallback;
import com.bogokj.library.utils.SDToast;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.IMHelper;
import com.lanrorio.LiveInformation;
import com.lanrorio.activity.room.LiveActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.App_usersigActModel;
import com.lanrorio.model.JoinLiveData;
import com.lanrorio.model.JoinPlayBackData;
import com.lanrorio.model.LiveRoomModel;
import com.lanrorio.model.UserModel;

/**
 * The live part's running state: the IM session, the live server's settings and entering rooms.
 */
public class AppRuntimeWorker {

    /**
     * Set by CommonInterface.requestUsersig on a good answer; while it is empty, startContext
     * fetches a new one instead of logging in straight away.
     */
    private static String sUsersig;

    public static void setUsersig(String usersig) {
        sUsersig = usersig;
    }

    /** Logs the live user into IM, fetching the IM signature first when none is kept. */
    public static void startContext() {
        final UserModel user = UserModelDao.query();
        // With no live user stored there is nobody to log into IM, so nothing is requested.
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(sUsersig)) {
            IMHelper.login(user.getUser_id(), sUsersig);
            return;
        }
        CommonInterface.requestUsersig(new AppRequestCallback<App_usersigActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A refused answer leaves IM logged out and keeps no signature, so the next
                // startContext asks again.
                if (actModel.isOk()) {
                    IMHelper.login(user.getUser_id(), actModel.getUsersig());
                }
            }
        });
    }

    public static void logout() {
        IMHelper.logout();
    }

    public static void joinRoom(JoinLiveData data, Activity activity) {
        if (data != null) {
            enterRoom(data.getRoomId(), 0, data.getSdkType(), activity);
        }
    }

    public static void joinRoom(LiveRoomModel room, Activity activity) {
        if (room != null) {
            // Always enters as a live room with sdk type 0, unlike the JoinLiveData overload,
            // which passes its own type.
            enterRoom(room.getRoom_id(), 0, 0, activity);
        }
    }

    public static void joinPlayback(JoinPlayBackData data, Activity activity) {
        if (data != null) {
            // isVod 1 asks the server for the recording and tells LiveInformation that the room is
            // a playback.
            enterRoom(data.getRoomId(), 1, 0, activity);
        }
    }

    /** Asks the live server for the room, then opens the room screen on it. */
    private static void enterRoom(int roomId, final int isVod, final int sdkType, final Activity activity) {
        // Checked before requesting, since the callback needs the activity to start LiveActivity.
        if (activity == null) {
            return;
        }
        CommonInterface.requestRoomInfo(roomId, isVod, null, new AppRequestCallback<App_get_videoActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A server refusal shows the server's own error text and opens nothing.
                if (!actModel.isOk()) {
                    SDToast.showToast(actModel.getError());
                    return;
                }
                // Stored before the Intent is sent; the extras are taken from the server's answer
                // rather than from the requested roomId.
                LiveInformation.getInstance().enterRoom(actModel, sdkType, isVod == 1);
                Intent intent = new Intent(activity, LiveActivity.class);
                intent.putExtra(LiveActivity.EXTRA_ROOM_ID, actModel.getRoom_id());
                intent.putExtra(LiveActivity.EXTRA_GROUP_ID, actModel.getGroup_id());
                intent.putExtra(LiveActivity.EXTRA_CREATER_ID, actModel.getUser_id());
                activity.startActivity(intent);
            }

            @Override
            protected void onError(SDResponse resp) {
                // A failed request shows a fixed message and stores no room state.
                SDToast.showToast("进入直播间失败");
            }
        });
    }

    /**
     * Each getter below calls InitActModelDao.query() on every call and returns one field of the
     * init model it gives.
     */
    public static int get_is_open_bogo_beauty() {
        return InitActModelDao.query().getIs_open_bogo_beauty();
    }

    public static String getTencent_live_sdk_licence() {
        return InitActModelDao.query().getTencent_live_sdk_licence();
    }

    public static String getTencent_live_sdk_key() {
        return InitActModelDao.query().getTencent_live_sdk_key();
    }

    public static String getTencent_video_sdk_licence() {
        return InitActModelDao.query().getTencent_video_sdk_licence();
    }

    public static String getTencent_video_sdk_key() {
        return InitActModelDao.query().getTencent_video_sdk_key();
    }

    public static int getVideo_max_duration() {
        return InitActModelDao.query().getVideo_max_duration();
    }

    public static int getIs_no_light() {
        return InitActModelDao.query().getIs_no_light();
    }

    public static String getTicketName() {
        return InitActModelDao.query().getTicket_name();
    }
}
