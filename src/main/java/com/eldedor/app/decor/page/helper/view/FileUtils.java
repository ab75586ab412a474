/*
 * Copies a picture, found by its URL through Glide, into the app's external Pictures directory on
 * a worker thread, then shows a toast with the outcome on the activity's UI thread.
 */
package com.eldedor.app.decor.page.helper.view;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.page.helper.Yeast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a picture shown in the app to the device's pictures folder.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Fetches the picture through Glide's cache off the main thread, copies it into the pictures
     * folder and tells the user how it went.
     */
    public static void saveImage(final Activity activity, final String url) {
        // A null activity, or a null or empty URL, returns at once with no toast.
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    // submit().get() blocks until Glide has the file, which is why all of this
                    // runs on a worker thread.
                    File source = Glide.with(activity).asFile().load(url).submit().get();
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    // The millisecond timestamp gives each save its own name, in the form
                    // eldedor_<millis>.jpg.
                    File target = new File(dir, "eldedor_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(source);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Only the bytes just read are written, so the last chunk can be
                            // short: a 20000-byte file copies as 8192, 8192 and 3616.
                            out.write(buffer, 0, read);
                        }
                    }
                    saved = true;
                } catch (Exception e) {
                    // Any failure, from the download to the copy, leads to the failure toast.
                    saved = false;
                }
                final String message = saved ? "图片已保存" : "图片保存失败";
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Yeast.showToast(activity, message, Toast.LENGTH_SHORT);
                    }
                });
            }
        }).start();
    }
}
