/*
 * Shows a red-envelope message as sender info, a colored description and a trailing image span,
 * and opens a red-envelope dialog on the adapter's activity when the line is tapped. It fully
 * overrides the MsgTextViewHolder binding, so the creator/viewer coloring and the user-info click
 * are not applied.
 */
package com.lanrorio.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.dialog.LiveRedEnvelopeNewDialog;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgRedEnvelope;
import com.lanrorio.span.LiveMsgRedEnvelopeSpan;

public class MsgRedEnvelopeViewHolder extends MsgTextViewHolder {

    public MsgRedEnvelopeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindCustomMsg(int position, CustomMsg customMsg) {
        final CustomMsgRedEnvelope redEnvelope = (CustomMsgRedEnvelope) customMsg;
        appendUserInfo(redEnvelope.getSender());
        String content = redEnvelope.getDesc();
        int color = SDResourcesUtil.getColor(R.color.live_msg_send_gift);
        String colorStr =redEnvelope.getFonts_color();
        // The gift color stays when the message has no font color; a non-empty value goes to
        // Color.parseColor, which accepts forms like "#FF0000" and throws on text it cannot parse.
        if(!TextUtils.isEmpty(colorStr))
        {
            color = Color.parseColor(colorStr);
        }

        appendContent(content, color);
        LiveMsgRedEnvelopeSpan span = new LiveMsgRedEnvelopeSpan(tv_content);
        span.setImage(redEnvelope.getIcon());
        // The span is attached to the text "red", after the description.
        sb.appendSpan(span, "red");

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRedEnvelopeNewDialog liveRedEnvelopeNewDialog = new LiveRedEnvelopeNewDialog(getAdapter().getActivity(), redEnvelope);
                liveRedEnvelopeNewDialog.show();
            }
        });
    }
}
