package net.http.client;

import android.app.Application;

import c.k.a.k.d_2;
import c.k.a.k.e_2;

import com.zhouyou.http.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import net.http.download.exception.DownloadException;
import net.http.download.request.DownloadRequest;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for RxEasyHttp's EasyHttp, the HTTP client's entry point (the code also names it
 * c.k.a.a_2 and RequestCanceller in other packages): holds the base URL, retry count, common
 * params and timeouts, starts requests and cancels them. Calls run on OkHttp on an io thread and
 * answer on the main thread.
 */
public final class RequestCanceller {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static RequestCanceller instance;

    private final Application app;
    private final HttpParams commonParams = new HttpParams();
    private String baseUrl = "";
    private int retryCount;
    private long readTimeout, writeTimeout, connectTimeout;

    private RequestCanceller(Application app) {
        this.app = app;
    }

    public static void init(Application app) {
        instance = new RequestCanceller(app);
    }

    public static RequestCanceller getInstance() {
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** How many more times a call is tried when the server was not reached. */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** Params sent with every request, before the request's own. */
    public void addCommonParams(HttpParams params) {
        commonParams.map.putAll(params.map);
    }

    public void setReadTimeout(long millis) {
        readTimeout = millis;
    }

    public void setWriteTimeout(long millis) {
        writeTimeout = millis;
    }

    public void setConnectTimeout(long millis) {
        connectTimeout = millis;
    }

    /** The base URL. */
    public static String c() {
        return instance.baseUrl;
    }

    /** A GET of url, sending its params as query parameters. */
    public static d_2 c(String url) {
        return new d_2(url);
    }

    /** A POST to url, sending its params as a form. */
    public static e_2 d(String url) {
        return new e_2(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }

    /** Cancels a live request; a null or disposed handle is ignored. */
    public static void a(Disposable request) {
        if (request != null && !request.isDisposed()) request.dispose();
    }

    public static void cancel(Disposable request) {
        a(request);
    }

    // Used by the requests.

    /** url as given when absolute, else the base URL (the request's own, if set) + url. */
    public static HttpUrl url(String ownBaseUrl, String url) {
        String full = HttpUrl.parse(url) != null ? url : (ownBaseUrl != null ? ownBaseUrl : instance.baseUrl) + url;
        // HttpUrl drops a leading or trailing space; encode it so the path keeps it.
        return HttpUrl.get(full.replace(" ", "%20"));
    }

    /** The common params followed by the request's own. */
    public static LinkedHashMap<String, String> params(HttpParams own) {
        LinkedHashMap<String, String> all = new LinkedHashMap<>(instance.commonParams.map);
        all.putAll(own.map);
        return all;
    }

    public static File file(String name) {
        return new File(instance.app.getFilesDir(), name);
    }

    public static DownloadException error(Throwable e) {
        return e instanceof DownloadException ? (DownloadException) e : new DownloadException(-1, e.getMessage(), e);
    }

    /** Reads a successful answer's body into emitted items. */
    public interface Reader<T> {
        void read(ResponseBody body, ObservableEmitter<T> emitter) throws IOException;
    }

    /**
     * Runs request on an io thread with the given timeouts (0: the client's), retrying when the
     * server was not reached; observer hears on the main thread. An answer that is not 2xx fails
     * with its status.
     */
    public static <T> Disposable call(Request request, long read, long write, long connect,
                                      Reader<T> reader, DisposableObserver<T> observer) {
        final RequestCanceller client = instance;
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        if ((read = read > 0 ? read : client.readTimeout) > 0) builder.readTimeout(read, TimeUnit.MILLISECONDS);
        if ((write = write > 0 ? write : client.writeTimeout) > 0) builder.writeTimeout(write, TimeUnit.MILLISECONDS);
        if ((connect = connect > 0 ? connect : client.connectTimeout) > 0) builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        final OkHttpClient http = builder.build();
        return Observable.create((ObservableEmitter<T> emitter) -> {
            Call call = http.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new DownloadException(response.code(), "HTTP " + response.code() + " " + response.message(), null);
                }
                reader.read(response.body(), emitter);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).retry(client.retryCount, e -> e instanceof IOException)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
