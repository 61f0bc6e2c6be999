package net.http.download.request;

import c.k.a.k.b_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.http.client.RequestCanceller;
import net.http.download.callback.DownloadProgressCallback;

/**
 * Stand-in for RxEasyHttp's DownloadRequest: a GET whose body is saved to a file in the app's
 * files dir.
 */
public class DownloadRequest extends b_2 {
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * Streams the body to the file, calling update with the bytes so far and the length (-1 when
     * the server gave none), done on the last call, then onComplete with the file's path.
     */
    public Disposable execute(final DownloadProgressCallback<?> callback) {
        final File file = RequestCanceller.file(saveName);
        return RequestCanceller.call(request(false), readTimeout, writeTimeout, connectTimeout, (body, emitter) -> {
            long total = body.contentLength(), read = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    emitter.onNext(new long[]{read, total, 0});
                }
            }
            emitter.onNext(new long[]{read, total, 1});
        }, new DisposableObserver<long[]>() {
            @Override
            protected void onStart() {
                callback.onStart();
            }

            @Override
            public void onNext(long[] progress) {
                callback.update(progress[0], progress[1], progress[2] == 1);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(RequestCanceller.error(e));
            }

            @Override
            public void onComplete() {
                callback.onComplete(file.getPath());
            }
        });
    }
}
