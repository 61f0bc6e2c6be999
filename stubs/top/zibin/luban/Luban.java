package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban, the image compressor (the code also named it j.a.a.e_2, its Builder
 * e_2.b_2): off the main thread, decodes each given image scaled down by powers of two until its
 * longer side is at most 1280 px and writes it as a JPEG into the target folder (luban_disk_cache
 * in the app's cache); the listener hears the start, then each new file or the error.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    static File compress(File targetDir, String path) throws IOException {
        if (path == null || !new File(path).isFile()) throw new FileNotFoundException(String.valueOf(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Only halves the sample size until the longer side is at most 1280 px. Luban instead
        // picks the sample size from the long side and the aspect ratio, and leaves images under
        // its ignoreBy size (100 KB by default) uncompressed.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The EXIF orientation is not applied here, unlike Luban, which rotates a JPEG to match it
        // before writing.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode: " + path);
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) throw new IOException("cannot create " + targetDir);
        File out = new File(targetDir, System.nanoTime() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
        }
        return out;
    }

    public static class Builder {
        private final File targetDir;
        private final List<String> paths = new ArrayList<>();
        private OnCompressListener listener;

        Builder(Context context) {
            targetDir = new File(context.getCacheDir(), "luban_disk_cache");
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : paths) {
                        File file = null;
                        Throwable error = null;
                        try {
                            file = compress(targetDir, path);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File result = file;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (failure != null) listener.onError(failure);
                                else listener.onSuccess(result);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
