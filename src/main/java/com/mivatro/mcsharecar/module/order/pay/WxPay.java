/*
 * Builds a WeChat PayReq from the server's WxPayInfoBean and sends it. The result comes back
 * asynchronously, not from send.
 */
package com.mivatro.mcsharecar.module.order.pay;

import android.content.Context;

import com.mivatro.mcsharecar.bean.WxPayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat the payment request the server prepared; WeChat answers through
 * wxapi.WXPayEntryActivity, which posts WxPayResultEvent.
 */
public class WxPay {

    public static void send(Context context, WxPayInfoBean wxBean) {
        // A new handle is created and registered on every call; the true flag asks the SDK to
        // check the app signature.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = wxBean.getAppId();
        req.partnerId = wxBean.getPartnerid();
        req.prepayId = wxBean.getPrepayid();
        req.nonceStr = wxBean.getNonceStr();
        req.timeStamp = wxBean.getTimeStamp();
        // Fixed text that WeChat app payment expects; every other field is copied unchanged from
        // the server bean.
        req.packageValue = "Sign=WXPay";
        req.sign = wxBean.getPaySign();
        mWxApi.sendReq(req);
    }
}
