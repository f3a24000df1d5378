package com.lanrorio.fragment

import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.activity.NewEditRepairStationInfoActivity
import com.lanrorio.sucore.dialog.ImproveInformationDialog
import com.lanrorio.vo.Result

/**
 * Prompts the station to complete its profile when the server reports the flag as unset.
 */
class UpdateFlagObserver(private val fragment: RepairHomeFragment) : ObserverOnce<Result<Int>>() {
    override fun onResponse(t: Result<Int>?) {
        t?.apply {
            // Only a successful response with data equal to 0 opens the dialog; null, error codes
            // and other values do nothing.
            if (this.code == 0) {
                if (this.data == 0) {
                    ImproveInformationDialog.getInstace().apply {
                        showConnectDialog(fragment.context)
                        setOnDialogClickListener(object :
                            ImproveInformationDialog.IDialogClickListener {
                            override fun sureClick() {
                                // Confirming opens the station info editor; cancelling only closes
                                // the dialog.
                                NewEditRepairStationInfoActivity.start(fragment.mActivity)

                            }

                            override fun cancelClick() {
                            }

                        })
                    }
                }
            }
        }
    }

}
