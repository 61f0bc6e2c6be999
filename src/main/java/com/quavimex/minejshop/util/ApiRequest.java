/*
 * Builds and sends the app's API calls and routes their replies back to screens. Static helpers
 * fill HttpParams for one endpoint name, and most of them first dispose the caller's previous
 * Disposable, so a new call cancels an earlier one still running. They then send either through
 * request(), which reports to an OnToggleListener, or through the JsonCallback path wrapped in a
 * StringCallbackAdapter. request() runs each reply through isTokenExpired before the callback sees
 * it. Reply handlers parse a BaseEntity-style reply, branch on its numeric code, tell the caller
 * through a listener and broadcast the new state as an EventBus event; the other statics clear
 * stored session keys and connect RongIM.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.MyApplication;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.http.StringCallbackAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.GoodsPraiseEvent;
import com.quavimex.minejshop.entity.event.NotePraiseEvent;
import com.quavimex.minejshop.entity.event.UserFollowEvent;
import com.quavimex.minejshop.entity.others.UpShareLinkEntity;
import com.quavimex.minejshop.entity.request.FollowEntity;
import com.quavimex.minejshop.entity.request.NoteCommentEntity;
import com.quavimex.minejshop.entity.request.ShareLinkEntity;
import com.quavimex.minejshop.listener.OnActionListener;
import com.quavimex.minejshop.listener.OnStringSelectListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * Receives every reply that goes through request(): the raw body with true, or the error
     * message with false. The static helpers install it with setCallback before sending.
     */
    private OnToggleListener callback;
    /**
     * Read by the reply handler that shareLink builds, and that handler belongs to the instance
     * shareLink is called on. Set it with setListener on that instance, not on the one shareLink
     * sends through.
     */
    private OnActionListener listener;

    public ApiRequest() {

    }

    /**
     * Sets the callback up front, so request() can be called without a setCallback step.
     */
    public ApiRequest(OnToggleListener callback) {
        this.callback = callback;
    }

    /**
     * The new instance has no callback, and request() reports to callback, so give it one with
     * setCallback before sending.
     */
    public static ApiRequest create() {
        return new ApiRequest();
    }

    /**
     * Sends params to the endpoint named by the callback's tag and wraps callback in a
     * StringCallbackAdapter. Unlike enqueueWithParams, it leaves any earlier Disposable running.
     */
    public static Disposable sendRequest(HttpParams params, JsonCallback callback) {
        prepareParams(params, callback.getTag());
        c.k.a.k.b_2 request = net.http.client.RequestCanceller.d(callback.getTag());
        request.a(params);
        return ((c.k.a.k.e_2) request).a(new StringCallbackAdapter(callback));
    }

    /**
     * Toggles a note's praise, and the reply code picks the direction. 104 posts NotePraiseEvent
     * with state 1 and count + 1, while 105 posts state 2 and count - 1; for example, count 5 with
     * reply 105 posts (noteid, 2, 4). Other codes only toast the server's message, and a reply
     * that doesn't parse does nothing.
     */
    public static Disposable praiseNote(Disposable current,
                                        int noteid, String token, final int count, final OnToggleListener listener) {
        dispose(current);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("noteid", String.valueOf(noteid));
        ApiRequest apiRequest = create();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (success) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (entity == null) return;
                    if (entity.getCode() == 105) {
                        // A 105 reply on a count already at 0 is dropped entirely, so this path
                        // never posts a negative count, and listener isn't called.
                        if (count <= 0) return;
                        postEvent(new NotePraiseEvent(noteid, 2, count - 1));
                        listener.onToggle(entity.getClientMessage(), true);
                    } else if (entity.getCode() == 104) {
                        postEvent(new NotePraiseEvent(noteid, 1, count + 1));
                        listener.onToggle(entity.getClientMessage(), true);
                    } else {
                        ScreenUtils.showToast(MyApplication.getInstance(), entity.getClientMessage());
                    }
                } else {
                    ScreenUtils.showToast(MyApplication.getInstance(), response);
                }
            }
        });
        return apiRequest.request(params, "discover_note_praise");
    }

    /**
     * Asks tool_get_verify_code to text phone a code of the given type and shows the answer, as
     * BindWXActivity does. A refusal ends the caller's countdown at once.
     */
    public static Disposable requestVerifyCode(Disposable current, String phone, int type, final CountDownTimer countdown) {
        dispose(current);
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        return create().setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // The reply is parsed only on success, so entity is null both for a transport
                // failure and for a body that doesn't parse.
                BaseEntity entity = success ? CommonUtils.fromJsonClass(response, BaseEntity.class) : null;
                // Failures and replies that don't parse leave the countdown running. Only a parsed
                // code other than 8 stops it.
                if (entity != null && entity.getCode() != 8) {
                    countdown.onFinish();
                    countdown.cancel();
                }
                // Shows the server's message when the reply parsed; otherwise it shows the raw
                // body or the error text.
                ScreenUtils.showErrorToast(entity != null ? entity.getClientMessage() : response);
            }
        }).request(params, "tool_get_verify_code");
    }

    /** The reply if the server accepted (code 8); else null, after toasting why a request failed. */
    public static BaseEntity accepted(String response, boolean success) {
        // A successful reply that doesn't parse returns null without any toast.
        if (!success) ScreenUtils.showErrorToast(response);
        BaseEntity entity = success ? CommonUtils.fromJsonClass(response, BaseEntity.class) : null;
        return entity != null && entity.getCode() == 8 ? entity : null;
    }

    /**
     * Disposes the earlier call, then sends to the endpoint named by the callback's tag with no
     * parameters.
     */
    public static Disposable requestWithoutParams(Disposable current, JsonCallback callback) {
        dispose(current);
        return net.http.client.RequestCanceller.c(callback.getTag()).a(new StringCallbackAdapter(callback));
    }

    /**
     * Same toggle as praiseNote, but for goods. GoodsPraiseEvent uses state 1 for code 104 and 0
     * for 105, the listener is told before the event is posted, and other codes report false to
     * listener as well as showing a toast.
     */
    public static Disposable praiseGoods(
            Disposable current, String token, final int id, final int count, final OnToggleListener listener) {
        ((net.http.client.RequestCanceller) null).a(current);
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(id));
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (success) {
                    BaseEntity entity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (entity == null) return;
                    if (entity.getCode() == 104) {
                        listener.onToggle(entity.getClientMessage(), true);
                        postEvent(new GoodsPraiseEvent(id, 1, count + 1));
                    } else if (entity.getCode() == 105) {
                        listener.onToggle(entity.getClientMessage(), true);
                        postEvent(new GoodsPraiseEvent(id, 0, count - 1));
                    } else {
                        ScreenUtils.showToast(MyApplication.getInstance(), entity.getClientMessage());
                        listener.onToggle(entity.getClientMessage(), false);
                    }
                } else {
                    ScreenUtils.showToast(MyApplication.getInstance(), response);
                }
            }
        });
        return apiRequest.request(params, "store_goods_praise");
    }

    /**
     * Follows or unfollows a person, and which one happened is read from the reply's text, not its
     * code. On follow, listener gets index 1 and UserFollowEvent(id, 1) is posted; on unfollow, it
     * gets index 0 and UserFollowEvent(id, 0).
     */
    public static Disposable followUser(Disposable current, String token, final int id,
                                        final OnStringSelectListener listener) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("personid", String.valueOf(id));
        dispose(current);
        ApiRequest apiRequest = create();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (success) {
                    FollowEntity entity = CommonUtils.fromJsonClass(response, FollowEntity.class);
                    if (entity == null) return;
                    // Only code 8 together with one of the two exact internalMessage texts counts.
                    // Code 8 with other text, any other code, and replies that don't parse are all
                    // ignored without telling listener.
                    if (entity.getCode() != 8) return;
                    if (TextUtils.equals(entity.getInternalMessage(), "关注该用户成功")) {
                        listener.onStringSelected(entity.getClientMessage(), 1, true);//关注成功
                        postEvent(new UserFollowEvent(id, 1));
                    } else if (TextUtils.equals(entity.getInternalMessage(), "成功取消关注该用户")) {
                        listener.onStringSelected(entity.getClientMessage(), 0, true);//取消关注
                        postEvent(new UserFollowEvent(id, 0));
                    }
                } else {
                    // On a transport failure, listener gets the error text, index 0 and false.
                    listener.onStringSelected(response, 0, false);
                }
            }
        });
        return apiRequest.request(params, "discover_attention_person");
    }

    /**
     * Sends is_store as del_user. The endpoint comes from the callback's tag, and the earlier call
     * is disposed in enqueueWithParams.
     */
    public static Disposable deleteContent(Disposable current, String token,
                                           JsonCallback callback, String id, int type, int is_store) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("token", token);
        params.put("del_user", String.valueOf(is_store));
        params.put("type", String.valueOf(type));
        return enqueueWithParams(current, callback, params);
    }

    /**
     * Removes each stored session key, among them the login token, uid and the chat token.
     * Requests that read "token" afterwards no longer find the old one.
     */
    public static void clearUserPrefs(Context mContext) {
        RxSPTool.remove(mContext, "token");
        RxSPTool.remove(mContext, "uid");
        RxSPTool.remove(mContext, "rong_token");
        RxSPTool.remove(mContext, "set_payment_pwd");
        RxSPTool.remove(mContext, "IS_RECOMMEND_PERSON");
        RxSPTool.remove(mContext, "IS_VIP");
        RxSPTool.remove(mContext, "verify");
        RxSPTool.remove(mContext, "user_type");
        RxSPTool.remove(mContext, "nick_name");
        RxSPTool.remove(mContext, "dev_nfc");
    }

    /**
     * sendRequest, enqueueWithParams and request all call this before each send, each passing its
     * tag or url.
     */
    public static void prepareParams(HttpParams params, String tag) {
        // No extra parameters are added.
    }

    /**
     * Same send path as sendRequest, but it first disposes current, so only the newest call of
     * this kind keeps running.
     */
    public static Disposable enqueueWithParams(Disposable current,
                                               JsonCallback callback, HttpParams params) {
        dispose(current);
        prepareParams(params, callback.getTag());
        c.k.a.k.b_2 request = net.http.client.RequestCanceller.d(callback.getTag());
        request.a(params);
        return ((c.k.a.k.e_2) request).a(new StringCallbackAdapter(callback));
    }

    private void showMessage(Context context, String message) {
        ScreenUtils.showToast(context, message);
    }

    /**
     * Accepts null and skips a Disposable that is already disposed, so callers can pass the result
     * of a previous call without checking it.
     */
    public static void dispose(Disposable target) {
        if (target != null && !target.isDisposed()) target.dispose();
    }

    /**
     * Posts to the default EventBus, so only subscribers registered on that bus receive the praise
     * and follow events.
     */
    public static void postEvent(Object obj) {
        EventBus.getDefault().post(obj);
    }

    /**
     * Returns true when the reply's internalMessage contains the token-expiry text, after logging
     * the user out through CommonUtils.logout. A reply that isn't JSON, or that has an empty or
     * missing internalMessage (optString gives ""), yields false.
     */
    public static boolean isTokenExpired(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String s = object.optString("internalMessage");
            if (!TextUtils.isEmpty(s)) {
                if (s.contains("token失效")) {
                    DebugLog2.logWithTag("data", response);
                    CommonUtils.logout();
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Connects the RongIM client with the token. Each outcome goes only to DebugLog2, whose
     * methods do nothing, so callers get no signal of success or failure.
     */
    public static void connectRongIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                DebugLog2.logWithTag("data", "onTokenIncorrect:token错误 ");
            }

            @Override
            public void onSuccess(String s) {
                DebugLog2.logWithTag("data", "onSuccess: 融云验证成功： " + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                DebugLog2.logWithTag("data", "onError: 融云验证失败");
            }
        });
    }

    /**
     * Returns this, so it can be chained as create().setListener(...).
     */
    public ApiRequest setListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this, so a helper can chain create().setCallback(...).request(...), as
     * requestVerifyCode does.
     */
    public ApiRequest setCallback(OnToggleListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Asks discover_joint_link for a share link, and seetype picks the extra params. 1 adds
     * notetype, 2 adds rebate_amount and recommend_id only when rebate_amount is non-empty, 3 adds
     * usertype, and any other value adds none.
     */
    public Disposable shareLink(final Context context, UpShareLinkEntity shareLinkEntity) {
        HttpParams params = new HttpParams();
        params.put("token", RxSPTool.getString(context, "token"));
        params.put("id", String.valueOf(shareLinkEntity.getId()));
        Integer seetype = shareLinkEntity.getType();
        params.put("seetype", String.valueOf(seetype));
        if (seetype == 1) {
            params.put("notetype", String.valueOf(shareLinkEntity.getNotetype()));
        } else if (seetype == 2) {
            if (!TextUtils.isEmpty(shareLinkEntity.getRebate_amount())) {
                params.put("rebate_amount", shareLinkEntity.getRebate_amount() + "");
                params.put("recommend_id", String.valueOf(shareLinkEntity.getRecommend_id()));
            }
        } else if (seetype == 3) {
            params.put("usertype", String.valueOf(shareLinkEntity.getUsertype()));
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // onAction fires on every reply, success or failure, before any parsing.
                if (listener != null)
                    listener.onAction();
                if (success) {
                    ShareLinkEntity shareLinkEntity = CommonUtils.fromJsonClass(response, ShareLinkEntity.class);
                    if (shareLinkEntity == null) return;
                    // On code 8, the link inside the reply's data goes to listener.onTextResult.
                    // Any other code toasts the server's message.
                    if (shareLinkEntity.getCode() == 8) {//分享链接成功
                        listener.onTextResult(shareLinkEntity.getData().getLink());
                    } else {
                        showMessage(context, shareLinkEntity.getClientMessage());
                    }
                } else {
                    showMessage(context, response);
                }
            }
        });
        return apiRequest.request(params, "discover_joint_link");
    }

    /**
     * Sends through this same instance and replaces its callback. Code 104 covers both directions:
     * the client message text decides whether the shown count rises (filled icon, is_praise 1) or
     * falls (plain icon, is_praise 0).
     */
    public Disposable praiseContent(final Context mContext, final NoteCommentEntity.DataBean commentEntity, final ImageView imageFavour, final TextView textFavour) {
        HttpParams params = new HttpParams();
        params.put("token", RxSPTool.getString(mContext, "token"));
        params.put("contentid", String.valueOf(commentEntity.getNote_comment_id()));
        setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                if (success) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (baseEntity == null) return;
                    // imageFavour is re-enabled on codes other than 104 and on failures; the two
                    // 104 paths leave its enabled state as it is.
                    if (baseEntity.getCode() != 104) {
                        imageFavour.setEnabled(true);
                    } else {
                        if (TextUtils.equals(baseEntity.getClientMessage(), "点赞成功")) {
                            imageFavour.setImageResource(R.mipmap.ic_fabulous_completed);
                            String count = ViewHelper.getTrimmedText(textFavour);
                            // The view's trimmed text is the count. A praise reply turns "12" into
                            // "13", and a cancel reply turns it into "11".
                            textFavour.setText(String.valueOf(Integer.parseInt(count) + 1));
                            commentEntity.setIs_praise(1);
                        } else {//取消点赞
                            imageFavour.setImageResource(R.mipmap.ic_fabulous);
                            String count = ViewHelper.getTrimmedText(textFavour);
                            textFavour.setText(String.valueOf(Integer.parseInt(count) - 1));
                            commentEntity.setIs_praise(0);
                        }
                    }
                } else {
                    imageFavour.setEnabled(true);
                    showMessage(mContext, response);
                }
            }
        });
        return request(params, "discover_content_praise");
    }

    /**
     * url is the endpoint name. It also serves as the tag for prepareParams and as the log tag.
     */
    public Disposable request(final HttpParams params, final String url) {
        prepareParams(params, url);
        c.k.a.k.b_2 request = net.http.client.RequestCanceller.d(url);
        request.a(params);
        return ((c.k.a.k.e_2) request).a(new c.k.a.e.f_2<String>() {
            @Override
            public void a(String response) {
                DebugLog2.logWithTag("data:" + url, response);
                // A token-expiry reply has already logged the user out, so the callback hears
                // nothing for it.
                if (isTokenExpired(response)) return;
                callback.onToggle(response, true);
            }

            @Override
            public void a(net.http.download.exception.DownloadException exception) {
                // Failures report the exception's message with false; handlers show it as a toast
                // or pass it on.
                callback.onToggle(exception.getMessage(), false);
            }
        });
    }

}
