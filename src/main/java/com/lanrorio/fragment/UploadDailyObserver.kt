/*
 * Logs the msg of an upload response, or the text "null" when the result or its msg is absent.
 */
package com.lanrorio.fragment

import android.util.Log
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result

class UploadDailyObserver : ObserverOnce<Result<*>>() {
    override fun onResponse(t: Result<*>?) {
        Log.e("添加日活信息", t?.msg.toString())
    }
}
