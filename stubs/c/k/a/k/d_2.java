package c.k.a.k;

import c.k.a.e.f_2;

import com.zhouyou.http.model.HttpHeaders;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxEasyHttp's GetRequest: sends its params as query parameters.
 */
public class d_2 extends b_2 {
    public d_2(String url) {
        super(url);
    }

    public d_2 c(long readTimeoutMillis) {
        readTimeout = readTimeoutMillis;
        return this;
    }

    public d_2 b(long writeTimeoutMillis) {
        writeTimeout = writeTimeoutMillis;
        return this;
    }

    public d_2 a(long connectTimeoutMillis) {
        connectTimeout = connectTimeoutMillis;
        return this;
    }

    public d_2 a(HttpHeaders header) {
        headers.put(header.key, header.value);
        return this;
    }

    public d_2 b(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Disposable a(f_2<String> callback) {
        return send(false, callback);
    }
}
