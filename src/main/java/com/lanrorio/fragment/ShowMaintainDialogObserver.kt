/*
 * Turns a fetched order into a bottom dialog that describes the maintenance request, and sends the
 * user's choice back to RepairHomeFragment for the same orderid. Both buttons report to the
 * fragment, dismiss the dialog and call MyApplication.stopSound2. Cancel maps to clickAcceptRefuse
 * and confirm maps to clickAccept.
 */
package com.lanrorio.fragment

import com.lanrorio.base.MyApplication
import com.lanrorio.event.MaintainEvent
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.view.BottomDialogMaintain
import com.lanrorio.vo.AllOrderVO

class ShowMaintainDialogObserver(private val fragment: RepairHomeFragment, private val orderid: String) : ObserverOnce<AllOrderVO>() {
    override fun onResponse(orderVO: AllOrderVO?) {
        if (orderVO == null) return
        val maintainEvent = MaintainEvent()
        maintainEvent.mobile = orderVO.driverphone
        maintainEvent.price = "¥" + orderVO.totalprices
        maintainEvent.name = orderVO.packagename
        maintainEvent.url = orderVO.picture
        // Values go into the template as they are, so an hour of 9 and a minute of 5 give "9:5"
        // after the date and a space.
        maintainEvent.time = "${orderVO.appointmentdate} ${orderVO.appointmenthour}:${orderVO.appointmentminute}"
        val dialogMaintain = BottomDialogMaintain(fragment.context, maintainEvent)
        dialogMaintain.setOnClickListener(object : BottomDialogMaintain.OnClickListener {
            override fun onCancel() {
                fragment.clickAcceptRefuse(orderid)
                dialogMaintain.dismiss()
                MyApplication.stopSound2()
            }

            override fun onDetermine() {
                fragment.clickAccept(orderid)
                dialogMaintain.dismiss()
                MyApplication.stopSound2()
            }
        })
        dialogMaintain.show()
    }
}
