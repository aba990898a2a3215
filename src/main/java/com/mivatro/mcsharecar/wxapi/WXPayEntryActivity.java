/*
 * Lets the WeChat SDK decode each intent that starts or reaches this activity and route it to
 * onReq or onResp. Only onResp does anything.
 */
package com.mivatro.mcsharecar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivatro.mcsharecar.module.order.event.WxPayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：errCode为0代表支付成功，结果通过WxPayResultEvent发给支付页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps later getIntent() calls in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response type ends up here, and every non-zero code counts as failure. The
        // activity finishes right after posting.
        EventBus.getDefault().post(new WxPayResultEvent(resp.errCode == 0));
        finish();
    }
}
