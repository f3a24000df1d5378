package com.lanrorio.fragment

import com.bogokj.library.utils.SDToast
import com.lanrorio.event.AcceptBy
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.vo.Result

import org.greenrobot.eventbus.EventBus

/**
 * Code 0 confirms the refusal and posts an AcceptBy(2, 2) event.
 */
class ClickAcceptRefuseObserver :ObserverOnce<Result<*>>(){
    override fun onResponse(result: Result<*>?) {
        if(result==null||result!!.code != 0) {
            SDToast.showToast(result!!.msg)
            return
        }
        SDToast.showToast("不接单")
        EventBus.getDefault().post(AcceptBy(2,2))
    }
}
