/*
 * Measures and empties the app's cache directory, recursing through subdirectories; the cache
 * directory itself is kept.
 */
package app.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's cache directory.
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        // Sums the bytes recursively, then formats them for display using the context's locale.
        return Formatter.formatFileSize(context, sizeOf(context.getCacheDir()));
    }

    public static void clearCache(Context context) {
        for (File file : context.getCacheDir().listFiles()) {
            delete(file);
        }
    }

    /**
     * A null result from listFiles marks a plain file, whose length is returned; a directory's
     * size is the sum of its children.
     */
    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // Children are deleted first, because File.delete does not remove a non-empty directory.
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
