/*
 * Shows the wallet balance with pull-to-refresh, plus buttons that open the bill, cash-out and
 * recharge screens. Each onResume starts a refresh, and the refresh listener from initEvent calls
 * loadWallet. loadWallet disposes any earlier request, posts the token, and on a success code
 * reveals the hidden content and animates the balance. The balance is kept in a field so the
 * cash-out click can pass it on.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.WalletEntity;
import com.quavimex.minejshop.view.dialog.VerifyDialog;
import com.quavimex.minejshop.widget.CountText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

/**
 * Describe:我的钱包
 */
public class MineWalletActivity extends BaseActivity {

    /**
     * Created on the first cash-out click and reused after that.
     */
    private VerifyDialog cashDialog;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMoney)
    CountText mTvMoney;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;
    @BindView(R.id.activity_wallet_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private Unbinder unbinder;
    private Disposable request;
    /**
     * The last balance loaded; it stays 0 until the first successful load, so an earlier cash-out
     * click passes 0.0.
     */
    private double balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(request);
        unbinder.unbind();
    }

    private void loadWallet() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Disposes the earlier request first, so back-to-back refreshes such as repeated onResume
        // calls do not both deliver results.
        ApiRequest.dispose(request);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String content, boolean isOk) {
                // The refresh header stops on every outcome, before the result is checked.
                mRefreshLayout.finishRefreshing();
                // When isOk is false, content is shown as a toast as it stands. When the parse at
                // the next step yields null, nothing is shown beyond the header stopping.
                if (isOk) {
                    WalletEntity walletEntity = CommonUtils.fromJsonClass(content, WalletEntity.class);
                    if (walletEntity != null) {
                        if (walletEntity.getCode() == 8) {
                            mLlRoot.setVisibility(View.VISIBLE);
                            // Code 8 is the success case. The assignment inside the call stores
                            // the balance and starts the count in one step.
                            mTvMoney.startCount(balance = walletEntity.getData().getBalance());
                        } else
                            showToast(walletEntity.getClientMessage());
                    }
                } else
                    showToast(content);
            }
        });

        request = requestManager.request(params, "user_self_wallet");
    }


    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadWallet();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("我的钱包");
        // The content stays hidden until the first code-8 response makes it visible.
        mLlRoot.setVisibility(View.GONE);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(this));
        mRefreshLayout.setFloatRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startRefresh runs the listener set in initEvent, so the wallet reloads every time the
        // screen comes to the front.
        mRefreshLayout.startRefresh();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.activity_wallet_rlBill, R.id.activity_wallet_tvCash, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.activity_wallet_rlBill:
                RxActivityTool.skipActivity(activityRef, BillActivity.class);
                break;
            case R.id.activity_wallet_tvCash: {
                // If promptVerify returns true, the click ends here without opening the cash
                // screen.
                if (cashDialog == null) cashDialog=new VerifyDialog(this);
                if (cashDialog.promptVerify()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Cash-out and recharge both open CashActivity and are told apart by FLAG; only
                // this path also passes the current balance.
                bundle.putInt("FLAG", 6002);
                bundle.putDouble("money", balance);
                RxActivityTool.skipActivity(activityRef, CashActivity.class, bundle);
            }
            break;
            case R.id.tvRecharge: {
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 6001);
                RxActivityTool.skipActivity(activityRef, CashActivity.class, bundle);
            }
            break;
        }
    }
}
