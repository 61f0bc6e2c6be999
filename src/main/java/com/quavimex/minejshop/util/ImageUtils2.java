package com.quavimex.minejshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;

/**
 * Bitmap and image-file helpers for picked and shot pictures.
 */
public class ImageUtils2 {

    /**
     * Decodes the file at path no larger than width x height, keeping its proportions; null when
     * the file cannot be decoded.
     */
    public static Bitmap compressBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This decode reads only outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles while the halved image still covers both bounds. For example,
        // 4000x3000 into 1000x1000: a size of 4 would give 750 rows, so it stays at 2 and decodes
        // 2000x1500, which is then scaled down.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An image already within the bounds is returned as decoded.
        if (bitmap == null || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        return ScreenUtils.scaleBitmap(bitmap, width, height);
    }

    /**
     * Decodes the file at path at its full size; null when it cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths angles that are not right angles. The result takes the rotated bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * direction 0 mirrors left to right, any other value top to bottom.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int direction) {
        Matrix matrix = new Matrix();
        // direction 0 scales by (-1, 1); any other value scales by (1, -1).
        matrix.postScale(direction == 0 ? -1 : 1, direction == 0 ? 1 : -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean isOverSize(String path, int maxMB) {
        // 1024L keeps the product in long. For example, maxMB 2 gives 2097152 bytes, and a file of
        // exactly that size is not over. A missing file has length 0.
        return new File(path).length() > maxMB * 1024L * 1024L;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * name under the app's external cache directory, or its internal one when there is no
     * external storage.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        // Must match the directory where luban_disk_cache is written.
        return new File(cache != null ? cache : context.getCacheDir(), name);
    }

    /**
     * Deletes the compressed pictures left in luban_disk_cache.
     */
    public static void clearDiskCache(Context context) {
        File[] files = getDiskCacheDir(context, "luban_disk_cache").listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the directory's direct files are removed. A non-empty subdirectory fails to
                // delete and stays.
                file.delete();
            }
        }
    }
}
