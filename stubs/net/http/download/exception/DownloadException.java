package net.http.download.exception;

/**
 * Stand-in for RxEasyHttp's ApiException (the code also names it c.k.a.g.a_2): a failed call, with
 * the HTTP status, or -1 when no answer came, and its message.
 */
public class DownloadException extends Exception {
    private final int code;

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The HTTP status, or -1 when the server was not reached. */
    public int a() {
        return code;
    }
}
