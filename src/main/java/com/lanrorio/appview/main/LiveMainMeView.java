/*
 * Shows the logged-in user's live profile and opens the follow and fans lists. Each time the view
 * is attached it reads the stored user and requests that user's home data; the answer fills the
 * head image, nick name, ID and the two counts. Taps on the counts open the list screens with the
 * stored user's id.
 */
package com.lanrorio.appview.main;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.activity.LiveFollowActivity;
import com.lanrorio.activity.LiveMyFocusActivity;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.GlideUtil;

/**
 * "Me" in the video area: the user's live profile with follow and fans counts, each opening its list.
 */
public class LiveMainMeView extends FrameLayout {

    private final ImageView ivHeadImage;
    private final TextView tvNickName;
    private final TextView tvUserId;
    private final TextView tvFocus;
    private final TextView tvFans;

    public LiveMainMeView(Context context) {
        super(context);
        inflate(context, R.layout.view_live_main_me, this);
        ivHeadImage = findViewById(R.id.iv_head_image);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvUserId = findViewById(R.id.tv_user_id);
        tvFocus = findViewById(R.id.tv_focus);
        tvFans = findViewById(R.id.tv_fans);
        tvFocus.setOnClickListener(v -> openList(LiveFollowActivity.class));
        tvFans.setOnClickListener(v -> openList(LiveMyFocusActivity.class));
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs on every attach, so the profile is requested again each time the view returns to
        // the window.
        super.onAttachedToWindow();
        UserModel user = UserModelDao.query();
        // Without a stored user no request is made and only the nick name field changes.
        if (user == null) {
            tvNickName.setText("未登录直播");
            return;
        }
        CommonInterface.requestUser_home(user.getUser_id(), new AppRequestCallback<App_user_homeActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A not-ok answer or a missing user leaves the views as they were.
                if (!actModel.isOk() || actModel.getUser() == null) {
                    return;
                }
                UserModel me = actModel.getUser();
                GlideUtil.loadHeadImage(me.getHead_image()).into(ivHeadImage);
                tvNickName.setText(me.getNick_name());
                tvUserId.setText("ID:" + me.getUser_id());
                tvFocus.setText("关注 " + me.getFocus_count());
                tvFans.setText("粉丝 " + me.getFans_count());
            }
        });
    }

    private void openList(Class<?> activity) {
        UserModel user = UserModelDao.query();
        // Without a stored user a tap does nothing; the id travels under the key extra_user_id.
        if (user != null) {
            getContext().startActivity(new Intent(getContext(), activity).putExtra("extra_user_id", user.getUser_id()));
        }
    }
}
