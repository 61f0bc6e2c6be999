/*
 * Shows a bundled local HTML page in a WebView, with a title chosen by an integer extra. onCreate
 * binds the views, then initView maps the FLAG extra to a title and an asset URL, and then
 * initData configures the WebView and loads that URL. initData depends on initView having already
 * set url, so the order of the two calls matters. The back button walks back through the WebView's
 * history before it finishes the activity.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.vondear.rxtools.RxActivityTool;

public class WebActivity2 extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.web_base)
    WebView webBase;

    /**
     * Holds the FLAG intent extra; -1 is replaced in initView, which falls back to 7001 when the
     * extra is absent.
     */
    private int flag = -1;
    /**
     * Stays empty when FLAG matches neither known value, and initData then returns without loading
     * anything.
     */
    private String url = "";

    /**
     * Sets up the WebView's settings and clients, then loads url; the progress bar's max of 100
     * matches the 0 to 100 scale that onProgressChanged reports.
     */
    private void initData() {
        pbWebBase.setMax(100);
        // An empty url returns early, so none of the settings, clients or download listener are
        // set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String uri = url;
        WebSettings settings = webBase.getSettings();

        //Set cache mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK uses cached copies even when they are stale, and goes to the
            // network only on a cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //Load images automatically from 4.4 on; below that they are enabled once the page has finished
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        //Enable hardware acceleration
        webBase.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //Enable JavaScript
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Overview mode together with zoom support fits wide pages to the screen, and the built-in
        // pinch zoom stays usable without the on-screen buttons.
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        webBase.setSaveEnabled(true);
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching the max set above.
                pbWebBase.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only true on pre-KitKat devices, where image loading was turned off until the
                // page finished.
                if (!webBase.getSettings().getLoadsImagesAutomatically()) {
                    webBase.getSettings().setLoadsImagesAutomatically(true);
                }
                // The bar is hidden on finish and shown again in onPageStarted, so each new
                // navigation shows it.
                pbWebBase.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWebBase.setVisibility(View.VISIBLE);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this WebView; any other scheme, such as tel: or
                // mailto:, is handed to the system as an ACTION_VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }



        });
        // Download links are not fetched by the WebView; the URL is passed to another app through
        // ACTION_VIEW.
        webBase.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        });
        webBase.loadUrl(uri);

    }

    private void initView() {
        // A missing extra defaults to 7001, so that case is chosen; for example, no FLAG gives the
        // first title and user_profile.html.
        flag = getIntent().getIntExtra("FLAG", 7001);
        if (flag == 7001) {
            mTvTitle.setText("注册协议");
            url = "file:///android_asset/user_profile.html";
        } else if (flag == 7002) {
            mTvTitle.setText("联系我们");
            url = "file:///android_asset/protocol.html";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Must run before initData, which reads the url set here.
        initView();
        initData();

    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                // Back first steps through pages visited inside the WebView, and only closes the
                // activity when there is no history left.
                if (webBase.canGoBack()) {
                    webBase.goBack();
                } else {
                    RxActivityTool.finishActivity(activityRef);
                }
                break;
        }
    }


}
