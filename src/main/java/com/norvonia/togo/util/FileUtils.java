/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getCacheSize adds the two byte totals and passes the sum to Formatter.sizeToString.
 * clearAllCache deletes everything beneath both roots but keeps the roots themselves.
 */
package com.norvonia.togo.util;

import android.content.Context;

import com.eldedor.app.model.helper.Formatter;

import java.io.File;

/**
 * 应用缓存目录的大小与清理
 */
public class FileUtils {

    /**
     * 内部与外部缓存目录的总大小, 如 "1.00M"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.sizeToString(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when access is denied, so such a directory
        // adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child directory is emptied before it is deleted, because File.delete cannot remove
            // a directory that still has contents.
            deleteContents(child);
            child.delete();
        }
    }
}
