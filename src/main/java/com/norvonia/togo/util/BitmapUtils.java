/*
 * Loads, scales, orients and saves bitmaps. createBitmap decodes a file sampled down toward the
 * screen width. readBitmapDegree reads the EXIF orientation as 0, 90, 180 or 270, and rotateBitmap
 * turns a bitmap by that angle. saveBitmapFile writes the result as a JPEG into the cache
 * directory. A picture can thus be read, straightened and stored, in that order.
 */
package com.norvonia.togo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、旋转和保存
 */
public class BitmapUtils {

    /**
     * Delegates to the model helper of the same name, as getBitmapFromPath does below.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        return com.eldedor.app.model.helper.BitmapUtils.getBitmapFromUri(context, uri);
    }

    public static Bitmap getBitmapFromPath(Context context, String path) {
        return com.eldedor.app.model.helper.BitmapUtils.getBitmapFromPath(context, path);
    }

    /**
     * 按屏幕宽度缩小后读出本地图片
     */
    public static Bitmap createBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options.outWidth, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // Doubles the sample while the halved width still reaches the screen width. A 4000 px
        // image on a 1080 px screen gives sample 2 (2000 ≥ 1080, then 1000 < 1080), so it decodes
        // 2000 px wide. The screenWidth > 0 test keeps a zero width from looping forever.
        while (screenWidth > 0 && options.outWidth / (sample * 2) >= screenWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 相片拍摄时的旋转角度, 读不出时为 0
     */
    public static int readBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Flipped and transposed orientations fall to the default case and count as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read counts as no rotation.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Returns the same object for null or 0 degrees. Otherwise it returns a new bitmap and
        // leaves the input as it is.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter set to true smooths the resampled pixels; width and height swap for 90 and 270.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 存为缓存目录下的 jpg, 失败时为 null
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // Every character that is not a letter, digit, dot, underscore or hyphen becomes _, so "a
        // b/c" is saved as "a_b_c.jpg", and slashes cannot make subdirectories.
        String name = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.endsWith(".jpg")) {
            name = name + ".jpg";
        }
        // A file of the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
