package top.ralmelio.ui

import android.content.Context
import android.content.Intent

import top.ralmelio.ui.activity.MyCaptureActivity

object SuCoreUiUtils {

    // The listener is currently not invoked; the scan screen is only opened.
    fun navScanQrCodeActivity(context: Context, listener: (result: String) -> Unit) {
        // The scan screen is started with an explicit intent, no extras, and no result requested.
        context.startActivity(Intent(context, MyCaptureActivity::class.java))
    }
}
