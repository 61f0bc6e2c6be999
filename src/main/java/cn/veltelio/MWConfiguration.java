package cn.veltelio;

import android.content.Context;

/**
 * SDK 配置：应用的 Context、MW AppId（请求中的 ak）和配置服务器地址
 */
public class MWConfiguration {

    /** Base URL of the config server (config/v2, marketing/v2, event/v2); a run may point it elsewhere. */
    public static String serverUrl = "https://stats.service.example";

    private static Context context;

    private static String appId;

    /**
     * Must run before SPHelper.create or any request, which read the context and app id from here.
     */
    public static void init(Context ctx, String mwAppId) {
        // The application context is kept, so this static field holds no Activity.
        context = ctx.getApplicationContext();
        appId = mwAppId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
