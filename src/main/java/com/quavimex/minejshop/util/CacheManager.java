/*
 * Reports and empties the app's internal and external cache directories through one shared
 * instance. getTotalCacheSize adds the recursive byte totals of both directories and formats them
 * for display, and clearAllCache walks the same two directories and deletes what they hold. A null
 * external directory counts as zero bytes and is skipped when clearing.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's cache directories, internal and external.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            // A directory's own length is not counted; only the files under it add up, so an empty
            // directory gives 0.
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what dir holds; dir itself stays.
     */
    private void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // The child is emptied first because File.delete removes a directory only when it
                // is empty; a failed delete is ignored.
                child.delete();
            }
        }
    }
}
