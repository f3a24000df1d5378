/*
 * Gives a rolling text display its page count and a view for each page, and lets it pass in a
 * convertView to reuse.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.View;

public abstract class RollingTextAdapter {
    //获取滚动文字数量
    public abstract int getCount();

    //获取每页显示的View
    public abstract View getView(Context context, View convertView, int position);
}
