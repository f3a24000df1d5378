/*
 * Opens a web page when an item in the TextViewSwitcher is clicked. The clicked position picks the
 * adurl and adtext from the fragment's adVOS list, and both arguments are null when adVOS is null.
 */
package com.lanrorio.fragment

import com.lanrorio.utils.IntentUtils
import com.lanrorio.view.TextViewSwitcher

internal class InfoOrKfClickListener(private val switcher: TextViewSwitcher, private val fragment: NewRepairFragment) : TextViewSwitcher.OnItemClickListener {
    override fun onClick(position: Int) {
        val context = switcher.getContext()
        val vos = fragment.adVOS
        //网页跳转
        IntentUtils.startWebviewActivity(context,
                vos?.get(position)?.adurl
                , vos?.get(position)?.adtext)
    }
}
