/*
 * Shows a purchase dialog with an image when a parsed three-code result allows it. Choosing buy
 * calls showBuyThree on the owning RepairHomeFragment and then closes the dialog. Cancel does
 * nothing.
 */
package com.lanrorio.fragment

import android.app.Dialog
import com.lanrorio.model.QueryThreeCodeEntity
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.dialog.ShowThreeKeyAdDialog
import com.lanrorio.vo.Result

class QueryBuyThreeCodeObserver(private val fragment: RepairHomeFragment) : ObserverOnce<Result<QueryThreeCodeEntity>>() {
    override fun onResponse(result: Result<QueryThreeCodeEntity>?) {
        val entity = result?.data
        if (entity != null) {
            // The dialog appears only when buStatus is 0 and imgUrl is not the literal "1". Any
            // other status, a null entity or a null result shows nothing.
            if (entity.buStatus == 0 && entity.imgUrl != "1") {
                val instance = ShowThreeKeyAdDialog.getInstace()
                instance.setImgUrl(entity.imgUrl)
                instance.setListener(object : ShowThreeKeyAdDialog.IBuyThreeKeyDialogListener {
                    override fun cancel(dialog: Dialog?) {
                    }

                    override fun buy(dialog: Dialog?) {
                        fragment.showBuyThree()
                        dialog?.dismiss()
                    }
                })
                instance.create(fragment.context)
            }
        }

    }
}
