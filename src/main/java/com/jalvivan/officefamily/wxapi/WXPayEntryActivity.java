/*
 * Receives the WeChat SDK's response intents. onCreate and onNewIntent hand each intent to the
 * IWXAPI, which calls back onReq or onResp on this handler. onResp turns a pay response into a
 * WxPayMessageBean posted on EventBus, then closes the screen.
 */
package com.jalvivan.officefamily.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.officefamily.bean.WxPayMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the pay result: it posts WxPayMessageBean (paid when the response
 * says so) for the course lists that wait for it, and finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayMessageBean bean = new WxPayMessageBean();
            // Only ERR_OK counts as paid; a cancel or any error code posts false.
            bean.setWxPay(resp.errCode == BaseResp.ErrCode.ERR_OK);
            EventBus.getDefault().post(bean);
        }
        // The screen closes after any response, whether it is a pay response or not.
        finish();
    }
}
