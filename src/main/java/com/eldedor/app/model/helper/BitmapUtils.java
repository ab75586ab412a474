package com.eldedor.app.model.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromPath(Context context, String path) {
        if (path != null && path.startsWith("content://")) {
            return getBitmapFromUri(context, Uri.parse(path));
        }
        // Read through a stream of its own: decodeFile closes its file through libcore, which a JVM
        // without java.io opened to it (the app under Robolectric) refuses.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveBitmapToCacheDirectory(Context context, Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, new File(context.getCacheDir(), fileName));
    }

    /**
     * 存为 jpg 到应用的图片目录
     */
    public static File saveBitmapToPictureDirectory(Context context, Bitmap bitmap, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return saveBitmap(bitmap, new File(dir, fileName + ".jpg"));
    }

    private static File saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
