package com.lanrorio.fragment

import com.bogokj.library.utils.SDToast
import com.lanrorio.event.AcceptBy
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result

import org.greenrobot.eventbus.EventBus

/**
 * Code 0 means the order was accepted; any other code shows the server message.
 */
class ClickAcceptObserver : ObserverOnce<Result<*>>() {
    override fun onResponse(result: Result<*>?) {
            if (result!!.code != 0) {
                SDToast.showToast(result.msg);
                return;
            }
            SDToast.showToast("接单成功");
            // Notifies subscribers that the order was accepted so they can refresh.
            EventBus.getDefault().post(AcceptBy(1, 3));
    }
}
