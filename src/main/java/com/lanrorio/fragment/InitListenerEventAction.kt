/*
 * Handles AccurateVagueEvent pushes. Only the closed-loop order evaluation type is acted on: the
 * event's content text is put into the shared CollectionTipsDialog instance when one exists. Other
 * types are ignored.
 */
package com.lanrorio.fragment

import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.sucore.constants.JPushType
import com.lanrorio.sucore.dialog.CollectionTipsDialog
import rx.functions.Action1

//订单评价推送
internal object InitListenerEventAction : Action1<AccurateVagueEvent> {

    override fun call(mAccurateVagueEvent: AccurateVagueEvent) {
        if (JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_EVALUATE.TYPE == mAccurateVagueEvent.type) {
            val collectionTipsDialog = CollectionTipsDialog.getInstace()
            collectionTipsDialog?.setContent(mAccurateVagueEvent.content.toString())
        }
    }
}
