/*
 * Settings screen: fills in the title, app version and cache size, and routes row taps to web
 * pages, logout, cache clearing, an update toast and a server switch screen. onCreate binds views,
 * fills the texts, builds the logout confirmation dialog ahead of time so the logout row only has
 * to show it, and reveals the server row for testers. Logging out clears stored user prefs and
 * restarts at MainActivity, finishing every open activity.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CacheManager;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

public class SetActivity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCacheSize)
    TextView mtvCacheSize;
    @BindView(R.id.tvtest)
    TextView mtvTest;

    @BindView(R.id.tvCheckUpdate)
    TextView versionTv;

    @BindView(R.id.rlChangeServ)
    RelativeLayout rlChangeServ;

    private Unbinder unbinder;
    private io.reactivex.disposables.Disposable logoutRequest;
    private RxDialogSureCancel logoutDialog;
    private io.reactivex.disposables.Disposable versionRequest;


    /**
     * Builds the dialog but does not show it; a tap on tvOut shows it. Confirm closes the dialog
     * and then logs out, while cancel only closes it.
     */
    private void showLogoutDialog() {
        logoutDialog = new RxDialogSureCancel(activityRef);
        logoutDialog.setTitle("提示");
        logoutDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.cancel();
                logout();       //注销当前账号
            }
        });
        logoutDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.cancel();
            }
        });
    }

    //是否显示服务器切换功能
    private void showServerInfo() {
        // The server row is made visible and labelled only when the stored "is_tester" value is 1;
        // otherwise it keeps the visibility set in the layout.
        if(RxSPTool.getInt(activityRef, "is_tester") == 1){
            rlChangeServ.setVisibility(View.VISIBLE);
            // The value from RequestCanceller.c() is compared with the test and release base URLs.
            // Anything else is labeled custom.
            if(net.http.client.RequestCanceller.c().equals(UrlConfig.testBaseUrl + "/")){
                mtvTest.setText("当前是测试服");
            }else if(net.http.client.RequestCanceller.c().equals(UrlConfig.releaseBaseUrl + "/")){
                mtvTest.setText("当前是生产服");
            }else{
                mtvTest.setText("当前是自定义的服务器");
            }
        }
    }

    private void initView() {
        mTvTitle.setText("设置");
        //设置版本号
        versionTv.setText("v" + RxAppTool.getAppVersionName(this) + " ");
        RxSPTool.getInt(activityRef, "user_type");
        // Shows the size text CacheManager returns as it is.
        mtvCacheSize.setText(CacheManager.getInstance().getTotalCacheSize(getApplicationContext()));
    }

    private void logout() {
        // Clear the saved user data before moving on, so the restarted MainActivity starts without
        // it.
        ApiRequest.clearUserPrefs(activityRef);
        RxActivityTool.skipActivityAndFinishAll(activityRef ,MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        unbinder = ButterKnife.bind(this);
        initView();
        showLogoutDialog();
        showServerInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is assigned only after setContentView inside onCreate.
        if (unbinder != null) unbinder.unbind();
        ApiRequest.dispose(logoutRequest);
        ApiRequest.dispose(versionRequest);
    }

    /**
     * One handler serves every listed row, switching on the clicked view's id.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.rlContactUs, R.id.tvOut, R.id.rlCheckUpdate,  R.id.rlClearCache,R.id.rl_service_root,R.id.rl_ss_root,R.id.rlChangeServ})
    public void onViewCliked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rl_ss_root:
                bundle=new Bundle();
                // The FLAG extra tells WebActivity2 which page to open: 7002 here and 7001 for the
                // service centre.
                bundle.putInt("FLAG",7002);
                RxActivityTool.skipActivity(activityRef, WebActivity2.class,bundle);
                break;
            case R.id.rl_service_root://客服中心
                bundle=new Bundle();
                bundle.putInt("FLAG",7001);
                RxActivityTool.skipActivity(activityRef, WebActivity2.class,bundle);
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.rlContactUs://联系我们
                bundle = new Bundle();
                // WebActivity gets its mode from its own modeSecond constant instead of a number.
                bundle.putInt("FLAG", WebActivity.modeSecond);
                RxActivityTool.skipActivity(activityRef, WebActivity.class, bundle);
                break;
            case R.id.tvOut://退出登入
                logoutDialog.show();
                break;
            case R.id.rlCheckUpdate://检查更新
                // The update check shows a fixed toast and makes no request.
                showToast("已是最新版本");
                break;
            case R.id.rlClearCache://清除缓存
                CacheManager.getInstance().clearAllCache(this);
                // After clearing, the size label is emptied rather than measured again.
                mtvCacheSize.setText("");
                break;
            case R.id.rlChangeServ://切换服务器
                // The server switch row appears only for testers, as showServerInfo sets up.
                RxActivityTool.skipActivity(activityRef, DeveloperTestActivity.class);
                break;
        }
    }
}
