/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent each pass the current intent to an
 * IWXAPI built with Constants.WX_APP_ID, and the SDK answers through onResp. Only pay responses
 * become an event, whose WxPayResultCode keeps the raw errCode and whose content is a fixed text
 * for success, cancel or anything else. Every response, paid or not, then finishes the activity,
 * and subscribers tell orders apart by the event's type.
 */
package com.zaldavex.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.utils.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the pay result here; it is posted as EWxPayResultCodeComplete (type: the order's
 * extData) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EWxPayResultCodeComplete event = new EWxPayResultCodeComplete();
            event.WxPayResultCode = baseResp.errCode;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.content = "支付成功";
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                event.content = "取消支付";
            } else {
                event.content = "支付失败";
            }
            // The type check above is what allows this cast to PayResp.
            event.type = ((PayResp) baseResp).extData;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
