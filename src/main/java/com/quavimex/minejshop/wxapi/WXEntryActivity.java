/*
 * Receives WeChat SDK callbacks for login, payment and share results, and turns a successful login
 * into an app session. An auth response passes its code to requestAccessToken. Each later step
 * starts only from the previous step's success callback: the token reply feeds fetchWxUserInfo,
 * and that reply feeds loginWithWx. The loading dialog is shown in onCreate, and every error
 * callback in the chain dismisses it and finishes the activity. onDestroy disposes the three
 * request subscriptions, while share results post sticky events chosen from the SelectionState
 * singleton.
 */
package com.quavimex.minejshop.wxapi;

import android.content.Intent;
import android.os.Bundle;

import c.k.a.e.f_2;
import c.k.a.k.e_2;

import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.SelectionState;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.entity.event.ShareGoodsEvent;
import com.quavimex.minejshop.entity.event.ShareNoteEvent;
import com.quavimex.minejshop.entity.request.WxMemberInfoEntity;
import com.quavimex.minejshop.entity.wxentry.WXCodeEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onActivityResult and onNewIntent use it, so they rely on onCreate
     * having run first.
     */
    private IWXAPI               api;
    private PaymentDialog        loadingDialog;
    /**
     * Each subscription field is handed back to the request helper when reassigned and disposed in
     * onDestroy, one per login step.
     */
    private io.reactivex.disposables.Disposable            tokenSubscription;
    private io.reactivex.disposables.Disposable            userInfoSubscription;
    private io.reactivex.disposables.Disposable            loginSubscription;

    /**
     * Last login step: it sends openid, unionid and the stored push token to "user_third_login".
     * Result code 8 saves the returned user data and posts a NormalEvent. Code 102 opens
     * BindWXActivity with both ids. Any other code only shows the message.
     */
    private void loginWithWx(final String openId, final WxMemberInfoEntity memberInfoEntity) {
        // The unionid is stored before the request is made, so it stays saved even when the login
        // call fails.
        RxSPTool.putString(activityRef, "union_id", memberInfoEntity.getUnionid());
        final HttpParams params = new HttpParams();
        params.put("openid", openId);
        params.put("unionid", memberInfoEntity.getUnionid());
        params.put("xingetoken", RxSPTool.getString(activityRef, "push_token"));
        loginSubscription = ApiRequest.enqueueWithParams(loginSubscription, new JsonCallback<BaseEntity>("user_third_login") {
            @Override
            public void logMessage(int code, String errorMsg) {
                super.logMessage(code, errorMsg);
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                loadingDialog.dismiss();
                showToast(baseEntity.getClientMessage());
                // Example: a reply with code 8 saves the data, posts NormalEvent and reaches the
                // finish() call below; code 102 returns before it.
                if (baseEntity.getCode() == 8) {
                    CommonUtils.saveUserInfo(baseEntity.getData(), activityRef);
                    postStickyEvent(new NormalEvent());
                }
                else if (baseEntity.getCode() == 102) {
                    Bundle bundle = new Bundle();
                    bundle.putString("OPEN_ID", openId);
                    bundle.putString("UNION_ID", memberInfoEntity.getUnionid());
                    // Returns early so the shared finish() at the end of onSuccess is not reached
                    // on the bind path.
                    IntentUtils.startActivityWithExtrasAndFinish(activityRef, BindWXActivity.class, bundle);
                    return;
                }
                else {
                    showToast(baseEntity.getClientMessage());
                }
                finish();
            }
        }, params);
    }

    /**
     * Second step: stores the openid, then calls sns/userinfo with the token and openid in the
     * query string. A non-null reply goes to loginWithWx using the openid from that reply, not the
     * parameter.
     */
    private void fetchWxUserInfo(String token, final String openId) {
        RxSPTool.putString(this, "open_id", openId);
        String getUserInfoUrl = com.quavimex.minejshop.update.UrlConfig.wxApiUrl + "sns/userinfo?access_token=" + token + "&openid=" + openId;
        userInfoSubscription = ApiRequest.requestWithoutParams(userInfoSubscription, new JsonCallback<WxMemberInfoEntity>(getUserInfoUrl) {
            @Override
            public void logMessage(int code, String errorMsg) {
                // The dialog is dismissed before the activity closes, matching the other error
                // callbacks in the chain.
                loadingDialog.dismiss();
                super.logMessage(code, errorMsg);
                finish();
            }

            @Override
            public void onSuccess(WxMemberInfoEntity wxMemberInfoEntity) {
                if (wxMemberInfoEntity != null) {
                    loginWithWx(wxMemberInfoEntity.getOpenid(), wxMemberInfoEntity);
                }
                else {
                    finish();
                }
            }
        });
    }

    //用授权code换取access_token
    private void requestAccessToken(String code) {
        // First step: the code from SendAuth.Resp is put into the query together with the app id,
        // secret and grant_type=authorization_code.
        String url = "access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        c.k.a.k.b_2 request = net.http.client.RequestCanceller.d(url);
        request.a(com.quavimex.minejshop.update.UrlConfig.wxApiUrl + "sns/oauth2/");
        tokenSubscription = ((e_2) request).a(new f_2<String>() {
                    @Override
                    public void a(net.http.download.exception.DownloadException exception) {
                        // A download error ends the login attempt here, before any user-info
                        // request is made.
                        loadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void a(String response) {
                        WXCodeEntity wxCodeEntity = CommonUtils.fromJsonClass(response, WXCodeEntity.class);
                        // Only a reply that parses into WXCodeEntity moves on, passing its
                        // access_token and openid to the user-info request.
                        if (wxCodeEntity != null) {
                            fetchWxUserInfo(wxCodeEntity.getAccess_token(), wxCodeEntity.getOpenid());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setIntent runs before handleIntent so that later getIntent() calls return the result
        // data.
        setIntent(data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is used to create and to register the API. handleIntent returns false
        // when the intent is not an SDK callback, and the activity then finishes at once.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        loadingDialog = new PaymentDialog(this);
        try {
            boolean valid = api.handleIntent(getIntent(), this);
            if (!valid) {
                finish();
            }
        }
        catch (Exception e) {
            // An exception from handleIntent is only printed; the activity stays open and the
            // dialog below is still shown.
            e.printStackTrace();
        }
        // Shown on every launch. The auth chain's callbacks and onDestroy are the places that
        // dismiss it.
        loadingDialog.showLoading("加载中");
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // All three login steps are disposed here, whichever of them was started.
        ApiRequest.dispose(tokenSubscription);
        ApiRequest.dispose(userInfoSubscription);
        ApiRequest.dispose(loginSubscription);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // finish() runs right after handleIntent, whatever kind of response it dispatched.
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The flags classify the response type; a type matching none of the three leaves all of
        // them false.
        boolean isShare = false;
        boolean isAuth = false;
        boolean isPay = false;
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权登录
            isAuth = true;
        }
        else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付
            isPay = true;
        }
        else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){//微信分享
            isShare = true;
        }
        // Denied and cancelled responses, and any error code not listed, reach the finish() call
        // with no message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                break;
            case BaseResp.ErrCode.ERR_OK:
                if(isShare){
                    // SelectionState records what was shared. A second index of 1 posts
                    // ShareNoteEvent and 2 posts ShareGoodsEvent; a first index of -1 posts
                    // nothing. Example: second 2, first 7 posts ShareGoodsEvent(7).
                    if(SelectionState.getInstance().getSecondIndex()==1 && SelectionState.getInstance().getFirstIndex()!=-1){//笔记
                        ShareNoteEvent event = new ShareNoteEvent(-1,SelectionState.getInstance().getFirstIndex());
                        postStickyEvent(event);
                    }else
                    if(SelectionState.getInstance().getSecondIndex()==2 && SelectionState.getInstance().getFirstIndex()!=-1){//商品
                        ShareGoodsEvent event = new ShareGoodsEvent(SelectionState.getInstance().getFirstIndex());
                        postStickyEvent(event);
                    }
                }
                //授权成功，用code换取access_token
                if (isAuth) {
                    // The cast holds because isAuth is set only for COMMAND_SENDAUTH. The return
                    // keeps the activity open while the token chain runs.
                    String code = ((SendAuth.Resp) baseResp).code;
                    requestAccessToken(code);
                    return;
                }
                else {
                    // A non-share success returns here before finish(), with a toast only for
                    // payment. A share success shows its toast and falls through to finish().
                    if (!isShare) {
                        if (isPay) {
                            showToast("支付成功");
                        }
                        return;
                    }
                    else {
                        showToast("分享成功");
                    }
                }
                break;
        }
        finish();
    }
}
