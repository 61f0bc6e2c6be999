package c.k.a.k;

import c.k.a.e.f_2;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxEasyHttp's PostRequest: sends its params as a form.
 */
public class e_2 extends b_2 {
    public e_2(String url) {
        super(url);
    }

    public Disposable a(f_2<String> callback) {
        return send(true, callback);
    }
}
