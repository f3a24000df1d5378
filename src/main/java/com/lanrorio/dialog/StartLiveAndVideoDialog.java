/*
 * Offers two actions at the bottom of the screen, and each one closes the menu first. Going live
 * looks up the stored live user's own home page and enters the room it reports through
 * AppRuntimeWorker.joinRoom. Shooting a video opens PictureSelector for a single video through
 * ActivityResultFragment, whose subject delivers the picker's result. The chosen file's path is
 * then handed to XRPublishVideoActivity.
 */
package com.lanrorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.xianrou.activity.XRPublishVideoActivity;
import com.bogokj.library.utils.SDToast;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.zdw.fragment.ActivityResultFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Bottom menu: go live in one's own room, or shoot (or pick) a video and publish it.
 */
public class StartLiveAndVideoDialog extends Dialog {

    /**
     * Request code handed to the picker for its result.
     */
    private static final int REQUEST_VIDEO = 340;

    private final Activity mActivity;

    public StartLiveAndVideoDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.dialog_start_live_and_video);
        findViewById(R.id.tv_live).setOnClickListener(v -> {
            dismiss();
            startLive();
        });
        findViewById(R.id.tv_video).setOnClickListener(v -> {
            dismiss();
            shootVideo();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void showBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /** Enters the user's own live room as its broadcaster. */
    private void startLive() {
        UserModel user = UserModelDao.query();
        // Without a stored live user there is no own room to look up, so only a toast is shown.
        if (user == null) {
            SDToast.showToast("请先登录直播");
            return;
        }
        CommonInterface.requestUser_home(user.getUser_id(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (!actModel.isOk()) {
                    SDToast.showToast(actModel.getError());
                } else if (actModel.getVideo() == null) {
                    SDToast.showToast("您还没有直播间");
                } else {
                    // Enters as a live room, not a playback; AppRuntimeWorker then fetches the
                    // room and opens it.
                    AppRuntimeWorker.joinRoom(actModel.getVideo(), mActivity);
                }
            }
        });
    }

    private void shootVideo() {
        // mActivity must be a FragmentActivity, since the fragment is found through its support
        // fragment manager.
        ActivityResultFragment fragment = ActivityResultFragment.getInstance(((FragmentActivity) mActivity).getSupportFragmentManager());
        // Subscribed before the picker opens, so its result is not missed; take(1) ends the
        // subscription after the first result.
        fragment.getPublishSubject().take(1).subscribe(model -> {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(model.getIntent());
            // Only a confirmed pick with at least one file continues, and only the first file's
            // path is sent on.
            if (model.getResultCode() == Activity.RESULT_OK && !list.isEmpty()) {
                Intent intent = new Intent(mActivity, XRPublishVideoActivity.class);
                intent.putExtra("EXTRA_VIDEO_URL", list.get(0).getPath());
                mActivity.startActivity(intent);
            }
        });
        // Single selection with the camera allowed, and recording limited to the live server's
        // maximum video duration.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .recordVideoSecond(AppRuntimeWorker.getVideo_max_duration())
                .forResult(REQUEST_VIDEO);
    }
}
