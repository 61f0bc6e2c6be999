/*
 * Shows the VIP purchase screen: a pull-to-refresh list that pairs a two-column grid of VIP levels
 * with a payment-type list, fed by the "vip_choices" request. The buy button does nothing until
 * that list has loaded once. It then checks that a level and a payment type are picked, asks for a
 * payment password (or offers to set one) for type 1, and sends "buy_vip". The result is routed by
 * payment type: type 3 starts a WeChat payment, and a type 1 success posts a sticky BuyVipEvent
 * that this activity receives to close itself. Both requests are held as Disposables and dropped
 * on destroy.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.baidu.mobstat.StatService;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.PayTypeAdapter;
import com.quavimex.minejshop.adapter.VipChoicesAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.BuyVipEvent;
import com.quavimex.minejshop.entity.request.VipChoicesEntity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员页面
 */
public class BuyingMembersActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Sections handed to the delegate adapter, added in this order: VIP levels first, then payment
     * types.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Handles of the in-flight list and purchase requests; each is disposed before a new request
     * of its kind and again in onDestroy.
     */
    private Disposable choicesDisposable, buyDisposable;
    private VipChoicesAdapter vipAdapter;
    private Unbinder unbinder;
    private IWXAPI wxApi;
    private PayTypeAdapter payTypeAdapter;
    private PayPasswordDialog passwordDialog;
    private PaymentDialog loadingDialog = null;
    /**
     * Backing list shared with vipAdapter. loadVipChoices refills this same instance and
     * submitPurchase indexes it with the adapter's selected position, so the two must stay in
     * step.
     */
    private List<VipChoicesEntity.DataBean> vipChoices = new ArrayList<>();
    /**
     * Set only when a code-8 response with non-null data arrives; until then the buy button is
     * ignored.
     */
    private boolean vipLoaded = false;
    /**
     * Payment type read at submit time, -1 when none is chosen. buyVip's callback reads this field
     * when the response arrives to decide how to handle the result.
     */
    private int payType = -1;
    private RxDialogSureCancel confirmDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_members);
        // Binding must come before initView, which uses the bound title, refresh layout and list.
        unbinder = ButterKnife.bind(this);
        // Registration lets onBuyVipEvent receive the purchase event and close this screen.
        registerEventBus();
        // The same app id creates the API object and registers it with the WeChat client;
        // handleWeChatOrder sends its payment request through this instance.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Pending requests are disposed before the views are unbound below.
        ApiRequest.dispose(choicesDisposable);
        ApiRequest.dispose(buyDisposable);
        loadingDialog = null;
        payTypeAdapter.clearState();
        unbinder.unbind();
    }

    private void initView() {
        mTvTitle.setText("会员购买");
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        adapters = new LinkedList<>();

        //VIP会员等级选择
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
        gridHelper.h((int) activityRef.getResources().getDimension(R.dimen.d_15));
        gridHelper.j((int)activityRef.getResources().getDimension(R.dimen.d_15));
        gridHelper.d((int)activityRef.getResources().getDimension(R.dimen.d_15));
        gridHelper.e((int)activityRef.getResources().getDimension(R.dimen.d_15));
        vipAdapter = new VipChoicesAdapter(activityRef, gridHelper);
        // The adapter gets the shared list, still empty here; it is filled after the first
        // successful load.
        vipAdapter.setData(vipChoices);

        LinearLayoutHelper baseHelper = new LinearLayoutHelper();
        payTypeAdapter = new PayTypeAdapter(activityRef, baseHelper);

        adapters.add(vipAdapter);
        adapters.add(payTypeAdapter);
        delegateAdapter.c(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        // Starts the initial refresh; initEvent, called right after, attaches the listener that
        // loads the choices on each refresh.
        mRefreshLayout.startRefresh();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadVipChoices();
            }
        });
    }

    /**
     * Posts the token to "vip_choices". On code 8 with data it replaces the shared list, refreshes
     * both sections and unlocks buying. Any other code shows the server's message, and code 8 with
     * null data changes nothing. The refresh header is closed whatever the code.
     */
    private void loadVipChoices() {
        HttpParams bodyParams = new HttpParams();
        bodyParams.put("token", token);
        // Any earlier list request is dropped first, so repeated pulls leave only the latest one
        // to update the list.
        ApiRequest.dispose(choicesDisposable);
        choicesDisposable = ApiRequest.enqueueWithParams(choicesDisposable, new JsonCallback<VipChoicesEntity>("vip_choices") {
            @Override
            public void onSuccess(VipChoicesEntity response) {
                mRefreshLayout.finishRefreshing();
                if (response.getCode() == 8) {
                    if (response.getData() != null) {
                        StatService.onEvent(activityRef, "buy_vip_success_count", "成功购买会员", 1);
                        // The list is cleared and refilled instead of reassigned, because
                        // vipAdapter holds this same instance.
                        vipChoices.clear();
                        vipChoices.addAll(response.getData());
                        vipAdapter.setData(vipChoices);
                        vipAdapter.notifyDataSetChanged();
                        // The payment-type section is marked as having items only once levels have
                        // arrived.
                        payTypeAdapter.setHasItems(true);
                        payTypeAdapter.notifyDataSetChanged();
                        vipLoaded = true;
                    }
                } else {
                    showToast(response.getClientMessage());
                }
            }
        }, bodyParams);
    }

    /**
     * Back closes the screen. Buy is ignored until vipLoaded is true, because the level grid would
     * otherwise be empty.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.activity_buying_menbers_btnBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.activity_buying_menbers_btnBuy:
                if (!vipLoaded) return;
                submitPurchase();
                break;
        }
    }

    /**
     * Checks the level first, then the payment type, showing one toast and stopping at the first
     * missing choice. Example: with the level at position 0 and type 1, a user without the
     * "set_payment_pwd" flag gets the set-password prompt, and one who has it gets the password
     * dialog for that level's id. With any other type, buyVip runs at once with an empty password.
     */
    private void submitPurchase() {
        int vipPosition = vipAdapter.getSelectedPosition();
        boolean missing = vipPosition == -1;
        CommonUtils.showToastIfTrue(missing, "请选择所需购买的VIP类型");
        if (missing) return;

        // Stored in the field so buyVip's callback can route the response.
        payType = payTypeAdapter.getSelectedType();
        missing = payType == -1;
        CommonUtils.showToastIfTrue(missing, "请选择支付方式");
        if (missing) return;

        if (payType == 1) {
            if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                showSetPasswordDialog();
            } else {
                showPasswordDialog(vipChoices.get(vipPosition).getId());
            }
        } else {
            buyVip(vipChoices.get(vipPosition).getId(), "");
        }
    }

    /**
     * One dialog is created lazily and reused across purchases. The id is captured per call, so a
     * completed entry buys the level chosen when the dialog was opened.
     */
    private void showPasswordDialog(final int id) {
        if (null == passwordDialog) {
            passwordDialog = new PayPasswordDialog();
        }

        passwordDialog.showWithListener(getSupportFragmentManager(),
                PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String password) {
                passwordDialog.dismiss();
                buyVip(id, password);
            }
        });
    }

    /**
     * Sends token, pay_type, vip_id and password to "buy_vip" behind a loading dialog. A failed
     * request shows the returned text. A successful one is routed by payment type: 3 goes to
     * handleWeChatOrder, 2 goes to onAlipayResult, and any other type is parsed as a BaseEntity
     * whose message is shown.
     */
    private void buyVip(int id, String password) {
        HttpParams bodyParams = new HttpParams();
        bodyParams.put("token", token);
        bodyParams.put("pay_type", String.valueOf(payType));
        bodyParams.put("vip_id", String.valueOf(id));
        // Payments without a password send an empty string here rather than leaving the key out.
        bodyParams.put("password", password);

        loadingDialog.showLoading("正在提交");
        // A previous purchase request is dropped, so only the newest callback will fire.
        ApiRequest.dispose(buyDisposable);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
                    @Override
                    public void onToggle(String apiResult, boolean isSuccess) {
                        // The loading dialog is closed before any branch runs, including failure.
                        loadingDialog.dismiss();
                        if (isSuccess) {
                            if (payType == 3) {
                                handleWeChatOrder(apiResult);
                            } else if (payType == 2) {
                                onAlipayResult(apiResult);
                            } else {
                                BaseEntity entity = CommonUtils.fromJsonClass(apiResult, BaseEntity.class);
                                if (entity != null) {
                                    showToast(entity.getClientMessage());
                                    // On code 8 the sticky BuyVipEvent reaches onBuyVipEvent,
                                    // which closes this screen, and the VIP state is recorded in
                                    // AppConfig and shared preferences. If parsing gives null,
                                    // nothing is shown.
                                    if (entity.getCode() == 8) {
                                        postStickyEvent(new BuyVipEvent());
                                        AppConfig.getInstance().setType("2");
                                        RxSPTool.putBoolean(activityRef, "IS_VIP", true);
                                    }
                                }
                            }
                        } else {
                            showToast(apiResult);
                        }
                    }
                });
        // The callback is attached before the request is issued, and the returned handle is kept
        // for disposal.
        buyDisposable = requestManager.request(bodyParams, "buy_vip");
    }

    private void onAlipayResult(String apiResult) {

    }

    /**
     * Parses the order returned by "buy_vip". Code 8 with data launches the WeChat payment if the
     * client supports it, and shows a long toast otherwise. Any other code shows the server's
     * message. A response that does not parse shows nothing.
     */
    private void handleWeChatOrder(String apiResult) {
        WeChatUnifiedOrderEntity entity = CommonUtils.fromJsonClass(apiResult, WeChatUnifiedOrderEntity.class);
        if (entity != null) {
            if (entity.getCode() == 8 && null != entity.getData()) {
                if (WeChatPayUtils.isPaySupported(wxApi)) {
                    AppConfig.getInstance().setType("3");
                    WeChatPayUtils.sendWeChatPay(wxApi, entity.getData());
                } else {
                    showLongToast("未安装微信客户端");
                }
            } else {
                showToast(entity.getClientMessage());
            }
        }
    }

    /**
     * Builds a new confirmation dialog on each call. Confirm opens SetPayPasswordActivity with
     * FLAG 1001 in its extras; cancel only dismisses. No purchase is made from this dialog.
     */
    private void showSetPasswordDialog() {
        confirmDialog = null;
        confirmDialog = new RxDialogSureCancel(activityRef);
        confirmDialog.setTitle("提示");
        confirmDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                IntentUtils.startActivityWithExtras(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Runs on the main thread when a BuyVipEvent is posted, including the sticky one from buyVip.
     * It closes the screen and then records the statistic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipEvent(BuyVipEvent event) {
        finish();
        StatService.onEvent(this, "buy_vip_success_count", "成功购买会员次数", 1);
    }
}
