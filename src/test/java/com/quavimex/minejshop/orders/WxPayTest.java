/*
 * Robolectric tests of the WeChat pay round trip. result builds a PayResp with an error code and
 * starts WXPayEntryActivity with it as the SDK's reply intent. What the entry screen does next
 * depends on the shared AppConfig singleton's type and url, which the tests set before each result
 * is delivered. The first test shows that a success reply on the client only shows the success
 * page, while the order becomes paid only when the store marks it.
 */
package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.shows;
import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;
import com.quavimex.minejshop.activity.PaySuccessActivity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B10: the WeChat app (a host here) hands its pay result to WXPayEntryActivity through the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WxPayTest {

    /** The WeChat app's answer to a payment. */
    static WXPayEntryActivity result(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Drive.weChatReply wraps the response in the intent the SDK delivers; the started
        // activity is returned so callers can read what it starts next.
        return Drive.start(WXPayEntryActivity.class, Drive.weChatReply(resp));
    }

    @Test
    public void paidInWeChatShowsTheSuccessPageButOnlyThePaymentServiceMarksTheOrderPaid() {
        MainActivity main = Orders.login();
        Store.Order order = Orders.order(0);
        // The entry screen reads this type when the reply arrives; under "2" a success leads to
        // the pay success page here.
        AppConfig.getInstance().setType("2");
        // Asks the pay gateway for pay type 3 on this order and parses its reply into the prepay
        // data that the SDK request is built from.
        WeChatUnifiedOrderEntity prepay = CommonUtils.fromJsonClass(Drive.call("adsdsad", "pay_gateway", "pay_type", 3,
                "order_ids", order.id), WeChatUnifiedOrderEntity.class);
        WeChatPayUtils.sendWeChatPay(WXAPIFactory.createWXAPI(main, "YOUR_WX_APP_ID", true), prepay.getData());

        WXPayEntryActivity entry = result(BaseResp.ErrCode.ERR_OK);
        assertTrue(ShadowToast.showedToast("支付成功"));
        PaySuccessActivity success = Drive.next(entry, PaySuccessActivity.class);
        assertEquals("120.0", Drive.text(success, R.id.tvPayFee));
        // The client's success reply alone leaves payStatus at 0.
        assertEquals(0, order.payStatus);
        Drive.click(success, R.id.btnLookOrder);
        OrderDetailBuyerActivity detail = Drive.next(success, OrderDetailBuyerActivity.class);
        // The detail still offers paying, because the store has not marked the order.
        Drive.until(() -> shows(detail, "立即支付"));
        // markPaid marks the order paid in the store by its sn and returns true for this order.
        assertTrue(store().markPaid(order.sn));
        // A fresh detail screen started with the same intent loads again and now shows the paid
        // state.
        OrderDetailBuyerActivity paid = Drive.start(OrderDetailBuyerActivity.class, detail.getIntent());
        Drive.until(() -> shows(paid, "订单已支付"));
    }

    @Test
    public void resultsRouteByWhatWasPaidAndWhetherItWasCancelled() {
        Orders.login();
        AppConfig config = AppConfig.getInstance();
        // A type naming the cart confirm screen with a single order id in url leads to that
        // order's detail, with order_id 12 taken from the url.
        config.setType("com.minejshop.minejshop.activity.CartConfrimOrderActivity");
        config.setUrl("12");
        Intent next = shadowOf(result(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity();
        assertEquals(OrderDetailBuyerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("order_id", 0));
        // With two ids in url, both a success and a cancel lead to the bought list instead.
        config.setUrl("12,13");
        assertEquals(MineBoughtActivity.class.getName(),
                shadowOf(result(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MineBoughtActivity.class.getName(),
                shadowOf(result(BaseResp.ErrCode.ERR_USER_CANCEL)).getNextStartedActivity().getComponent().getClassName());

        // A cancelled CASH payment only shows the cancel toast.
        config.setType("CASH");
        result(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(ShadowToast.showedToast("支付取消"));
        // A successful type-3 payment records VIP locally in shared preferences and resets the
        // type to "2", while the store's user stays non-VIP.
        config.setType("3");
        result(BaseResp.ErrCode.ERR_OK);
        assertTrue(RxSPTool.getBoolean(RuntimeEnvironment.getApplication(), "IS_VIP"));
        assertEquals("2", config.getType());
        assertEquals(0, store().users.get(1).vip);

        config.setType("2");
        // A cancelled order payment with an empty url shows a failure toast; with id 12 it opens
        // that order's detail with order_status 1.
        config.setUrl("");
        result(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(ShadowToast.showedToast("支付失败"));
        config.setUrl("12");
        next = shadowOf(result(BaseResp.ErrCode.ERR_USER_CANCEL)).getNextStartedActivity();
        assertEquals(OrderDetailBuyerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("order_status", 0));
    }
}
