// Stand-in for SmartRefreshLayout's RefreshHeader: the library is not served for android.support.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /**
     * Only getView here; the library's header interface has many more.
     */
    View getView();
}
