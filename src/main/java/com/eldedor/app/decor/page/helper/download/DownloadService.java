/*
 * Works as a started service. onStartCommand reads the link, shows a toast and downloads the
 * package on a new thread into the app's external Downloads folder. It then posts back to the main
 * thread, which either opens the installer through a FileProvider link or shows a failure toast,
 * and finally stops the service for that start id.
 */
package com.eldedor.app.decor.page.helper.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package from the "downLoadUrl" extra, then hands it to the
 * installer. Started without a link (the home page's update dialog) it stops at once.
 */
public class DownloadService extends Service {

    public static final String EXTRA_DOWNLOAD_URL = "downLoadUrl";
    /**
     * Every download writes to this one name and overwrites it, so the file holds the latest
     * package.
     */
    static final String APK_NAME = "eldedor.apk";

    /**
     * The worker thread posts through this handler, so the toasts and startActivity run on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent and a missing or empty extra both count as no link.
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        if (Empty.isEmpty(url)) {
            // stopSelf with this start's id stops the service only when no newer start has
            // arrived, so a download already running from an earlier start is not cut short.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
        // Network access is not allowed on the main thread, so each start copies the file on its
        // own new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When getExternalFilesDir returns null, the file has no parent,
                // getParentFile().mkdirs() throws in download, and the result is false.
                final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
                final boolean done = download(url, apk);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            install(apk);
                        } else {
                            Toast.makeText(DownloadService.this, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // below throws and the download reports false.
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure. Redirects within the same protocol are
            // followed by HttpURLConnection itself before this check.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Try-with-resources closes both streams even when copying fails partway, but the part
            // already written stays on disk.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The connection is disconnected on every path, including the early return on a status
            // other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A content link of the manifest's FileProvider: a file link may not leave the app from API 24.
        Uri link = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        install.setDataAndType(link, "application/vnd.android.package-archive");
        // A service has no task of its own, so NEW_TASK is needed to start an activity. The read
        // grant lets the installer open the content link.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
