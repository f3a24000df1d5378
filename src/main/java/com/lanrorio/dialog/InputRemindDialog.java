/*
 * A text-input dialog: the title, hint and starting text come from the constructor, and the
 * confirm button hands the entered text to a listener after refusing empty input. Views are built
 * in onCreateView, then filled and wired in setUiBeforShow, which relies on them already existing.
 */
package com.lanrorio.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.ToastUtil;
import com.flyco.dialog.widget.base.BaseDialog;

public class InputRemindDialog extends BaseDialog<InputRemindDialog> {

    private Context context;
    private String title;
    private String mInfo;

    /**
     * mInfo is used as the input hint and message as the starting text; the two are easy to swap
     * because both are strings.
     */
    public InputRemindDialog(Context context, String title, String mInfo, String message) {
        super(context);
        this.context = context;
        this.title = title;
        this.mInfo = mInfo;
        this.message = message;
    }

    private TextView mTitle;
    private EditText mDescEt;
    private Button mChangeOk;
    private String message;

    @Override
    public View onCreateView() {
        // The width is set to 0.8 of the screen.
        widthScale(0.8f);
        View inflate = View.inflate(context, R.layout.dialog_info, null);
        mTitle = (TextView) inflate.findViewById(R.id.title);
        mDescEt = (EditText) inflate.findViewById(R.id.desc_et);
        mChangeOk = (Button) inflate.findViewById(R.id.change_ok);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTitle.setText(title);
        // The starting text fills the box, so the hint shows only after that text is cleared or
        // when message is null or empty.
        mDescEt.setText(message);
        mDescEt.setHint(mInfo);

        mChangeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a listener, a tap does nothing: there is no check, callback or dismiss.
                if (onClickListener != null) {
                    String content = mDescEt.getText().toString();
                    // Empty text shows a toast and keeps the dialog open; whitespace-only text is
                    // not empty and is passed on.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入内容！");
                        return;
                    }
                    // The dialog is not dismissed here; closing it is left to the listener.
                    onClickListener.onConfirm(content);
                }
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static interface OnClickListener {
        void onConfirm(String value);

    }


}
