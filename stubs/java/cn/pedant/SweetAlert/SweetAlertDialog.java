// Stand-in for sweet-alert-dialog: the library is not served for android.support. Title, message and
// cancel/confirm buttons built in code; a cancel text shows the cancel button, as in the library; without a click
// listener a button closes the dialog.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int WARNING_TYPE = 3;

    private final TextView title, content;
    private final Button cancel, confirm;
    private OnSweetClickListener cancelListener, confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * alertType is ignored in this stub, so every dialog shows the same "!" mark, unlike the
     * library, which draws a different icon and style for each type.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * dp);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * dp);
        root.setBackground(bg);
        TextView icon = new TextView(context);
        icon.setText("!");
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        icon.setTextColor(0xFFF8BB86);
        root.addView(icon);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        title.setTextColor(0xFF575757);
        root.addView(title);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(0xFF797979);
        content.setPadding(0, (int) (8 * dp), 0, (int) (16 * dp));
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else cancel();
        });
        buttons.addView(cancel);
        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public SweetAlertDialog setContentTextSize(int sp) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return showCancelButton(text != null && !text.isEmpty());
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
