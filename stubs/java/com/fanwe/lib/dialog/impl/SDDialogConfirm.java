// Stand-in for the framework's confirm dialog (library not available): a message with cancel and confirm buttons, built in code.
package com.fanwe.lib.dialog.impl;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fanwe.lib.dialog.ISDDialogConfirm;

public class SDDialogConfirm extends SDDialogBase implements ISDDialogConfirm {
    private final TextView mTvContent;
    private final Button mBtnCancel;
    private final Button mBtnConfirm;
    private Callback mCallback;

    public SDDialogConfirm(Activity activity) {
        super(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mTvContent = new TextView(activity);
        root.addView(mTvContent);
        LinearLayout buttons = new LinearLayout(activity);
        mBtnCancel = new Button(activity);
        mBtnCancel.setText("取消");
        mBtnConfirm = new Button(activity);
        mBtnConfirm.setText("确定");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(mBtnCancel, lp);
        buttons.addView(mBtnConfirm, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        setContentView(root);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) mCallback.onClickCancel(v, SDDialogConfirm.this);
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) mCallback.onClickConfirm(v, SDDialogConfirm.this);
            }
        });
    }

    public SDDialogConfirm setTextContent(String text) {
        mTvContent.setText(text);
        return this;
    }

    public SDDialogConfirm setTextConfirm(String text) {
        mBtnConfirm.setText(text);
        return this;
    }

    public SDDialogConfirm setTextCancel(String text) {
        mBtnCancel.setText(text);
        return this;
    }

    public SDDialogConfirm setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }
}
