/*
 * Serves the expense-bookkeeping screens: it fetches the expense book, category tree and budget
 * report from the remote service, and it submits new, edited and deleted entries and budgets. It
 * also lists local gallery images, compresses and uploads pictures, and keeps two guide flags in
 * preferences. One shared instance holds two caches: the category bean, filled by preload or
 * getSubCategory, and the last expense book, filled by getExpenseBook. getSingleExpense and
 * updateExpense look entries up only in that book cache, so getExpenseBook must have succeeded
 * first or they fail. Rx-based calls pass through RxComposer transformers, while the image and
 * delete operations report through callbacks.
 */
package com.eldedor.app.model.expense;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.ServerResponseException;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.expense.api.ExpenseService;
import com.eldedor.app.model.expense.bean.BudgetReportBean;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Used as a process-wide singleton through getInstance, so both cache fields are shared by every
 * screen that calls it.
 */
public class ExpenseLogic extends BaseLogic implements ExpenseInterface {

    /**
     * Built once from the mRetrofit field inherited from BaseLogic when the instance is
     * constructed; every remote call here goes through this proxy.
     */
    private ExpenseService mExpenseService = mRetrofit.create(ExpenseService.class);

    /**
     * Once non-null, getSubCategory returns this without a request, and nothing in this class
     * clears it.
     */
    private DecorCategoryBean mCachedDecorCategoryBean;

    /**
     * Holds the last book delivered by getExpenseBook, including the empty book built for result
     * code 8100; it stays null until a fetch succeeds.
     */
    @Nullable
    private ExpenseBookModel mCachedExpenseBook;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs once, so every caller gets the same object.
     */
    private static class ExpenseHolder {
        private static final ExpenseLogic INSTANCE = new ExpenseLogic();
    }

    @Override
    public void preload() {
        // Fire-and-forget warm-up of the category cache: errors are dropped and the Disposable is
        // not kept, so callers get no signal whether it worked.
        getSubCategory().subscribe(new SingleObserver<DecorCategoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DecorCategoryBean decorCategoryBean) {
                // getSubCategory's own doOnSuccess already stores the bean, so this assignment
                // writes the same object a second time.
                mCachedDecorCategoryBean = decorCategoryBean;
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public static ExpenseLogic getInstance() {
        return ExpenseHolder.INSTANCE;
    }

    @Override
    public Single<ExpenseBookModel> getExpenseBook() {
        // Fetches the book, lets RxComposer unwrap the response and apply its schedulers, then
        // falls back on one result code and caches whatever reaches success.
        return mExpenseService.getExpenseBook()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends ExpenseBookModel>>() {
                    // Only a ServerResponseException with result code 8100 becomes success, as a
                    // book with empty category and timeline lists; any other error is passed on
                    // unchanged.
                    @Override
                    public SingleSource<? extends ExpenseBookModel> apply(Throwable throwable) throws Exception {
                        // 8100: 账本为空，返回空账本
                        if (throwable instanceof ServerResponseException
                                && ((ServerResponseException) throwable).getResultCode() == 8100) {
                            ExpenseBookModel book = new ExpenseBookModel();
                            book.setCategories(Collections.emptyList());
                            book.setTimeline(Collections.emptyList());
                            return Single.just(book);
                        }
                        return Single.error(throwable);
                    }
                })
                .doOnSuccess(new Consumer<ExpenseBookModel>() {
                    @Override
                    public void accept(ExpenseBookModel v) throws Exception {
                        // Runs after the fallback, so an empty book also replaces the cached one
                        // and later lookups by ID find nothing.
                        mCachedExpenseBook = v;
                    }
                });
    }

    @Override
    public void getExpenseList(GetExpenseListCallback callback) {
        throw new RuntimeException("");
    }

    @Override
    public Single<SingleExpenseModel> getSingleExpense(String expenseId) {
        // Never contacts the server: it succeeds only when the entry is in the cached book,
        // otherwise it emits an IllegalStateException.
        SingleExpenseModel cached = queryCachedSingleExpense(expenseId);
        if (cached != null) {
            return Single.just(cached);
        }
        return Single.error(new IllegalStateException("退出装修记账页面后重试"));
    }

    @Override
    public Completable updateExpense(String expenseId, float money, String category, String subcategory,
                                     String recordTimeStr, String remark, List<String> images) {
        // Sends only what changed: money, category, subclass and add_time are compared with the
        // cached entry and added only when different, while remark and images_url are always sent.
        // For example, cached money 100.0 and argument 100.0 leave out the money key.
        SingleExpenseModel origin = queryCachedSingleExpense(expenseId);
        if (origin == null) {
            return Completable.error(new IllegalArgumentException("没有这个 ID 对应的记账的记录"));
        }

        Map<String, String> params = new ArrayMap<>();
        params.put("account_id", expenseId);
        if (money != origin.getMoney()) {
            params.put("money", String.valueOf(money));
        }
        if (!category.equals(origin.getCategory())) {
            params.put("category", category);
        }
        if (!subcategory.equals(origin.getSubclass())) {
            params.put("subclass", subcategory);
        }
        // addTime is stored in seconds, so it is multiplied by 1000L for Date and formatted with
        // the same pattern in the default time zone; recordTimeStr must use that exact pattern,
        // because a string without seconds counts as changed.
        String originAddTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(origin.getAddTime() * 1000L));
        if (!originAddTimeStr.equals(recordTimeStr)) {
            params.put("add_time", recordTimeStr);
        }
        params.put("remark", remark);

        // Each path gets a trailing semicolon, so ["a", "b"] becomes "a;b;" and an empty list
        // becomes an empty string.
        StringBuilder imageUrlBuilder = new StringBuilder();
        for (String s : images) {
            imageUrlBuilder.append(s).append(";");
        }
        params.put("images_url", imageUrlBuilder.toString());
        // The response is unwrapped and then turned into a Completable, so callers see only
        // completion or an error.
        return mExpenseService.updateExpense(params)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .toCompletable();
    }

    @Override
    public Completable addExpense(float money, String category, String subcategory,
                                  String recordTimeStr, String remark, List<String> images) {
        // Unlike updateExpense, every field is sent unconditionally, with images_url joined the
        // same semicolon-terminated way.
        Map<String, String> params = new ArrayMap<>();
        params.put("money", String.valueOf(money));
        params.put("category", category);
        params.put("subclass", subcategory);
        params.put("add_time", recordTimeStr);
        params.put("remark", remark);
        StringBuilder imageUrlBuilder = new StringBuilder();
        for (String s : images) {
            imageUrlBuilder.append(s).append(";");
        }
        params.put("images_url", imageUrlBuilder.toString());
        return mExpenseService.addExpense(params)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .toCompletable();
    }

    @Override
    public Single<DecorCategoryBean> getSubCategory() {
        // A cache hit returns at once. Until the cache is filled, each call issues its own
        // request, so two early callers both hit the network.
        if (mCachedDecorCategoryBean != null) {
            return Single.just(mCachedDecorCategoryBean);
        }
        return mExpenseService.getDecorCategory()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(new Consumer<DecorCategoryBean>() {
                    @Override
                    public void accept(DecorCategoryBean decorCategoryBean) throws Exception {
                        mCachedDecorCategoryBean = decorCategoryBean;
                    }
                });
    }

    @Nullable
    @Override
    public DecorCategoryBean getCachedSubCategory() {
        return mCachedDecorCategoryBean;
    }

    @Nullable
    private SingleExpenseModel queryCachedSingleExpense(@NonNull String expenseId) {
        // Returns null when no book has been fetched yet or when no timeline entry matches.
        if (mCachedExpenseBook == null) {
            return null;
        }
        for (SingleExpenseModel model : mCachedExpenseBook.getTimeline()) {
            // expenseId is parsed again on every iteration, and the parse runs only when the
            // timeline is non-empty; a non-numeric ID then throws NumberFormatException.
            if (Integer.parseInt(expenseId) == model.getId()) {
                // Hands out the result of clone() cast back to SingleExpenseModel, rather than the
                // object held in the cached book.
                return (SingleExpenseModel) model.clone();
            }
        }
        return null;
    }

    /**
     * 获取本地相册
     */
    @Override
    public void getLocalImages(final GetLocalImagesCallback callback) {

        // Queries on a newly started raw thread, and both callback methods are invoked on that
        // thread, not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME
                };
                ContentResolver contentResolver = getContext().getContentResolver();
                // Selects JPEG or PNG rows, newest modification first; four columns are projected
                // but only DATA, the file path, is read.
                Cursor cursor = contentResolver.query(imageUri, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?"
                        , new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor is reported with code 255, while a query that matches nothing
                // still succeeds with an empty list.
                if (cursor == null) {
                    // 未搜索到
                    callback.failedOnSubThread(255, "检索不到图片");
                } else {
                    List<String> localImagePathStringList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // 遍历Cursor
                        localImagePathStringList
                                .add(cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA)));
                    }
                    // Closed only after the loop finishes, just before the success callback.
                    cursor.close();
                    callback.successOnSubThread(localImagePathStringList);
                }
            }
        }).start();
    }

    @Override
    public void getRxLocalImages(final SingleObserver<List<String>> observer) {
        // Runs the same media query as getLocalImages on the io scheduler and delivers the list or
        // the error to the observer on the main thread.
        Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<String>> emitter) throws Exception {
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME
                };
                ContentResolver contentResolver = getContext().getContentResolver();
                Cursor cursor = contentResolver.query(imageUri, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?"
                        , new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor == null) {
                    // Here a null cursor becomes onError instead of a failure code.
                    emitter.onError(new Exception("检索不到图片"));
                } else {
                    List<String> localImagePathStringList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        localImagePathStringList
                                .add(cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA)));
                    }
                    cursor.close();
                    emitter.onSuccess(localImagePathStringList);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadExpenseImages(final List<String> rawImagePathList, final UploadImagesCallback callback) {
        // Runs in two stages: compression on the io scheduler, then, once the list is back on the
        // main thread, one enqueued upload per compressed file.
        Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<String>> emitter) throws Exception {
                // 1. 压缩图片
                List<String> compressImagePathList = new ArrayList<>();
                for (int i = 0; i < rawImagePathList.size(); i++) {
                    String rawImagePath = rawImagePathList.get(i);
                    // getDiskCacheDir returns the file <cache>/thumb, and the suffix is appended
                    // to its string, so index 0 is written to <cache>/thumb_compress_0.jpg. Each
                    // call reuses the same names by index, overwriting earlier output.
                    String compressImagePath = getDiskCacheDir(getContext(), "thumb")
                            + "_compress_" + i + ".jpg";
                    try {
                        compressImagePathList.add(compressImage(rawImagePath, compressImagePath, 30));
                    } catch (FileNotFoundException e) {
                        // onFailed is then called from the io thread and the loop goes on, so the
                        // list emitted afterwards lacks that image.
                        e.printStackTrace();
                        callback.onFailed(-1, "压缩图片出错");
                    }
                }
                emitter.onSuccess(compressImagePathList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable passed on covers only the compression stage; the enqueued
                        // upload calls are not tied to it.
                        callback.onStartUploading(d);
                    }

                    @Override
                    public void onSuccess(final List<String> compressImagePathList) {
                        // 2. 构造上传图片请求
                        final List<String> imageUrlStringList = new ArrayList<>();
                        // A one-element array lets the anonymous callbacks increment a counter
                        // that must be captured as final.
                        final int[] uploadSuccessCount = {0};
                        for (int i = 0; i < compressImagePathList.size(); i++) {
                            final File imgFile = new File(compressImagePathList.get(i));
                            // 创建 RequestBody，用于封装构建RequestBody
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
                            // 表单字段名为 images
                            MultipartBody.Part part =
                                    MultipartBody.Part.createFormData("images",
                                            imgFile.getName(), requestFile);

                            // 异步上传图片
                            final int index = i;
                            // Reserves slot i with an empty string so that set(index, ...) keeps
                            // URLs in input order whatever order the uploads finish in.
                            imageUrlStringList.add("");
                            mExpenseService.uploadExpenseImage(part)
                                    .enqueue(new ServerResponseCallback<ServerResponse<String>>() {
                                        @Override
                                        public void onSuccess(@NonNull ServerResponse<String> response) {
                                            uploadSuccessCount[0]++;
                                            imageUrlStringList.set(index, response.getData());
                                            // onUploadFinished fires only once every upload has
                                            // succeeded. For example, three files finishing in
                                            // order 2, 0, 1 yield [url0, url1, url2] after the
                                            // third success. After any failure only onFailed is
                                            // reported, and an empty list starts no uploads and so
                                            // never finishes.
                                            if (uploadSuccessCount[0] == compressImagePathList.size()) {
                                                callback.onUploadFinished(imageUrlStringList);
                                            }
                                        }

                                        @Override
                                        public void onFailed(int resultCode, @NonNull String resultMsg) {
                                            callback.onFailed(resultCode, resultMsg);
                                        }

                                        @Override
                                        public void onAuthFailed() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors reach the caller with code -1 and the exception
                        // message.
                        callback.onFailed(-1, e.getMessage());
                    }
                });
    }

    @Override
    public void uploadExpensePhoto(@NonNull Bitmap bitmap, @NonNull final UploadPhotoCallback callback) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes to JPEG at quality 60 in memory on the caller's thread before anything is
        // written or uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        byte[] bytes = baos.toByteArray();
        Logger.d("拍照压缩后大小: " + bytes.length);

        // 保存照片文件
        String curTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // Stays null if opening or writing the file throws, which leads to onFailed(-1) below.
        File photoFile = null;

        // Produces <cache>/thumb_pic_<yyyyMMddHHmmss>.jpg, so two photos taken within the same
        // second share a name.
        String compressImagePath = getDiskCacheDir(getContext(), "thumb")
                + "_pic_" + curTime + ".jpg";

        File file = new File(compressImagePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(baos.toByteArray());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            photoFile = file;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycles the caller's bitmap whether or not saving worked, so the caller must not draw
        // it afterwards.
        recycleBitmap(bitmap);

        if (photoFile == null) {
            callback.onFailed(-1, "图片处理出错");
            return;
        }

        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
        // 表单字段名为 images
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("images",
                        photoFile.getName(), requestFile);

        // 异步上传图片
        mExpenseService.uploadExpenseImage(part)
                .enqueue(new ServerResponseCallback<ServerResponse<String>>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<String> response) {
                        // Passes on only the response data, the uploaded image's URL string as the
                        // server returns it.
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int resultCode, @NonNull String resultMsg) {
                        callback.onFailed(resultCode, resultMsg);
                    }

                    @Override
                    public void onAuthFailed() {

                    }
                });
    }

    /*------------------------ 图片处理相关方法 ------------------------*/

    public File getDiskCacheDir(Context context, String uniqueName) {
        // Callers append text to this path rather than creating children under it, so their files
        // end up directly in the cache directory.
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 压缩图片，并且保存到另一个文件中
     */
    private String compressImage(String filePath, String targetPath, int quality) throws FileNotFoundException {
        // Decodes the source at full size before recompressing it.
        Bitmap bm = BitmapFactory.decodeFile(filePath);

        Logger.d(String.format("Width: %s; Height: %s",
                bm.getWidth(),
                bm.getHeight()));

        File outputFile = new File(targetPath);
        // Creates the parent directories for a new target, or deletes an existing target so that
        // the stream starts with an empty file.
        if (outputFile.exists() == false) {
            outputFile.getParentFile().mkdirs();
        } else {
            outputFile.delete();
        }

        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            // quality runs from 0 to 100; uploadExpenseImages passes 30.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Recycled only after compress has written it and the stream is closed.
        recycleBitmap(bm);
        return outputFile.getPath();
    }

    public void recycleBitmap(Bitmap bitmap) {
        // Ignores null and already recycled bitmaps, so calling it twice on the same bitmap does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void deleteExpense(String expenseId, final BaseInterface.SimpleAuthCallBack callBack) {
        // Does not touch the cached book, so the deleted entry stays findable through
        // getSingleExpense until the next getExpenseBook.
        mExpenseService.deleteExpense(expenseId)
                .enqueue(new ServerResponseCallback<ServerResponse>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse response) {
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed(int resultCode, @NonNull String resultMsg) {
                        callBack.onFailed(resultCode, resultMsg);
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                });
    }

    @Override
    public boolean isTableSpotlightShown() {
        SharedPreferences sp = getContext().getSharedPreferences("expense", Context.MODE_PRIVATE);
        // Reads the flag from the "expense" preferences file and returns false until
        // makeTableSpotlightShown has stored a value.
        return sp.getBoolean("should_table_guide", false);
    }

    @Override
    public void makeTableSpotlightShown(boolean shown) {
        SharedPreferences sp = getContext().getSharedPreferences("expense", Context.MODE_PRIVATE);
        // apply() writes asynchronously, but a read straight after it through the same
        // SharedPreferences already sees the new value.
        sp.edit().putBoolean("should_table_guide", shown).apply();
    }

    @Override
    public boolean isInviteSpotlightShown() {
        SharedPreferences sp = getContext().getSharedPreferences("expense", Context.MODE_PRIVATE);
        // Same pattern as the table flag, under its own key and defaulting to false.
        return sp.getBoolean("should_invite_guide", false);
    }

    @Override
    public void makeInviteSpotlightShown(boolean shown) {
        SharedPreferences sp = getContext().getSharedPreferences("expense", Context.MODE_PRIVATE);
        sp.edit().putBoolean("should_invite_guide", shown).apply();
    }

    @Override
    public Completable saveBudget(int userId, int budget) {
        // Checks run in order: login first, which fails with ExpiredException, then the amount, so
        // a logged-out user with budget 0 gets ExpiredException.
        if (!isLogin()) {
            return Completable.error(ExpiredException.INSTANCE);
        }
        if (budget <= 0) {
            return Completable.error(new IllegalArgumentException("预算金额需要大于0"));
        }
        // userId 0 means the logged-in user: with userId 0 and a login user of 42, the request
        // goes out with 42.
        int id = userId == 0 ? getLoginUser().getUserId() : userId;
        return mExpenseService.saveBudget(id, budget)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement();
    }

    @Override
    public Completable saveCategoryBudget(int userId, @NonNull String category, int budget) {
        // Applies the same login and amount checks as saveBudget, with a category added to the
        // request.
        if (!isLogin()) {
            return Completable.error(ExpiredException.INSTANCE);
        }
        if (budget <= 0) {
            return Completable.error(new IllegalArgumentException("预算金额需要大于0"));
        }
        // 0 again stands for the logged-in user's ID.
        int id = userId == 0 ? getLoginUser().getUserId() : userId;
        return mExpenseService.saveCategoryBudget(id, category, budget)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .ignoreElement();
    }

    @Override
    public Single<BudgetReportBean> getBudgetReport() {
        // Not cached: each subscription makes a new request.
        return mExpenseService.getBudgetReport()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

}
