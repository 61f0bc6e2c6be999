/*
 * A lazily created singleton wraps one OkHttpClient with 15-second connect and read timeouts.
 * addToRequestQueue turns a Request into an OkHttp call, POSTing its body as UTF-8 JSON, and
 * enqueues it. OkHttp's callbacks run off the main thread, so deliver reposts each result to the
 * main looper, where the listener gets either the body string or an exception.
 */
package cn.veltelio.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the SDK's requests on OkHttp and delivers each result to its listener on the main thread. */
public class HttpFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpFactory instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpFactory() {
    }

    /**
     * The context is not used; one instance serves all callers.
     */
    public static synchronized HttpFactory getInstance(Context context) {
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }

    public void addToRequestQueue(final Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        // Any other method sends a GET, the builder's default, with no body.
        if (request.method == Request.HttpMethod.POST) {
            builder.post(RequestBody.create(JSON, request.body()));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(request.listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read whatever the status is, and a missing body becomes "".
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(request.listener, body, null);
                    } else {
                        // A non-2xx status becomes a failure, e.g. "HTTP 404 from" plus the URL,
                        // and the body is dropped.
                        deliver(request.listener, null, new IOException("HTTP " + response.code() + " from " + request.url));
                    }
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }

    private void deliver(final ResponseListener listener, final String body, final Exception error) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onFail(error);
                } else {
                    listener.onSuccess(body);
                }
            }
        });
    }
}
