/*
 * Builds one chat line of a live room as styled text. bind stores the adapter and message, empties
 * the shared builder, clears the old click listener, lets the subclass append colored parts
 * through bindCustomMsg, then sets the result on tv_content. The append and click helpers read sb,
 * customMsg and mAdapter, so they work only inside bindCustomMsg, after bind has stored them.
 */
package com.lanrorio.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bogokj.library.utils.SDResourcesUtil;
import com.fanwe.library.adapter.SDSimpleRecyclerAdapter;
import com.lanrorio.R;
import com.lanrorio.dialog.LiveUserInfoDialog;
import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.MsgModel;

/**
 * One line of a live room's chat: subclasses append their parts to sb, which is then shown in tv_content.
 */
public abstract class MsgViewHolder extends RecyclerView.ViewHolder {

    /** The line being built; appendSpan adds text drawn by a span (an icon). */
    protected static class MsgSpanBuilder extends SpannableStringBuilder {
        public void appendSpan(Object span, String text) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span on this text only, so text appended after it
            // is not drawn by it.
            append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    protected final TextView tv_content;
    protected final MsgSpanBuilder sb = new MsgSpanBuilder();
    protected CustomMsg customMsg;
    private SDSimpleRecyclerAdapter<MsgModel> mAdapter;

    public MsgViewHolder(View itemView) {
        super(itemView);
        tv_content = itemView.findViewById(R.id.tv_content);
    }

    public void bind(SDSimpleRecyclerAdapter<MsgModel> adapter, int position, MsgModel msg) {
        mAdapter = adapter;
        customMsg = msg.getCustomMsg();
        // The holder is reused for other rows, so the previous line and listener are dropped
        // before the subclass appends.
        sb.clear();
        tv_content.setOnClickListener(null);
        bindCustomMsg(position, customMsg);
        tv_content.setText(sb);
    }

    public SDSimpleRecyclerAdapter<MsgModel> getAdapter() {
        return mAdapter;
    }

    protected abstract void bindCustomMsg(int position, CustomMsg customMsg);

    protected void appendUserInfo(UserModel user) {
        // The nick name and a full-width colon, in the title color; the message text follows.
        appendContent(user.getNick_name() + "：", SDResourcesUtil.getColor(R.color.live_msg_title));
    }

    protected void appendContent(String text, int color) {
        // Null text appends nothing.
        if (text != null) {
            sb.append(text, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A tap on view shows the sender's info. */
    protected void setUserInfoClickListener(View view) {
        setUserInfoClickListener(view, customMsg.getSender());
    }

    protected void setUserInfoClickListener(View view, final UserModel user) {
        // The dialog needs the adapter's activity, so this works only after bind has stored
        // mAdapter.
        view.setOnClickListener(v -> new LiveUserInfoDialog(mAdapter.getActivity(), user.getUser_id()).showCenter());
    }
}
