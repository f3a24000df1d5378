/*
 * Shows another user's card in the current live room. showCenter displays the dialog at once and
 * fills it in when the user_home answer for mUserId arrives. The follow button sends a follow
 * request tagged with LiveInformation's room. It then redraws its label from the follow state the
 * server returns, so the label always comes from the server rather than being flipped locally.
 */
package com.lanrorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.LiveInformation;
import com.lanrorio.R;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.GlideUtil;

/**
 * A user's card in a live room: head, name, signature, fans and follows, and a follow button.
 */
public class LiveUserInfoDialog extends Dialog {

    private final String mUserId;
    private final ImageView ivHeadImage;
    private final TextView tvNickName;
    private final TextView tvSignature;
    private final TextView tvFans;
    private final TextView tvFocus;
    private final TextView tvFollow;

    public LiveUserInfoDialog(Activity activity, String userId) {
        super(activity);
        mUserId = userId;
        setContentView(R.layout.dialog_live_user_info);
        ivHeadImage = findViewById(R.id.iv_head_image);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvSignature = findViewById(R.id.tv_signature);
        tvFans = findViewById(R.id.tv_fans);
        tvFocus = findViewById(R.id.tv_focus);
        tvFollow = findViewById(R.id.tv_follow);
        // The button works before the profile has loaded; until then its label is whatever the
        // layout gives.
        tvFollow.setOnClickListener(v -> follow());
    }

    public void showCenter() {
        getWindow().setGravity(Gravity.CENTER);
        show();
        // Requested after show, so the card appears empty and is filled in when the answer comes.
        CommonInterface.requestUser_home(mUserId, new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (!actModel.isOk() || actModel.getUser() == null) {
                    // A refused answer, or one without a user, puts the error text in the name
                    // line and leaves the rest blank.
                    tvNickName.setText(actModel.getError());
                    return;
                }
                UserModel user = actModel.getUser();
                GlideUtil.loadHeadImage(user.getHead_image()).into(ivHeadImage);
                tvNickName.setText(user.getNick_name());
                tvSignature.setText(user.getSignature());
                // Counts follow fixed labels; fans_count 12, for example, shows the fans label
                // followed by 12.
                tvFans.setText("粉丝 " + user.getFans_count());
                tvFocus.setText("关注 " + user.getFocus_count());
                showFollow(actModel.getHas_focus());
            }
        });
    }

    private void follow() {
        CommonInterface.requestFollow(mUserId, LiveInformation.getInstance().getRoomId(), new AppRequestCallback<App_followActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    showFollow(actModel.getHas_focus());
                }
            }
        });
    }

    private void showFollow(int hasFocus) {
        // 1 means followed; any other value shows the follow label.
        tvFollow.setText(hasFocus == 1 ? "已关注" : "关注");
    }
}
