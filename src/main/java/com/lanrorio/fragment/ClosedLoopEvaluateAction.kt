/*
 * Pushes an AccurateVagueEvent's content into the collection tips dialog, but only when the event
 * type is the closed-loop order evaluation type.
 */
package com.lanrorio.fragment

import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.sucore.constants.JPushType
import com.lanrorio.sucore.dialog.CollectionTipsDialog

import rx.functions.Action1

internal object ClosedLoopEvaluateAction : Action1<AccurateVagueEvent> {
    override fun call(event: AccurateVagueEvent) {
        if (JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_EVALUATE.TYPE == event.type) {
            // 回访结果
            val cstdlg = CollectionTipsDialog.getInstace()
            // The safe call skips the update when getInstace returns no dialog instance.
            cstdlg?.setContent(event.content.toString())
        }
    }
}
