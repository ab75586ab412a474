package com.eldedor.app.model.helper;

import android.content.Context;
import android.net.Uri;

import com.eldedor.app.model.base.BaseLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Formatter {

    /**
     * 相对路径的图片补全为完整地址, 完整地址原样返回
     */
    public static String formatImageUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = BaseLogic.getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    /**
     * 字节数转为可读的大小, 如 1048576 为 "1.00M"
     */
    public static String sizeToString(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fK", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fM", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fG", size / 1024.0 / 1024.0 / 1024.0);
    }

    public static List<String> parseObjects(Object[] objects) {
        List<String> list = new ArrayList<>();
        for (Object object : objects) {
            list.add(String.valueOf(object));
        }
        return list;
    }

    /**
     * 每个地址作为同名的表单字段
     */
    public static MultipartBody createBody(List<String> values, String name) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String value : values) {
            builder.addFormDataPart(name, value);
        }
        if (values.isEmpty()) {
            // A multipart body needs one part: no values go as one blank value.
            builder.addFormDataPart(name, "");
        }
        return builder.build();
    }

    /**
     * 本地路径或 content Uri 的图片作为同名的文件字段
     */
    public static List<MultipartBody.Part> createFileParts(Context context, List<String> paths, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = toFile(context, path);
            if (file == null) {
                continue;
            }
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
        }
        return parts;
    }

    private static File toFile(Context context, String path) {
        if (path.startsWith("content://")) {
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + pathHash(path) + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                return null;
            }
            return file;
        }
        File file = new File(path.startsWith("file://") ? path.substring(7) : path);
        return file.exists() ? file : null;
    }

    private static int pathHash(String path) {
        return Math.abs(path.hashCode());
    }
}
