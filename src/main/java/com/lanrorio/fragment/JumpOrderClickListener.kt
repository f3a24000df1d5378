/*
 * Each click posts JumpOrderEvent(true) on the default EventBus and leaves the handling to its
 * subscribers.
 */
package com.lanrorio.fragment

import android.view.View

import com.lanrorio.event.JumpOrderEvent

import org.greenrobot.eventbus.EventBus

internal object JumpOrderClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(JumpOrderEvent(true))
    }
}
