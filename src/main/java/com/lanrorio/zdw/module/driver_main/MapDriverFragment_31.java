/*
 * Confirm handler for a SweetAlertDialog from MapDriverFragment. The order id given at
 * construction is kept in val$unFinishOrderId, and a click opens the order reply wait page for
 * that id through IntentUtils with the fragment's current context, then closes the dialog.
 */
package com.lanrorio.zdw.module.driver_main;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.utils.IntentUtils;

/**
 * Dialog click that opens the waiting page for the captured unfinished order.
 */
class MapDriverFragment_31 implements SweetAlertDialog.OnSweetClickListener {
    final MapDriverFragment this$0;
    final String val$unFinishOrderId;

    MapDriverFragment_31(MapDriverFragment fragment, String unFinishOrderId) {
        this.this$0 = fragment;
        this.val$unFinishOrderId = unFinishOrderId;
    }

    /**
     * The activity starts before the dialog is cancelled; "0" is passed through unchanged.
     */
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        IntentUtils.startOrderReplyWaitActivity(this.this$0.getContext(), this.val$unFinishOrderId, "0");
        sweetAlertDialog.cancel();
    }
}
