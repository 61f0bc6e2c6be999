/*
 * Shows a web page in a WebView inside a pull-to-refresh layout. The page is either an http(s) url
 * passed in the intent or, when no url is passed, one of two bundled asset pages chosen by a FLAG
 * extra. Once onCreate registers the activity with EventBus, a FinishEvent closes it and a
 * LoadEvent points the view at a new http(s) address. The static activeState reads 1 between
 * onCreate and onDestroy, so other code can tell whether the page is open. Back navigation steps
 * through the WebView history before the activity can close.
 */
package com.quavimex.minejshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.entity.event.FinishEvent;
import com.quavimex.minejshop.entity.event.LoadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
Web page with pull-to-refresh, closed or redirected through EventBus events
 */
public class WebActivity extends Activity {

    /**
     * Values of the FLAG extra; a missing FLAG counts as modeFirst, and only modeSecond selects
     * the protocol page.
     */
    public static int modeFirst = 1;
    public static int modeSecond = 2;

    static {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    public static int activeState = 0;// 1 while the activity exists, 0 otherwise

    /**
     * Intent actions that the receiver below compares against; a match on finishAction finishes
     * the activity.
     */
    public static String finishAction = "com.action.minejshop.finish";
    public static String jumpAction = "com.action.minejshop.jump";

    {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if(intent!=null&&intent.getAction()!=null){
                    if(intent.getAction().equals(finishAction)){

                        finish();

                    }else if(intent.getAction().equals(jumpAction)){

                    }
                }
            }
        };
    }

    private Dialog dialog;

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFinish(FinishEvent event){
        finish();
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void doLoad(LoadEvent event){
        if(webView!=null){
            String newUrl = event.getUrl();
            if(!newUrl.equals(url) && isWebUrl(newUrl)){
                webView.loadUrl(newUrl);
            }
            url = newUrl;
        }
    }

    private WebView webView;
    /**
     * Holds only LoadEvent addresses, never the intent's start url, so a LoadEvent naming the
     * start page still reloads it.
     */
    private String url = "";

    private static boolean isWebUrl(String target) {
        return target != null && (target.startsWith("http:") || target.startsWith("https:"));
    }

    @Override
    public void onBackPressed() {
        // With no history left, a page opened from a url extra does nothing on back; only asset
        // pages fall through to the default finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (getIntent().getStringExtra("url") == null) {
            // The page that the server's switch opens (a url extra) closes only on its FinishEvent.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web2);

        // Set before any view work so the flag is already 1 while the page loads.
        activeState = 1;

        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                // The spinner is cleared at once, without waiting for the reload to finish.
                swipeRefresh.setRefreshing(false);
            }
        });


        webView = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        //Set WebView to support JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //Let JavaScript open windows without a user gesture
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //Fit the page to the width of the webview
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //Set the layout algorithm
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //Set up to support file reading operations
        webSettings.setAllowFileAccess(true);
        //Can support magnification
        webSettings.setSupportZoom(true);
        //Enable localStorage
        webSettings.setDomStorageEnabled(true);

        if(Build.VERSION.SDK_INT >= 21){
            // Blocks http resources inside https pages; the setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Stop loading pages whose certificate fails validation
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http(s) links load in the web view; other schemes are ignored
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                else {
                    // Returning true tells the WebView the link was handled, so a non-http(s) link
                    // is dropped and nothing is opened.
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        String startUrl = getIntent().getStringExtra("url");
        // A url extra that is present but not http(s) matches neither branch, so the view stays
        // blank.
        if (isWebUrl(startUrl)) {
            webView.loadUrl(startUrl);
        }
        // Without a url the FLAG picks a bundled page, as in WebActivity2.
        if (startUrl == null) {
            // Example: FLAG 2 loads protocol.html; a FLAG of 1, 5 or none loads user_profile.html.
            webView.loadUrl(getIntent().getIntExtra("FLAG", modeFirst) == modeSecond
                    ? "file:///android_asset/protocol.html" : "file:///android_asset/user_profile.html");
        }


        //Register for EventBus events
        EventBus.getDefault().register(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // A back key with history is consumed here. Otherwise super keeps the default
            // handling, which ends in onBackPressed and its url-extra rule.
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears activeState to 0 so other code no longer sees the page as open.
        super.onDestroy();

        // A dialog still showing is dismissed before the window goes away.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

        activeState = 0;

        // Checking isRegistered first means unregister runs only if onCreate reached its register
        // call.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
