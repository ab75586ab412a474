/*
 * Provides the device-level services behind SystemInterface as one lazily built singleton:
 * launch-mode tracking from a stored version code, screenshot detection, two MediaStore image
 * scans, and settings kept in shared preferences. Image and screenshot work runs on the io
 * scheduler and reaches callers on the Android main thread, either through callbacks (getImages,
 * screenShot) or through a returned Single (getLocalImages). Launch mode lives in an instance
 * field that recordCurrentVersion sets, so that call must come before getLaunchMode gives a real
 * answer. The "config" preferences file holds both the debug flag and the proxy host.
 */
package com.eldedor.app.model.system;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.system.bean.ImageFolder;
import com.eldedor.app.model.system.bean.InstantLog;
import com.eldedor.app.model.system.bean.LocalImages;
import com.eldedor.app.model.system.bean.ProxyType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class SystemLogic extends BaseLogic implements SystemInterface {
    /**
     * Lower-case substrings that mark a path as a screenshot; matchImagePath lowercases the path
     * before testing, so entries must stay lower case to ever match.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截图", "截屏",
    };
    /**
     * Holds the observer created by the latest subscribe. Each dispose action unregisters its own.
     */
    private ContentObserver contentObserver;
    /**
     * Set only by recordCurrentVersion; until then it keeps the int default 0, which matches none
     * of the LAUNCH_MODE constants.
     */
    private int mLaunchMode;

    @Override
    public void preload() {

    }

    @Override
    public void recordCurrentVersion(int versionCode) {
        // The code is kept under "version_code" in the private "app" preferences file, and the -1
        // default marks a device where no version was ever recorded.
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        int previousCode = sharedPreferences.getInt("version_code", -1);
        if (previousCode == versionCode) {  //再次启动app
            mLaunchMode = LAUNCH_MODE_AGAIN;
            return;
        }
        // Written only when the version differs, using apply so the disk write happens in the
        // background; e.g. stored 5 and current 6 stores 6 and gives LAUNCH_MODE_UPDATE, while
        // stored 6 and current 6 returned above as LAUNCH_MODE_AGAIN.
        sharedPreferences.edit().putInt("version_code", versionCode).apply();  //记录versionCode
        if (previousCode == -1) {  //第一次启动app
            mLaunchMode = LAUNCH_MODE_NEW_INSTALL;
        } else {    //软件更新
            mLaunchMode = LAUNCH_MODE_UPDATE;
        }
    }

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE once, the first time getInstance
     * reads Holder, not when SystemLogic itself is loaded.
     */
    private static class Holder {
        private static SystemLogic INSTANCE = new SystemLogic();
    }

    @Override
    public void screenShot(final ScreenShotCallback callback) {

        final ContentResolver contentResolver = getContext().getContentResolver();
        // A one-slot array lets the dispose action reach the observer this call created, even
        // after a later call overwrites contentObserver.
        final ContentObserver[] observerHolder = new ContentObserver[1];

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                observerHolder[0] = contentObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        Cursor cursor = null;
                        try {
                            // Only the newest row by DATE_ADDED is read, through moveToFirst. The
                            // sort order carries no limit clause, which recent platforms reject.
                            cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN},
                                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                            // An empty result makes moveToFirst return false, and nothing is
                            // emitted for that change.
                            if (cursor != null && cursor.moveToFirst()) {
                                // 获取截屏文件路径
                                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                // Only paths containing a screenshot keyword are forwarded, so
                                // ordinary photos added to the gallery produce no callback.
                                if (matchImagePath(imagePath)) {
                                    emitter.onNext(imagePath);    //取出图片成功
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading, including a null DATA value reaching
                            // matchImagePath, is printed and swallowed, so one bad change does not
                            // end the stream.
                            e.printStackTrace();
                        } finally {
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }
                };

                // notifyForDescendants is true, so changes reported on child URIs of the images
                // collection, such as a single new row, also reach onChange with that URI.
                contentResolver.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observerHolder[0]);
            }

        }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the caller disposes; this is the only place the observer
                        // registered above is removed from the resolver.
                        contentResolver.unregisterContentObserver(observerHolder[0]);
                    }

                }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<String>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The Disposable given to the caller is the only way to stop watching.
                          callback.onSubscribe(d);
                      }

                      @Override
                      public void onNext(String s) {
                          callback.onSuccess(s,getDeviceID());
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Errors reach the callback with code 255, the same code getImages uses.
                          callback.onFailed(255, e.getMessage());
                      }

                      @Override
                      public void onComplete() {
                      }
                  });

    }

    @Override
    public Completable saveInstantLog(InstantLog log) {
        return Completable.never();
    }

    @Override
    public Single<List<InstantLog>> getInstantLogs() {
        return Single.never();
    }

    /**
     * Builds one condition and one bound argument for each filter given. level, startTime and
     * endTime use -1 to mean no filter, and tag and method count only when Empty.isNotEmpty
     * accepts them.
     */
    @Override
    public Single<List<InstantLog>> getInstantLogsWith(int level,
                                                       @Nullable String tag,
                                                       @Nullable String method,
                                                       long startTime,
                                                       long endTime) {
        // Conditions and arguments are appended in pairs, so the i-th ? lines up with the i-th
        // argument; e.g. level 3 and startTime 1000 give "level = ?", "time >= ?" with "3",
        // "1000".
        List<String> filterCollector = new ArrayList<>();
        List<String> arguments = new ArrayList<>();
        if (level != -1) {
            filterCollector.add("level = ?");
            arguments.add(String.valueOf(level));
        }
        if (Empty.isNotEmpty(tag)) {
            filterCollector.add("tag = ?");
            arguments.add(tag);
        }
        if (Empty.isNotEmpty(method)) {
            filterCollector.add("method = ?");
            arguments.add(method);
        }
        if (startTime != -1) {
            // The time range is inclusive at both ends.
            filterCollector.add("time >= ?");
            arguments.add(String.valueOf(startTime));
        }
        if (endTime != -1) {
            filterCollector.add("time <= ?");
            arguments.add(String.valueOf(endTime));
        }
        // When every filter is left at its unset value, the Single fails with
        // IllegalArgumentException.
        if (filterCollector.isEmpty()) {    //没有查询条件，不能进入该方法
            return Single.error(new IllegalArgumentException("务必传入一个合法的查询条件"));
        }
        return Single.never();
    }

    @Override
    public void getImages(@NonNull final GetImagesCallback callback) {

        // Runs on the caller's thread, before the scan is scheduled.
        ImageFolder.clearAllImage();

        Single.create(new SingleOnSubscribe<List<ImageFolder>>() {
                  @Override
                  public void subscribe(SingleEmitter<List<ImageFolder>> e) throws Exception {
                      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                      String[] columns = {
                              MediaStore.Images.Media._ID,
                              MediaStore.Images.Media.DATA,
                              MediaStore.Images.Media.SIZE,
                              MediaStore.Images.Media.DISPLAY_NAME,
                      };
                      // The two placeholders are bound to selectionArgs, so only image/jpeg and
                      // image/png rows come back.
                      String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
                      String[] selectionArgs = {"image/jpeg", "image/png"};
                      // Rows arrive newest first, so each folder is created at the row of its most
                      // recently modified image, and folders appear in that order.
                      String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
                      ContentResolver contentResolver = getContext().getContentResolver();
                      final Cursor mCursor = contentResolver.query(uri,
                              columns,
                              selection,
                              selectionArgs,
                              sortOrder
                      );

                      // A null cursor ends the Single with an error, which the callback receives
                      // as onFailed.
                      if (mCursor == null) {
                          e.onError(new Exception("检索不到图片"));
                          return;
                      }
                      //存放所有图片的文件夹的集合
                      List<ImageFolder> imageFolders = new ArrayList<>();
                      //已经扫描过的文件夹的路径集合
                      Set<String> mScannedDirs = new HashSet<>();

                      String firstPath = null;

                      try {
                      //遍历检索结果
                      while (mCursor.moveToNext()) {
                          //获取图片的路径
                          String path = mCursor.getString(mCursor
                                  .getColumnIndex(MediaStore.Images.Media.DATA));
                          if (firstPath == null) {
                              firstPath = path;
                          }
                          //获取该图片的父路径名
                          File parentFile = new File(path).getParentFile();
                          // getParentFile is null for a path with no directory part, and such rows
                          // are skipped.
                          if (parentFile == null) {
                              continue;
                          }
                          String dirPath = parentFile.getAbsolutePath();
                          //避免重复添加已经遍历过的文件夹
                          if (mScannedDirs.contains(dirPath)) {
                              continue;
                          }
                          // The directory is marked as scanned before it is listed, so a folder
                          // whose listing fails is not tried again for later rows.
                          mScannedDirs.add(dirPath);
                          //初始化ImageFolder
                          ImageFolder imageFolder = new ImageFolder();
                          imageFolder.setDir(dirPath);
                          // This row is the folder's newest image by DATE_MODIFIED, since only the
                          // first row per folder gets this far.
                          imageFolder.setFirstImagePath(path);
                          imageFolder.setName(parentFile.getName());
                          // The folder is listed on disk rather than built from cursor rows. The
                          // list holds every file name ending in .jpg, .png or .jpeg, matched
                          // case-sensitively and kept in the order File.list returns.
                          String[] fileNames = parentFile.list(
                                  new FilenameFilter() {
                                      @Override
                                      public boolean accept(File dir, String name) {
                                          return name.endsWith(".jpg")
                                                  || name.endsWith(".png")
                                                  || name.endsWith(".jpeg");
                                      }
                                  }
                          );
                          // list returns null when the path is not a readable directory, and the
                          // folder is then left out of the result.
                          if (fileNames == null) {
                              continue;
                          }
                          //初始化该文件夹下该文件夹下的所有图片的路径
                          imageFolder.setImageList(handList(Arrays.asList(fileNames), dirPath));
                          //添加至imageFolders中
                          imageFolders.add(imageFolder);
                      }
                      } finally {
                          // The cursor is closed in finally, so a throw inside the loop still
                          // releases it before the Single fails.
                          mCursor.close();
                      }
                      e.onSuccess(imageFolders);
                  }
              }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          // Follows either outcome, and also runs if the subscription is disposed.
                          callback.onFinally();
                      }
                  }).subscribe(new SingleObserver<List<ImageFolder>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          callback.onSubscribe(d);
                      }

                      @Override
                      public void onSuccess(List<ImageFolder> folders) {
                          callback.onSuccess(folders);
                      }

                      @Override
                      public void onError(Throwable e) {
                          callback.onFailed(255, e.getMessage());
                      }

                  });
    }

    @Override
    public Single<LocalImages> getLocalImages() {
        ImageFolder.clearAllImage();
        // find() with CASE_INSENSITIVE accepts a name that contains one of the extensions
        // anywhere, in any case, e.g. "IMG_1.JPG" or "a.png".
        final Pattern imagePatter = Pattern.compile(".*(.jpg|.png|.jpeg)", Pattern.CASE_INSENSITIVE);
        return Single.create(new SingleOnSubscribe<LocalImages>() {

            @Override
            public void subscribe(SingleEmitter<LocalImages> e) {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] columns = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME,
                };
                String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
                String[] selectionArgs = {"image/jpeg", "image/png"};
                String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
                ContentResolver contentResolver = getContext().getContentResolver();
                final Cursor mCursor = contentResolver.query(uri,
                        columns,
                        selection,
                        selectionArgs,
                        sortOrder
                );

                if (mCursor == null) {
                    e.onError(new Exception("检索不到图片"));
                    return;
                }

                //已经扫描过的文件夹的路径集合
                Set<String> mScannedDirs = new HashSet<>();

                LocalImages localImages = new LocalImages();
                try {
                //遍历检索结果
                while (mCursor.moveToNext()) {
                    //获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    // Added before the parent check, so allImages holds every row in newest-first
                    // MediaStore order, including rows skipped below.
                    localImages.getAllImages().add(path);
                    //获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    //避免重复添加已经遍历过的文件夹
                    if (mScannedDirs.contains(dirPath)) {
                        continue;
                    }
                    mScannedDirs.add(dirPath);
                    //初始化Folder
                    LocalImages.Folder imageFolder = new LocalImages.Folder();
                    imageFolder.setDir(dirPath);
                    imageFolder.setName(parentFile.getName());
                    // listFiles is used instead of list so that lastModified can be read for
                    // sorting.
                    File[] fileArray = parentFile.listFiles(
                            new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return imagePatter.matcher(name).find();
                                }
                            }
                    );
                    if (fileArray == null) {
                        continue;
                    }
                    // Arrays.asList wraps the array, so sorting the list reorders fileArray in
                    // place.
                    List<File> fileNames = Arrays.asList(fileArray);
                    // 按修改时间从新到旧排序
                    Collections.sort(fileNames, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // The arguments are reversed to sort in descending order: a file
                            // modified at 2000 ms comes before one modified at 1000 ms.
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        }
                    });
                    //初始化该文件夹下该文件夹下的所有图片的路径
                    for (File file : fileNames) {
                        // Full paths are built the same way handList builds them for getImages.
                        imageFolder.getImages().add(dirPath + File.separator + file.getName());
                    }
                    //添加至imageFolders中
                    localImages.getLocalImageFolders().add(imageFolder);
                }
                } finally {
                    mCursor.close();
                }
                e.onSuccess(localImages);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void turnDebugModeOn() {
        // Stored in the "config" file that also holds the proxy host, and nothing in this class
        // sets the flag back to false.
        final SharedPreferences debugMode = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        debugMode.edit().putBoolean("debug_mode", true).apply();
    }

    @Override
    public int getLaunchMode() {
        return mLaunchMode;
    }

    @Override
    public boolean isDebugModeOn() {
        final SharedPreferences debugMode = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Reads false when the flag was never written.
        return debugMode.getBoolean("debug_mode", false);
    }

    @Override
    public boolean switchProxy(@NonNull ProxyType conn) {
        final SharedPreferences cache = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = cache.edit();
        edit.putString("host", conn.host);
        // commit writes synchronously and reports whether the write reached storage, which is the
        // value returned here; the other preference writes in this class use apply and report
        // nothing.
        return edit.commit();
    }

    @Override
    public ProxyType getCurrentProxy() {
        final SharedPreferences cache = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // An unset host is read as "" and still passed to ProxyType.proxyOfHost.
        final String host = cache.getString("host", "");
        return ProxyType.proxyOfHost(host);
    }

    private static boolean matchImagePath(String imagePath) {
        // Lowercasing makes the test case-insensitive: "/DCIM/Screenshots/Screenshot_1.png"
        // contains "screenshot" and returns true.
        imagePath = imagePath.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (imagePath.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same instance on every call.
     */
    public static SystemLogic getInstance() {
        return Holder.INSTANCE;
    }

    private SystemLogic() {
    }

    /**
     * Prefixes each name with dir and the platform separator and keeps the input order; e.g. dir
     * "/sdcard/DCIM" and "a.jpg" give "/sdcard/DCIM/a.jpg".
     */
    private List<String> handList(List<String> strings, String dir) {
        List<String> fullFileNames = new ArrayList<>();
        for (String o : strings) {
            String s = dir + File.separator + o;
            fullFileNames.add(s);
        }
        return fullFileNames;
    }
}
