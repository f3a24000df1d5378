/*
 * Opens the first announcement from a loaded dynamic-state result in a web view, taking the
 * context from the observer's fragment.
 */
package com.lanrorio.fragment

import android.view.View

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.utils.IntentUtils
import com.lanrorio.vo.Result

internal class AnnouncementClickListener(
        private val observer: DynamicStateObserver,
        private val result: Result<StoreDynamicStateEntity>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or empty announcement list makes both link and title fall back to empty strings
        // instead of throwing.
        IntentUtils.startWebviewActivity(
                observer.fragment.context,
                result.data.announcement?.getOrNull(0)?.link ?: "",
                result.data.announcement?.getOrNull(0)?.title ?: ""
        )
    }
}
