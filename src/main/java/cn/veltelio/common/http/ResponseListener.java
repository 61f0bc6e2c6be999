package cn.veltelio.common.http;

/** Result of a request, delivered on the main thread: the response body, or the error. */
public interface ResponseListener {
    /**
     * HttpFactory passes the body as a String, "" when there is none.
     */
    void onSuccess(Object response);

    void onFail(Exception e);
}
