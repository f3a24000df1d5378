/*
 * A small transparent popup that shows one line of tip text above an anchor view. The constructor
 * inflates the layout and sizes the window to its content. showPopTips closes any copy already
 * showing, replaces the text and places the window with SDViewUtil.showPopTop.
 */
package com.lanrorio.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewUtil;
import com.lanrorio.R;

public class LiveCreateRoomShareTipsPop extends PopupWindow
{
    private TextView textView;
    private View contentView;
    public LiveCreateRoomShareTipsPop(Activity context) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_create_room_share_purple, null);
        setContentView(contentView);
        textView = (TextView) contentView.findViewById(R.id.tv_pop_share_tips);
        // 设置弹出窗体的高
        setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        setWidth(LayoutParams.WRAP_CONTENT);
        // 透明背景
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        // Touches outside the window can close it, while the non-focusable window leaves key input
        // with the screen beneath.
        setOutsideTouchable(true);
        setFocusable(false);
    }

    public void setTips(String text)
    {
        textView.setText(text);
    }

    public void showPopTips(String tips,View parent)
    {
        if(isShowing())
        {
            // Closing first lets the same window reopen with new text against a possibly different
            // anchor.
            dismiss();
        }
        setTips(tips);
        int sh = -10;
        SDViewUtil.showPopTop(LiveCreateRoomShareTipsPop.this,parent,sh);
    }

}
