/*
 * A reusable click action that opens the technician community details screen for the item's id,
 * using the context of the callback's fragment.
 */
package com.lanrorio.fragment

import com.lanrorio.activity.TechnicianCommunityDetailsActivity
import com.lanrorio.model.SxdTechnicianCommunityList

class TechnicianCommunityClick(private val callback:TechnicianCommunityConvertCallback,val item: SxdTechnicianCommunityList) : () -> Unit{

    override fun invoke() {
        TechnicianCommunityDetailsActivity.start(callback.fragment.context,item.id)
    }
}
