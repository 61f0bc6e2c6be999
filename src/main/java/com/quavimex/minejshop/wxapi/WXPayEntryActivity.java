/*
 * Handles WeChat payment results and routes the user according to the state kept in the AppConfig
 * singleton. AppConfig's type picks the case: "3" marks the user as VIP, the cart confirm-order
 * class name selects the cart flow, and "CASH" or any other value falls to the default. Its url
 * holds the order id or ids, and its path holds the paid fee. onResp posts sticky refresh events,
 * opens the matching order screen, and ends with finish() unless a branch returned after
 * navigating.
 */
package com.quavimex.minejshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;
import com.quavimex.minejshop.activity.PaySuccessActivity;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.entity.event.BuyVipEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onActivityResult and onNewIntent.
     */
    private IWXAPI  api;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setIntent runs first so getIntent() returns the result data afterwards.
        setIntent(data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        try {
            boolean valid = api.handleIntent(getIntent(), this);
            // A false result means the intent is not an SDK callback, so it is logged and the
            // activity closes.
            if (!valid) {
                DebugLog2.logWithTag("K", "参数不合法，未被SDK处理，退出");
                finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity closes right after the response is dispatched.
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only COMMAND_PAY_BY_WX sets isPay, so a success of any other type shows the
        // payment-failure toast and returns without finish().
        boolean isPay = false;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付
            isPay = true;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (!isPay) {
                    showToast("支付失败");
                    return;
                }
                else {
                    showToast("支付成功");
                    // For type "3", the type becomes "2", IS_VIP is stored as true and a
                    // BuyVipEvent is posted; finish() then runs after the switch.
                    if (AppConfig.getInstance().getType().equals("3")) {
                        AppConfig.getInstance().setType("2");
                        RxSPTool.putBoolean(activityRef, "IS_VIP", true);
                        BuyVipEvent event = new BuyVipEvent();
                        postStickyEvent(event);
                    }
                    else if (AppConfig.getInstance().getType().equals("com.minejshop.minejshop.activity.CartConfrimOrderActivity")) {
                        try {
                            String orderIdList = AppConfig.getInstance().getUrl();//订单ID
                            // A comma means several orders. Example: url "12,15" opens
                            // MineBoughtActivity, while "12" opens OrderDetailBuyerActivity for
                            // order 12 with status 1.
                            if (orderIdList.contains(",")) {
                                IntentUtils.startActivity(this, MineBoughtActivity.class);
                            }
                            else {
                                Intent intent = new Intent(activityRef, OrderDetailBuyerActivity.class);
                                intent.putExtra("order_status", 1);
                                // Integer.valueOf throws on a non-numeric id; the catch below
                                // returns without posting the refresh or finishing.
                                intent.putExtra("order_id", Integer.valueOf(orderIdList));
                                startActivity(intent);
                            }
                            // The cart flow sets the cart-refresh flag, unlike the default branch
                            // below.
                            postStickyEvent(new OrderRefreshBuyerEvent(1, 5).setNeedFreshCart(true));
                            finish();
                            return;
                        }
                        catch (Exception e) {
                            return;
                        }
                    }
                    else {
                        // Other types always post the refresh event. With a fee present,
                        // PaySuccessActivity receives the order id and fee; with no fee, the
                        // activity finishes after the switch.
                        String payFee = AppConfig.getInstance().getPath();
                        String orderId = AppConfig.getInstance().getUrl();//订单ID
                        OrderRefreshBuyerEvent orderRefreshSellerEvent = new OrderRefreshBuyerEvent(1, 5);
                        postStickyEvent(orderRefreshSellerEvent);
                        if (!TextUtils.isEmpty(payFee)) {
                            Bundle bundle = new Bundle();
                            // Here url must hold a single numeric order id, since Integer.valueOf
                            // is not guarded on this path.
                            bundle.putInt("ORDER_ID", Integer.valueOf(orderId));
                            bundle.putString("PAY_FEE", payFee + "");
                            RxActivityTool.skipActivityAndFinish(activityRef, PaySuccessActivity.class, bundle);
                            return;
                        }
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                // A denied response shows a toast only for the payment type.
                if (isPay) {
                    showToast("支付被拒绝");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                // A cancel in the cart flow refreshes the cart, opens MineBoughtActivity and
                // closes the confirm-order screen found by class lookup; ClassNotFoundException is
                // ignored.
                if (AppConfig.getInstance().getType().equals("com.minejshop.minejshop.activity.CartConfrimOrderActivity")) {//购物车点击支付
                    //刷新我的购物车页面
                    try {
                        postStickyEvent(new OrderRefreshBuyerEvent(1, 5).setNeedFreshCart(true));
                        Intent intent = new Intent(activityRef, MineBoughtActivity.class);
                        startActivity(intent);
                        RxActivityTool.finishActivity(Class.forName("com.quavimex.minejshop.activity.CartConfrimOrderActivity"));
                    }
                    catch (ClassNotFoundException e) {

                    }
                }
                else if (AppConfig.getInstance().getType().equals("3") || AppConfig.getInstance().getType().equals("CASH")) {
                    showToast("支付取消");
                }
                else {
                    // Other cancels that have an order id open that order's detail with status 1
                    // and no cart refresh. With no id, only the failure toast is shown.
                    if (!TextUtils.isEmpty(AppConfig.getInstance().getUrl())) {
                        postStickyEvent(new OrderRefreshBuyerEvent(1, 5).setNeedFreshCart(false));
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", Integer.valueOf(AppConfig.getInstance().getUrl()));
                        bundle.putInt("order_status", 1);
                        IntentUtils.startActivityWithExtrasAndFinish(activityRef, OrderDetailBuyerActivity.class, bundle);
                    }
                    else {
                        showToast("支付失败");
                    }
                }
                break;
            default:
                // Other error codes show a toast only when the response is a payment.
                if (isPay) {
                    showToast("支付返回");
                }
                break;
        }
        // Every path that did not return earlier closes the activity here.
        finish();
    }
}
