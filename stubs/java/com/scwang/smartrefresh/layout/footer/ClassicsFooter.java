// Stand-in for SmartRefreshLayout's ClassicsFooter: the library is not served for android.support.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text never changes here, unlike the library's footer.
        setText("正在加载...");
    }
}
