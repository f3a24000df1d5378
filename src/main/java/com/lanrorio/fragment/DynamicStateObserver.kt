/*
 * Fills the fragment's dynamic, announcement and news text views from a dynamic-state result and
 * attaches a click listener to each one that opens that item's link. A null response or a nonzero
 * code leaves the views and listeners unchanged.
 */
package com.lanrorio.fragment

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result

class DynamicStateObserver(
        val fragment: RepairHomeFragment
) : ObserverOnce<Result<StoreDynamicStateEntity>>() {
    override fun onResponse(t: Result<StoreDynamicStateEntity>?) {
        if (t != null && t.code == 0) {
            // Only the first element of each list is shown, and a missing or empty list gives an
            // empty title.
            fragment.mTvDynamic.text = t.data.dynamicState?.getOrNull(0)?.title ?: ""
            fragment.mTvAnnouncement.text = t.data.announcement?.getOrNull(0)?.title ?: ""
            fragment.mTvNews.text = t.data.news?.getOrNull(0)?.title ?: ""
            // Each listener keeps this observer and t, so a click opens the link from the same
            // response that supplied the title.
            fragment.mTvDynamic
                    .setOnClickListener(DynamicClickListener(this, t))
            fragment.mTvAnnouncement
                    .setOnClickListener(AnnouncementClickListener(this, t))
            fragment.mTvNews
                    .setOnClickListener(NewsClickListener(this, t))
        }
    }

}
