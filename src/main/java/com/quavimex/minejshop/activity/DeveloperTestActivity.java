package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.update.UrlConfig;
import com.vondear.rxtools.RxSPTool;

import net.http.client.RequestCanceller;

/**
 * 切换服务器 (shown to testers by SetActivity). Picks the test or the release server, or a custom
 * address, through the developer_test / developer_test_url settings that UrlConfig reads, and
 * points the running HTTP client at the result, so no restart is needed.
 */
public class DeveloperTestActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCurrent;
    private EditText etUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_test);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("切换服务器");
        tvCurrent = findViewById(R.id.dev_tvCurrent);
        etUrl = findViewById(R.id.dev_etUrl);
        // This is empty after a server button was last used, because that choice clears the
        // address.
        etUrl.setText(RxSPTool.getString(this, "developer_test_url"));
        for (int id : new int[]{R.id.toolbar_ivBack, R.id.dev_btnTest, R.id.dev_btnRelease, R.id.dev_btnCustom}) {
            findViewById(id).setOnClickListener(this);
        }
        showCurrent();
    }

    private void showCurrent() {
        tvCurrent.setText("当前服务器：" + RequestCanceller.c());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons share this branch. The flag is true only for the test server.
            case R.id.dev_btnTest:
            case R.id.dev_btnRelease:
                // UrlConfig lets a custom address win over the flag, so choosing a server clears it.
                RxSPTool.putString(this, "developer_test_url", "");
                RxSPTool.putBoolean(this, "developer_test", view.getId() == R.id.dev_btnTest);
                break;
            case R.id.dev_btnCustom:
                String url = etUrl.getText().toString().trim();
                // Only the scheme prefix is checked. On a rejected address no setting is written
                // and the client is left as it was.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    showToast("请输入以http://或https://开头的地址");
                    return;
                }
                // The flag is left unchanged here. The stored address decides the server.
                RxSPTool.putString(this, "developer_test_url", url);
                break;
            // This is the back button: the screen closes without switching servers.
            default:
                finish();
                return;
        }
        // The running client takes the new address at once, so requests made from now on use it.
        RequestCanceller.getInstance().setBaseUrl(UrlConfig.getBaseUrl(this));
        showCurrent();
        showToast("已切换服务器");
    }
}
