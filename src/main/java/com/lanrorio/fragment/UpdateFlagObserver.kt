/*
 * Holds two one-shot observers, one for NewRepairFragment and one for RepairHomeFragment, that
 * check a status Result the same way. When code is 0 and data is 0, they show the
 * improve-information dialog in the fragment's context. The dialog's confirm button opens the
 * repair station edit screen, and cancel does nothing. Any other code, any other data or a null
 * result leaves the screen unchanged.
 */
package com.lanrorio.fragment

import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.activity.NewEditRepairStationInfoActivity
import com.lanrorio.sucore.dialog.ImproveInformationDialog
import com.lanrorio.vo.Result

class UpdateFlagObserver(private val fragment: NewRepairFragment) : ObserverOnce<Result<Int>>() {

    override fun onResponse(statusResult: Result<Int>?) {
        // For a null result, ?. yields null, which is not 0, so no dialog appears.
        if (statusResult?.code == 0 && statusResult.data == 0) {
            var shareDialog = ImproveInformationDialog.getInstace();
            shareDialog.showConnectDialog(fragment.context)
            shareDialog.setOnDialogClickListener(object : ImproveInformationDialog.IDialogClickListener {
                override fun sureClick() {
                    NewEditRepairStationInfoActivity.start(fragment.mActivity)
                }

                override fun cancelClick() {

                }

            })
        }
    }

}

class RepairHomeUpdateFlagObserver(private val fragment: RepairHomeFragment) : ObserverOnce<Result<Int>>() {
    override fun onResponse(t: Result<Int>?) {
        t?.apply {
            if (this.code == 0) {
                if (this.data == 0) {
                    ImproveInformationDialog.getInstace().apply {
                        showConnectDialog(fragment.context)
                        // The click listener is attached only after the dialog has been shown.
                        setOnDialogClickListener(object :
                            ImproveInformationDialog.IDialogClickListener {
                            override fun sureClick() {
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
