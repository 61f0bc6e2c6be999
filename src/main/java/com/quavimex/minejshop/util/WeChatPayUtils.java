/*
 * Turns a server unified-order result into a WeChat PayReq and sends it through the given IWXAPI.
 * A separate check reports whether the installed WeChat reaches a fixed API threshold.
 */
package com.quavimex.minejshop.util;

import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatPayUtils {

    /**
     * 根据支付返回结果调用微信支付
     */
    public static void sendWeChatPay(IWXAPI api, WeChatUnifiedOrderEntity.DataBean payResult) {

        WeChatUnifiedOrderEntity.DataBean.AppResponseBean appResponse = payResult.getApp_response();
        //构造支付请求
        PayReq payReq = new PayReq();
        payReq.appId = appResponse.getAppid();
        payReq.partnerId = appResponse.getPartnerid();
        payReq.prepayId = appResponse.getPrepayid();
        payReq.packageValue = appResponse.getPackagestr();
        payReq.nonceStr = appResponse.getNoncestr();
        // PayReq holds the timestamp as a String, so the value is converted with String.valueOf.
        payReq.timeStamp = String.valueOf(appResponse.getTimestamp());
        payReq.sign = appResponse.getSign();

        //保存订单Id和金额

        AppConfig.getInstance().setUrl(""+appResponse.getOrder_id());
        // The order id, as a string, and the amount are stored in AppConfig's url and path fields
        // before the request is sent.
        AppConfig.getInstance().setPath(appResponse.getActure_amount());//金额
        api.sendReq(payReq);

    }

    /**
     * 检查微信支付是否支持API
     */
    public static boolean isPaySupported(IWXAPI api) {
        //判断sdk是否兼容
        int wxSdkVersion = api.getWXAppSupportAPI();
        // True only when the API level reported by WeChat is at least the fixed threshold.
        if (wxSdkVersion >= 570425345) {
            return true;
        } else {
            return false;
        }
    }

}
