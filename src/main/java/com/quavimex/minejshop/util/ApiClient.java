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

/**
 * A process-wide singleton. Requests go through one shared HTTP client, and cookies are kept in
 * memory per host.
 */
public class ApiClient {
    private static ApiClient instance;
    private final Handler mainHandler;
    private final Gson gson;
    /**
     * The client is static, but the initializer below configures it each time an ApiClient is
     * created.
     */
    private static final g.x SHARED_CLIENT = new g.x();
    private ConcurrentHashMap<String, List<g.l>> pendingCache = new ConcurrentHashMap<>();

    {
        SHARED_CLIENT.p().a(10L, TimeUnit.SECONDS);
        SHARED_CLIENT.p().a(new g.m() {
            @Override
            public List<g.l> a(g.t httpUrl) {
                // Cookies are keyed by host only, so every path and scheme on the same host shares
                // one cookie list. Unknown hosts get an empty list.
                List<g.l> cookies = pendingCache.get(httpUrl.g());
                return cookies == null ? new ArrayList<g.l>() : cookies;
            }

            @Override
            public void a(g.t httpUrl, List<g.l> list) {
                // Each response replaces the host's whole cookie list instead of merging with it.
                pendingCache.put(httpUrl.g(), list);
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
        return UrlConfig.getBaseUrl(MyApplication.getContext());
    }

    /**
     * Results and errors are posted to the main thread. A callback typed String gets the raw body.
     * Any other type is parsed with Gson, and a parse failure is reported with code -2.
     */
    private void execute(final g.a0 request, final ResultCallback callback) {
        SHARED_CLIENT.a(request).a(new g.f_2() {
            @Override
            public void onFailure(g.e_2 call, final IOException ex) {
                DebugLog2.log(ex.getMessage());
                // Code -1 marks a transport failure. Non-200 responses pass their HTTP status as
                // the code, with a null exception.
                deliverError(request, ex, callback, -1);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(g.e_2 call, g.c0 response) {
                try {
                    String result = response.a().string();
                    Object finalResult = result;
                    final String data = result;
                    DebugLog2.logWithTag("data", "url=>" + request.g().toString() + "data=>" + result);
                    if (callback.type == String.class) {
                        if (response.c() == HttpURLConnection.HTTP_OK) {
                            deliverResult(finalResult, callback);
                        } else {
                            deliverError(request, null, callback, response.c());
                        }
                    } else {
                        if (response.c() == HttpURLConnection.HTTP_OK) {
                            finalResult = gson.fromJson(data, callback.type);
                            deliverResult(finalResult, callback);
                        } else {
                            deliverError(request, null, callback, response.c());
                        }
                    }
                } catch (IOException e) {
                    deliverError(response.l(), e, callback, response.c());
                } catch (JsonParseException e) {
                    DebugLog2.logWithTag("HttpError", "gson解析错误--->" + request.g());
                    deliverError(response.l(), e, callback, -2);
                }
            }
        });
    }

    /**
     * 传递错误消息。
     */
    private void deliverError(final g.a0 request, final Exception ex, final ResultCallback callback, final int errorCode) {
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
     * Double-checked locking without volatile, so a thread could in theory see a partly built
     * instance.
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
        // Only absolute http or https URLs are used as given. Anything else is appended to the
        // configured base URL, e.g. "user/login" becomes base + "user/login".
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

        url = resolveUrl(url);
        DebugLog2.logWithTag("OkHttp", "Post" + url + JsonUtils.toJson3(params));
        g.q.a_2 builder = new g.q.a_2();
        // These entries are written into the caller's map. As a result params is never empty
        // below, and the request is always a form POST.
        params.put("device", "android");
        params.put("version", "1.0.0");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        g.a0.a_2 builder2;
        if (!params.isEmpty()) {
            builder2 = new g.a0.a_2();
            builder2.b(url);
            builder2.b(builder.a());
        } else {
            builder2 = new g.a0.a_2();
            builder2.b(url);
        }

        execute(builder2.a(), callback);
    }



    /**
     * 网络请求结果回调。
     *
     * @param <T> 结果类型，由继承类指定。
     */
    public static abstract class ResultCallback<T> {
        /**
         * Resolved from the subclass's generic argument. A callback declared without one, like a
         * raw ResultCallback, throws when it is constructed.
         */
        Type type = resolveType(getClass());

        static Type resolveType(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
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
        public void onError(g.a0 request, Exception ex, int errorCode) {
        }
    }
}
