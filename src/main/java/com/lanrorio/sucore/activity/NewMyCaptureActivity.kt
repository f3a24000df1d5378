/*
 * Builds on the base CaptureActivity: init sets the layout of the scan screen. On a successful
 * decode, the decoded text is posted on the default EventBus to whoever is registered, and the
 * screen closes at once.
 */
package com.lanrorio.sucore.activity

import com.fanwe.zxing.CaptureActivity
import com.google.zxing.Result
import com.lanrorio.R
import com.lanrorio.event.VerifyCodeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Scans a spray-paint order's write-off code and posts it as VerifyCodeEvent.
 */
class NewMyCaptureActivity : CaptureActivity() {

    override fun init() {
        setLayoutId(R.layout.include_title_qrcode)
    }

    override fun onSuccessScanning(rawResult: Result) {
        EventBus.getDefault().post(VerifyCodeEvent(rawResult.text))
        finish()
    }
}
