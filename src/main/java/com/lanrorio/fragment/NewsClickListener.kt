/*
 * Opens the first news item of a loaded dynamic-state result in a web view, taking the context
 * from the observer's fragment.
 */
package com.lanrorio.fragment

import android.view.View

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.utils.IntentUtils
import com.lanrorio.vo.Result

internal class NewsClickListener(
        private val observer: DynamicStateObserver,
        private val result: Result<StoreDynamicStateEntity>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or empty news list makes the link and title empty strings rather than failing.
        IntentUtils.startWebviewActivity(
                observer.fragment.context,
                result.data.news?.getOrNull(0)?.link ?: "",
                result.data.news?.getOrNull(0)?.title ?: "")
    }
}
