// Stand-in for SmartRefreshLayout's ClassicsHeader: the library is not served for android.support.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private DateFormat timeFormat;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    /** Shows the refresh time in this format. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        // Shows the time of this call; the library's header shows the last update time.
        if (timeFormat != null) setText("正在刷新...\n" + timeFormat.format(new Date()));
        return this;
    }
}
