/*
 * Sends form POST requests through one shared OkHttp client and returns each result on the main
 * thread. post resolves a relative path against the configured base URL, adds device and version
 * fields, and hands the request to execute, which enqueues it. When the response arrives, execute
 * either passes on the raw body or parses it with Gson into the type captured by the
 * ResultCallback subclass. deliverResult or deliverError then posts the outcome through a
 * main-looper Handler. Error codes are -1 for a failed call, -2 for unparseable JSON, and
 * otherwise the HTTP status.
 */
package com.quavimex.minejshop.util;

import android.os.Handler;
import android.os.Looper;

import com.quavimex.minejshop.MyApplication;
import com.quavimex.minejshop.update.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static ApiClient instance;
    /**
     * Bound to the main looper, so deliverResult and deliverError run callbacks on the UI thread
     * while OkHttp reads responses on its own threads.
     */
    private final Handler mainHandler;
    private final Gson gson;
    /**
     * Static, so every request from this class goes through the same client, connection pool and
     * dispatcher.
     */
    private static final okhttp3.OkHttpClient SHARED_CLIENT = new okhttp3.OkHttpClient();
    /**
     * Cookie lists keyed by host name alone, so every path and port on one host shares one list.
     */
    private ConcurrentHashMap<String, List<okhttp3.Cookie>> pendingCache = new ConcurrentHashMap<>();

    {
        SHARED_CLIENT.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
        SHARED_CLIENT.newBuilder().cookieJar(new okhttp3.CookieJar() {
            @Override
            public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                List<okhttp3.Cookie> cookies = pendingCache.get(httpUrl.host());
                // Returns an empty list rather than null when the host has no cookies yet.
                return cookies == null ? new ArrayList<okhttp3.Cookie>() : cookies;
            }

            @Override
            public void saveFromResponse(okhttp3.HttpUrl httpUrl, List<okhttp3.Cookie> list) {
                // Replaces the host's whole list with the latest response's cookies instead of
                // merging them, so a response that sets one cookie drops the others stored for
                // that host.
                pendingCache.put(httpUrl.host(), list);
            }
        });
    }

    private ApiClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * 返回当前内置网络请求的server地址。
     *
     * @return 当前内置的server地址。
     */
    private String getBaseUrl() {
        // Looked up again for each request rather than cached here.
        return UrlConfig.getBaseUrl(MyApplication.getInstance());
    }

    /**
     * Enqueues the request asynchronously. The callback's type decides whether the body comes back
     * as text or is parsed as JSON, and only status 200 counts as success.
     */
    private void execute(final okhttp3.Request request, final ResultCallback callback) {
        SHARED_CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException ex) {
                DebugLog2.log(ex.getMessage());
                deliverError(request, ex, callback, -1);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    // The body can be read only once, so it is kept in result and reused for both
                    // logging and parsing.
                    String result = response.body().string();
                    Object finalResult = result;
                    final String data = result;
                    DebugLog2.logWithTag("data", "url=>" + request.url().toString() + "data=>" + result);
                    // Example: a ResultCallback<String> gets the raw body text, while a
                    // ResultCallback<Map<String, Object>> gets Gson's parse of the same text. Any
                    // status other than 200 goes to onError with a null exception and the status
                    // code.
                    if (callback.type == String.class) {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            deliverResult(finalResult, callback);
                        } else {
                            deliverError(request, null, callback, response.code());
                        }
                    } else {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Malformed JSON throws a JsonParseException, which is caught below
                            // and reported as -2.
                            finalResult = gson.fromJson(data, callback.type);
                            deliverResult(finalResult, callback);
                        } else {
                            deliverError(request, null, callback, response.code());
                        }
                    }
                } catch (IOException e) {
                    // A failure while reading the body reports the HTTP status, which can be 200,
                    // so the code alone does not tell read errors apart from bad statuses.
                    deliverError(response.request(), e, callback, response.code());
                } catch (JsonParseException e) {
                    DebugLog2.logWithTag("HttpError", "gson解析错误--->" + request.url());
                    deliverError(response.request(), e, callback, -2);
                }
            }
        });
    }

    /**
     * 传递错误消息。
     */
    private void deliverError(final okhttp3.Request request, final Exception ex, final ResultCallback callback, final int errorCode) {
        // Posts to the main thread, where a null callback is skipped rather than failing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, ex, errorCode);
                }
            }
        });
    }

    /**
     * 处理响应字符串。
     */
    private void deliverResult(final Object result, final ResultCallback callback) {
        // The result is passed as Object and reaches onSuccess through the raw callback type, so
        // it must match T. execute keeps this true by parsing with callback.type.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }



    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check keeps two racing threads from each building one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 解析url。
     *
     * @param url 请求路径
     * @return 完整的url
     */
    private String resolveUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return getBaseUrl() + url;
        }
        return url;
    }

    public void onRequestStart(String url) {
    }

    /**
     * 内置的post请求。
     */
    public void post(String url, Map<String, String> params, ResultCallback callback) {

        // Relative paths are resolved first, so the log and the request both show the full URL.
        url = resolveUrl(url);
        DebugLog2.logWithTag("OkHttp", "Post" + url + JsonUtils.toJson3(params));
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        // Writes into the caller's map, so that map must be mutable, and any device or version
        // value the caller set is overwritten. The log above shows the map before these two
        // entries are added.
        params.put("device", "android");
        params.put("version", "1.0.0");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        okhttp3.Request.Builder requestBuilder;
        if (!params.isEmpty()) {
            requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(formBuilder.build());
        } else {
            requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
        }

        execute(requestBuilder.build(), callback);
    }



    /**
     * 网络请求结果回调。
     *
     * @param <T> 结果类型，由继承类指定。
     */
    public static abstract class ResultCallback<T> {
        /**
         * Resolved once per callback object from its concrete subclass. Callbacks must therefore
         * be anonymous or named subclasses with a real type argument, such as new
         * ResultCallback<String>() { ... }.
         */
        Type type = resolveType(getClass());

        static Type resolveType(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                // A subclass declared without a type argument has a plain Class as its superclass,
                // so it is rejected at construction.
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Canonicalizing gives Gson a comparable Type. For a plain class like String the
            // result is that class itself, so the == String.class test in execute works.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        /**
         * 成功回调。
         *
         * @param response 请求响应。
         */
        public abstract void onSuccess(T response);

        /**
         * 失败回调（可不实现）。
         */
        public void onError(okhttp3.Request request, Exception ex, int errorCode) {
        }
    }
}
