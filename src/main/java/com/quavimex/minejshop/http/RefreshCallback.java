package com.quavimex.minejshop.http;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavimex.minejshop.util.ScreenUtils;

/**
 * A JsonCallback for a paged list in a TwinklingRefreshLayout: a reply or a failure first ends the
 * layout's refresh and load-more.
 */
public abstract class RefreshCallback<T> extends JsonCallback<T> {
    private final TwinklingRefreshLayout layout;

    public RefreshCallback(String tag, TwinklingRefreshLayout layout) {
        super(tag);
        this.layout = layout;
    }

    @Override
    public void logMessage(int errorCode, String msg) {
        // Both the failure and the reply stop the layout's animations before the inherited
        // handling runs.
        finish();
        super.logMessage(errorCode, msg);
    }

    @Override
    public void deliverResponse(String response) {
        finish();
        super.deliverResponse(response);
    }

    /** Whether code brings a page of rows (8); else shows 没有更多了 for an empty page (5) or message. */
    protected boolean isPage(int code, String message) {
        if (code == 8) return true;
        // Code 5 shows 没有更多了. Any other code shows the message passed in.
        ScreenUtils.showErrorToast(code == 5 ? "没有更多了" : message);
        return false;
    }

    private void finish() {
        layout.finishRefreshing();
        // Both are ended, because this callback does not know whether a refresh or a load-more
        // started the call.
        layout.finishLoadmore();
    }
}
