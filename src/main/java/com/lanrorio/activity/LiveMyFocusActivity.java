/*
 * Keeps all of LiveFollowActivity's paging, follow and profile handling. It changes only the title
 * and the request, which calls requestMy_focus with the same page and user id.
 */
package com.lanrorio.activity;

import com.belderex.hybrid.http.AppRequestCallback;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_focus_follow_ActModel;

/**
 * 粉丝列表：关注 extra_user_id 这个直播用户的人
 */
public class LiveMyFocusActivity extends LiveFollowActivity {

    @Override
    protected String getTitleText() {
        return "粉丝";
    }

    @Override
    protected void requestList(int page, AppRequestCallback<App_focus_follow_ActModel> callback) {
        CommonInterface.requestMy_focus(page, userId, callback);
    }
}
