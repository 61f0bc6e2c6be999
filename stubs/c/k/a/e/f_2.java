package c.k.a.e;

import net.http.download.exception.DownloadException;

/**
 * Stand-in for RxEasyHttp's SimpleCallBack: gets the body, or the error, on the main thread.
 */
public abstract class f_2<T> {
    /**
     * RxEasyHttp's SimpleCallBack gets an ApiException here instead.
     */
    public abstract void a(DownloadException error);

    public abstract void a(T body);
}
