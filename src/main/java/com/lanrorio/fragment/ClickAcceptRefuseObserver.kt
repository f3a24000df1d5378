/*
 * Reacts to the reply to declining an order: code 0 toasts 不接单 (not taking the order) and posts
 * AcceptBy(2, 2) on EventBus so subscribed pages can update, while any other code toasts the
 * reply's msg.
 */
package com.lanrorio.fragment

import com.bogokj.library.utils.SDToast
import com.lanrorio.event.AcceptBy
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result
import org.greenrobot.eventbus.EventBus

internal class ClickAcceptRefuseObserver : ObserverOnce<Result<*>>() {

    override fun onResponse(result: Result<*>?) {
        if (result == null || result.code != 0) {
            SDToast.showToast(result!!.msg);
        } else {
            SDToast.showToast("不接单");
            //页面更新
            EventBus.getDefault().post(AcceptBy(2, 2));
        }
    }

}
