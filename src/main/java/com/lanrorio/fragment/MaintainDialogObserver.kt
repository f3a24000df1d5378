/*
 * Handles a one-shot order response by filling a MaintainEvent from the order's driver phone,
 * total price, package name, picture and appointment time. It then shows a bottom maintain dialog.
 * Each of the dialog's two buttons passes the order id to the fragment, closes the dialog and
 * stops the application sound.
 */
package com.lanrorio.fragment

import com.lanrorio.base.MyApplication
import com.lanrorio.event.MaintainEvent
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.view.BottomDialogMaintain
import com.lanrorio.vo.AllOrderVO

class MaintainDialogObserver(
    private val fragment: NewRepairFragment, private val orderid: String
) : ObserverOnce<AllOrderVO>() {

    override fun onResponse(orderVO: AllOrderVO?) {
        // A null order shows no dialog.
        if (orderVO == null) {
            return
        }
        val event = MaintainEvent()
        event.mobile = orderVO?.getDriverphone()
        event.price = "¥" + orderVO?.getTotalprices()
        event.name = orderVO?.getPackagename()
        event.url = orderVO?.getPicture()
        // The time is built by concatenation, so hour 9 and minute 5 read as 9:5.
        event.time = orderVO?.getAppointmentdate() + " " + orderVO?.getAppointmenthour() + ":" + orderVO?.getAppointmentminute()
//      首页维修弹窗
        val maintain = BottomDialogMaintain(fragment.context, event)
        maintain.setOnClickListener(object : BottomDialogMaintain.OnClickListener {
            override fun onCancel() {
                fragment.clickAcceptRefuse(orderid)
                maintain.dismiss()
                MyApplication.stopSound2()
            }

            override fun onDetermine() {
                fragment.clickAccept(orderid)
                maintain.dismiss()
                MyApplication.stopSound2()
            }
        })
        maintain.show()
    }

}
