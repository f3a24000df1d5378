/*
 * Opens the first dynamic-state entry of a loaded result in a web view, using the observer's
 * fragment for the context.
 */
package com.lanrorio.fragment

import android.view.View

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.utils.IntentUtils
import com.lanrorio.vo.Result

internal class DynamicClickListener(
        private val observer: DynamicStateObserver,
        private val result: Result<StoreDynamicStateEntity>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or empty dynamicState list makes both link and title empty strings rather than
        // failing.
        IntentUtils.startWebviewActivity(
                observer.fragment.context,
                result.data.dynamicState?.getOrNull(0)?.link ?: "",
                result.data.dynamicState?.getOrNull(0)?.title ?: "")
    }
}
