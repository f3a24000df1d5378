/*
 * Shows a small centred notice with a countdown from three minutes, updated once a second, and
 * closes the dialog when the countdown ends. The timer is created and started in initData, which
 * runs while the dialog is built, and it is cancelled in onDestroyView. The user can also close it
 * early with the hide icon or by touching outside the dialog.
 */
package com.lanrorio.zdw.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;

public class NoticeDialog extends BaseDialogFragment {
    /**
     * Created in initData and read in onDestroyView to cancel it.
     */
    private CountDownTimer mTimer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the window cancels the dialog, as the hide icon does.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected void initWindow(Window window) {
        // 240 dp wide; WRAP_CONTENT has the same value as the ViewGroup constant, so
        // setLayoutParams passes it through as content height.
        setLayoutParams(window, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 240, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    protected void initData(View view) {
        final TextView tvTime = view.findViewById(R.id.tv_time);
        ImageView imageView = view.findViewById(R.id.ivHide);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 180000 ms is three minutes, with a tick every 1000 ms.
        mTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 125400 ms left this gives 125 s, so 2 minutes and 5 seconds and the text
                // "请等待2分5秒"; the seconds are not zero-padded.
                int totalSecond = (int) (millisUntilFinished / 1000);
                int seconds = totalSecond % 60;
                int minute = totalSecond / 60;
                tvTime.setText(String.format("请等待%s分%s秒", minute + "", seconds + ""));
            }

            @Override
            public void onFinish() {
                // The app may be in the background by then, its state saved.
                dismissAllowingStateLoss();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog closed early stops its countdown.
        mTimer.cancel();
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_notice;
    }
}
