package net.http.download.callback;

import net.http.download.exception.DownloadException;

/**
 * Stand-in for RxEasyHttp's DownloadProgressCallBack: hears a download's start, progress, saved
 * path or error, on the main thread.
 */
public abstract class DownloadProgressCallback<T> {
    public abstract void onStart();

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(DownloadException e);
}
