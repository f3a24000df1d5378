/*
 * Shows one red envelope message from the room and lets the viewer open it. The constructor fills
 * in the sender and the text from the message. open sends the message's user_prop_id to the live
 * server and writes the outcome into the result view.
 */
package com.lanrorio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_red_envelopeActModel;
import com.lanrorio.model.custommsg.CustomMsgRedEnvelope;
import com.lanrorio.utils.GlideUtil;

/**
 * A red envelope sent to the room: who sent it, its text, and a button that opens it.
 */
public class LiveRedEnvelopeNewDialog extends Dialog {

    private final CustomMsgRedEnvelope mRedEnvelope;
    private final TextView tvOpen;
    private final TextView tvResult;

    public LiveRedEnvelopeNewDialog(Activity activity, CustomMsgRedEnvelope redEnvelope) {
        super(activity);
        mRedEnvelope = redEnvelope;
        setContentView(R.layout.dialog_live_red_envelope_new);
        GlideUtil.loadHeadImage(redEnvelope.getSender().getHead_image()).into((ImageView) findViewById(R.id.iv_head_image));
        ((TextView) findViewById(R.id.tv_nick_name)).setText(redEnvelope.getSender().getNick_name());
        ((TextView) findViewById(R.id.tv_desc)).setText(redEnvelope.getDesc());
        tvResult = findViewById(R.id.tv_result);
        tvOpen = findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(v -> open());
    }

    private void open() {
        // Disabled before the request, so repeated taps cannot send it twice while it runs.
        tvOpen.setEnabled(false);
        CommonInterface.requestRedEnvelope(mRedEnvelope.getUser_prop_id(), new AppRequestCallback<App_red_envelopeActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Any server answer, good or refused, leaves the button disabled; a good one shows
                // the diamond count inside the fixed text, and a refusal shows the server's error.
                tvResult.setText(actModel.isOk() ? "抢到" + actModel.getDiamonds() + "钻石" : actModel.getError());
            }

            @Override
            protected void onError(SDResponse resp) {
                // Only a failed request re-enables the button, so the viewer can try again.
                tvOpen.setEnabled(true);
                tvResult.setText("网络错误");
            }
        });
    }
}
