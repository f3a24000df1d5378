/*
 * Opens a web view on the row item's adurl, titled with its adtitle, using the context of the
 * fragment held by the converter.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeInformationEntity
import com.lanrorio.utils.IntentUtils

internal class InformationAdapterItemAction(
        val callback: InformationAdapterConvert
        , val item: HomeInformationEntity) : () -> Unit {
    override fun invoke() {
        //网页跳转
        IntentUtils.startWebviewActivity(callback.fragment.context,
                item.adurl, item.adtitle)
    }
}
