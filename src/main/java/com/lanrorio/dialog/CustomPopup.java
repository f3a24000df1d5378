/*
 * A centered two-button confirmation popup driven by a RemindDialogInfo: title and message come
 * from it, a type of "1" hides the cancel button, and each button calls an optional listener and
 * then dismisses. The message-only constructor builds an info object with a null title.
 */
package com.lanrorio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.model.RemindDialogInfo;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPopup extends CenterPopupView {

    private RemindDialogInfo mInfo;

    public CustomPopup(Context context, RemindDialogInfo mInfo) {
        super(context);
        this.mInfo = mInfo;
    }

    public CustomPopup(Context context, String message) {
        super(context);
        // The title is null, so the title view is set to empty text.
        this.mInfo = new RemindDialogInfo(null, message);
    }

    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBthCancel;
    private Button mBthConfirm;

    @Override
    protected void onCreate() {
        super.onCreate();

        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvMessage = (TextView) findViewById(R.id.tvMessage);
        mBthCancel = (Button) findViewById(R.id.bthCancel);
        mBthConfirm = (Button) findViewById(R.id.bthConfirm);

        // With no info, texts, visibility and click listeners are never set, so neither button
        // closes the popup.
        if (mInfo == null) {
            return;
        }

        String message = mInfo.getMessage();
        String title = mInfo.getTitle();

        mTvTitle.setText(title);
        mTvMessage.setText(message);


        // Type "1" leaves only the confirm button; any other type, including null, keeps both.
        if ("1".equals(mInfo.getType())) {
            mBthCancel.setVisibility(GONE);
        }

        // Button labels are fixed here and do not come from the info object.
        mBthCancel.setText("取消");
        mBthConfirm.setText("确定");

        mBthCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the popup open.
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                dismiss();
            }
        });

        mBthConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onConfirm();
                }

                dismiss();
            }
        });

    }

    /**
     * Optional; without it, both buttons only dismiss.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_remind_view;
    }

    /**
     * An abstract class with empty defaults so callers override only the callback they need, for
     * example only onConfirm in the one-button case.
     */
    public static abstract class OnClickListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }

    }
}
