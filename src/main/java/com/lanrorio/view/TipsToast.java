/*
 * Builds a Toast whose custom view is inflated from the view_tips layout, with a message text view
 * and an icon image view, shown vertically centred. The two makeText factories attach that view
 * first. setText and setIcon then look up their child views in it, so both need a TipsToast made
 * through makeText. They throw a RuntimeException when the Toast has no view or lacks the expected
 * child.
 */
package com.lanrorio.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrorio.R;

/**
 * Toast显示公用布局.
 */
public class TipsToast extends Toast {

    /** 必要构造函数. */
    public TipsToast(final Context context) {
        super(context);
    }

    /**
     * .
     * @param context
     *            上下文
     * @param s
     *            Toast显示的消息
     * @param duration
     *            显示时长
     * @return Toast对象
     */
    public static TipsToast makeText(
            Context context, CharSequence s, int duration) {
        TipsToast result = new TipsToast(context);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null root means the inflated view is not attached to, or laid out against, any
        // parent; the Toast takes ownership of it through setView below.
        View v = inflater.inflate(R.layout.view_tips, null);
        TextView tv = (TextView) v.findViewById(R.id.tips_msg);

        tv.setText(s);

        result.setView(v);
        // CENTER_VERTICAL with zero x and y offsets places the toast at the vertical middle of the
        // screen, replacing the platform's default position.
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * .
     * @param context
     *            contenxt
     * @param resId
     *            资源id
     * @param duration
     *            显示时长
     * @return Toast对象
     * @throws Resources.NotFoundException exception
     */
    public static TipsToast makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // getText throws Resources.NotFoundException for an unknown id before any view is built.
        // Otherwise the resolved text goes through the CharSequence overload.
        return makeText(context, context.getResources().getText(resId),
                duration);
    }

    /**
     * .
     * @param resId
     *           资源id
     */
    public void setIcon(int resId) {
        // getView is null for a TipsToast made with the public constructor alone, since only
        // makeText calls setView.
        if (getView() == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }
        ImageView v = (ImageView) getView().findViewById(R.id.tips_icon);
        if (v == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }
        v.setImageResource(resId);
    }

    /**
     * .
     * @param s
     *           CharSequence
     */
    @Override
    public void setText(CharSequence s) {
        if (getView() == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }
        // A view set through setView that lacks tips_msg makes findViewById return null, which the
        // next check turns into an exception.
        TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not "
                    + "created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
