/*
 * CaptureActivity subclass that uses include_title_qrcode as its layout. On a successful decode it
 * returns the decoded text under ScanH5Activity's success result code and extra key, then
 * finishes.
 */
package top.ralmelio.ui.activity

import android.content.Intent
import com.fanwe.zxing.CaptureActivity
import com.google.zxing.Result
import com.lanrorio.R
import com.lanrorio.activity.ScanH5Activity

/**
 * QR scanner that hands the decoded text back to its caller and closes.
 */
class MyCaptureActivity : CaptureActivity() {

    interface ScanQrCodeListener {
        fun onScanResult(result: String)
    }

    override fun init() {
        setLayoutId(R.layout.include_title_qrcode)
    }

    override fun onSuccessScanning(rawResult: Result) {
        setResult(ScanH5Activity.RESULT_CODE_SCAN_SUCCESS,
            Intent().putExtra(ScanH5Activity.EXTRA_RESULT_SUCCESS_STRING, rawResult.text))
        finish()
    }
}
