package c.k.a.k;

import c.k.a.e.f_2;

import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import net.http.client.RequestCanceller;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for RxEasyHttp's BaseRequest: a request's URL, own base URL, params, headers and
 * timeouts.
 */
public abstract class b_2 {
    protected final String url;
    protected String baseUrl;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected long readTimeout, writeTimeout, connectTimeout;

    protected b_2(String url) {
        this.url = url;
    }

    public b_2 a(HttpParams params) {
        this.params.map.putAll(params.map);
        return this;
    }

    /** This request's own base URL, used instead of the client's. */
    public b_2 a(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** A form POST, or a GET with the params in the query. Params without a value are left out. */
    protected Request request(boolean post) {
        HttpUrl.Builder url = RequestCanceller.url(baseUrl, this.url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : RequestCanceller.params(params).entrySet()) {
            if (param.getValue() == null) continue;
            if (post) form.add(param.getKey(), param.getValue());
            else url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (post) request.post(form.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return request.build();
    }

    /** Sends the request; callback gets the body or the error on the main thread. */
    protected Disposable send(boolean post, final f_2<String> callback) {
        return RequestCanceller.call(request(post), readTimeout, writeTimeout, connectTimeout,
                (body, emitter) -> emitter.onNext(body.string()), new DisposableObserver<String>() {
                    @Override
                    public void onNext(String body) {
                        callback.a(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.a(RequestCanceller.error(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
