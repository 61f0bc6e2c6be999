/*
 * Holds endpoint addresses and picks the base URL at run time from saved preferences.
 */
package com.quavimex.minejshop.update;

import android.content.Context;
import android.text.TextUtils;

import com.vondear.rxtools.RxSPTool;

public class UrlConfig {

    // 配置url
    // developer_test true = testUrl false = releaseUrl
    // developer_test_url 优先级最高
    public static String baseUrl = "http://www.baidu.com";
    public static String testBaseUrl = "http://www.baidu.com";
    public static String releaseBaseUrl = "http://www.baidu.com";
    // 外部服务地址，运行或测试时可指向本机的替身服务
    public static String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    public static String updateUrl = "http://mock-api.com/MOCK_PROJECT_ID.mock/check";
    public static String expressUrl = "http://wdexpress.market.alicloudapi.com";
    public static String wxApiUrl = "https://api.weixin.qq.com/";

    public static String getBaseUrl(Context context) {
        String url = RxSPTool.getString(context, "developer_test_url");
        // A null or empty override falls back to the developer_test flag, which picks testBaseUrl
        // when set and releaseBaseUrl otherwise.
        if (TextUtils.isEmpty(url)) {
            if (RxSPTool.getBoolean(context, "developer_test")) {
                url = testBaseUrl;
            }else{
                url = releaseBaseUrl;
            }
        }
        // A trailing slash is added so relative paths can be appended: a stored value ending in
        // .com becomes .com/, and one that already ends in / is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
