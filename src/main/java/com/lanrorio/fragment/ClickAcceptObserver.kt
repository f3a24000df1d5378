/*
 * Reacts to the accept-order reply: a nonzero code toasts the server's msg, while code 0 toasts
 * 接单成功 (order accepted) and posts AcceptBy(1, 3) on EventBus so subscribed pages can update.
 */
package com.lanrorio.fragment

import com.bogokj.library.utils.SDToast
import com.lanrorio.event.AcceptBy
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result
import org.greenrobot.eventbus.EventBus

internal class ClickAcceptObserver : ObserverOnce<Result<*>>() {
    override fun onResponse(result: Result<*>?) {
        if (result!!.code != 0) {
            SDToast.showToast(result.msg);
        } else {
            SDToast.showToast("接单成功");

            //页面更新
            EventBus.getDefault().post(AcceptBy(1, 3));
        }
    }
}
