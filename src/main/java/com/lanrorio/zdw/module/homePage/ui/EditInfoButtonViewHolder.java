/*
 * Drives a single profile button that either opens the profile editor for one's own profile or
 * toggles following another user. The constructor fixes the mode and the starting follow state,
 * init paints the button and wires its click, and a confirmed follow request flips the local state
 * and repaints.
 */
package com.lanrorio.zdw.module.homePage.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.App_user_homeActModel;
import com.lanrorio.utils.IntentUtils;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;

public class EditInfoButtonViewHolder {
    Button mButton;
    boolean mIsMe;
    /**
     * Local follow state; it changes only after the server confirms a follow request, not on the
     * click itself.
     */
    boolean mAttention;

    public EditInfoButtonViewHolder(Button mButton, boolean mIsMe, boolean mAttention) {
        this.mButton = mButton;
        this.mIsMe = mIsMe;
        this.mAttention = mAttention;
    }

    /**
     * Call once after construction with the id of the profile being shown; that id goes into both
     * the follow request and the user-home request.
     */
    public void init(final String userId) {
        refreshBtn();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMe) {
                    IntentUtils.startEditActivity(mButton.getContext());
                } else {
                    CommonInterface.requestFollow(userId,0, new AppRequestCallback<App_followActModel>() {
                        @Override
                        protected void onSuccess(SDResponse resp) {
                            // Only a status of 1 toggles the state, so any other reply leaves the
                            // button as it was; for example, not following plus status 1 turns it
                            // into the grey followed label.
                            if(actModel.getStatus() == 1){
                                mAttention = !mAttention;
                                refreshBtn();
                                CommonInterface.requestUser_home(userId, new AppRequestCallback<App_user_homeActModel>() {
                                    @Override
                                    protected void onSuccess(SDResponse resp) {

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps the two flags to three looks: grey edit-profile label for one's own profile, grey
     * followed label, or white "tap to follow" text on red.
     */
    private void refreshBtn() {
        if (mIsMe) {
            mButton.setText("编 辑 资 料");
            mButton.setTextColor(Color.BLACK);
            mButton.setBackgroundColor(Color.parseColor("#cfcfcf"));
        } else {
            if (mAttention) {
                mButton.setText("已 关 注");
                mButton.setTextColor(Color.BLACK);
                mButton.setBackgroundColor(Color.parseColor("#cfcfcf"));
            } else {
                mButton.setText("点 击 关 注");
                mButton.setTextColor(Color.WHITE);
                mButton.setBackgroundColor(Color.RED);
            }
        }
    }

}
