package cn.veltelio.common.http;

/** A request to the SDK's server: method, URL and the listener of its result. */
public class Request {

    public enum HttpMethod {
        GET, POST
    }

    final HttpMethod method;
    final String url;
    final ResponseListener listener;

    public Request(HttpMethod method, String url, ResponseListener listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    String body() {
        // Null means no body; subclasses override it to send one.
        return null;
    }
}
