/*
 * Drives the screen for recording a new expense or editing an existing one, holding the form state
 * (category and sub-category positions, amount, remark, date and image list) and pushing it to the
 * view. start picks the mode from whether an expense id was given: new mode loads only the
 * category tree, while edit mode loads the tree, then the expense, and maps the expense's names
 * back to positions. Saving uploads the image list through the OSS service first, then adds or
 * updates the expense with the list that upload returns. handleResult then either finishes the
 * activity or leaves the page ready for another record. Camera, gallery and image viewer results
 * arrive through onActivityResult and replace or extend the shared image list, and pressBack
 * compares the form against the last loaded or submitted values.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.AuthErrorSingleObserver;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;
import com.eldedor.app.model.oss.OSSDirectory;
import com.eldedor.app.model.oss.OSSInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 记一笔
 */

class TrackExpensePresenter extends BasePresenter implements TrackExpenseContract.Presenter {
    /**
     * Caps the image list: it is the gallery's selection limit, the count at which clickCamera
     * refuses more photos, and the initial capacity of the list in new mode.
     */
    private static final int MAX_IMAGE_COUNT = 3;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so
     * they must stay distinct from each other and from the 101 code handled there.
     */
    private static final int REQUEST_SELECT_PICK = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private final TrackExpenseContract.View mView;
    private final ExpenseInterface mExpenseInterface;
    private final OSSInterface mOssInterface;
    private final ProfileInterface mProfileInterface;
    /**
     * Category tree from the expense service, null until a fetch succeeds; both save paths read
     * names from it by mCategoryPos and mSubCategoryPos, so saving needs it loaded and both
     * positions in range.
     */
    private DecorCategoryBean mDecorCategory = null;
    /**
     * The current-date fields hold today's date taken in start, with a one-based month, for
     * generateDateString to compare against; the two positions index the category tree.
     */
    private int mCurrYear, mCurrMonth, mCurrDay, mCategoryPos, mSubCategoryPos;
    /**
     * Expense time in milliseconds: it defaults to construction time, is replaced by the stored
     * time in edit mode and by the date dialog, and is formatted as the add time on save.
     */
    private long mDateInMillis;
    private List<String> mImageUrlList;
    /**
     * mMoney and mRemark are set on load and on every submit, and pressBack compares the form
     * fields against them to detect unsaved changes.
     */
    private float mMoney;
    private String mRemark;
    /**
     * Set by any image change from activity results or deletePhoto and cleared after a successful
     * save; pressBack treats it as an unsaved change.
     */
    private boolean mImageEdited = false;
    /**
     * 记一笔完成后，是否在此落地页重新开启一笔
     */
    private boolean isEndToStartNew = false;
    /**
     * Target URI created for the camera capture, kept across the activity round trip because
     * onActivityResult falls back to it when the returned intent carries no data URI.
     */
    private Uri mPhotoUri;
    /**
     * Its presence decides edit versus new mode in start, submitExpense and notifyRequestComplete;
     * handleResult overwrites it with an empty string when the page stays open for another record.
     */
    @Nullable
    private String mExpenseId;

    /**
     * Takes the services from ModelFactory and defaults the expense date to now; no request starts
     * until start is called.
     */
    TrackExpensePresenter(TrackExpenseContract.View view, @Nullable String expenseId) {
        mView = view;
        mExpenseId = expenseId;
        mExpenseInterface = ModelFactory.getExpenseService();
        mOssInterface = ModelFactory.getOSSService();
        mProfileInterface = ModelFactory.getProfileService();
        mDateInMillis = System.currentTimeMillis();
    }

    TrackExpensePresenter(TrackExpenseContract.View view) {
        this(view, null);
    }

    @Override
    public void start(boolean validUser) {
        // Returns before anything is set when the user is not valid, so the current-date fields,
        // the title and the image list stay unset.
        if (!validUser) return;
        // Today's date is captured here so generateDateString can label today's entries;
        // Calendar.MONTH is zero-based, hence the plus one, so January becomes 1.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        mCurrYear = cal.get(Calendar.YEAR);
        mCurrMonth = cal.get(Calendar.MONTH) + 1;
        mCurrDay = cal.get(Calendar.DAY_OF_MONTH);
        final UserBean userBean = mProfileInterface.getLoginUserBean();

        // With an expense id the date label waits on the load, the re-record control is hidden,
        // and the image list comes from the fetched expense instead of being created here.
        if (Empty.isNotEmpty(mExpenseId)) {
            mView.render(userBean.getAvatarURL(), "加载中");
            mView.showTitle("账目编辑");
            mView.hideRerecord();
            fetchExpense();
        } else {
            mView.render(userBean.getAvatarURL(), "今天");
            mView.showTitle("记一笔");
            fetchCategory();
            mImageUrlList = new ArrayList<>(MAX_IMAGE_COUNT);
        }
    }

    /**
     * Loads and shows the category tree for new mode; the indicator is reset to the first category
     * and sub-category only while no expense id is set, and an expired session sends the user to
     * login.
     */
    private void fetchCategory() {
        mExpenseInterface.getSubCategory().subscribe(new SingleObserver<DecorCategoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                useDisposable().add(d);
            }

            @Override
            public void onSuccess(DecorCategoryBean decorCategoryBean) {
                mDecorCategory = decorCategoryBean;
                mView.showCategory(mDecorCategory);
                if (ValidateKit.assertEmpty(mExpenseId)) {
                    mView.updateIndicator(0, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
                if (e instanceof ExpiredException) mView.gotoLogin();
            }
        });
    }

    /**
     * The category fetch is chained before the expense fetch because mapping the stored names to
     * positions needs the tree; the tree is stored and shown inside flatMap before the expense
     * request is made.
     */
    private void fetchExpense() {
        mView.showLoadingIndicator("正在加载中...");
        mExpenseInterface.getSubCategory()
                .flatMap(new Function<DecorCategoryBean, SingleSource<SingleExpenseModel>>() {
                    @Override
                    public SingleSource<SingleExpenseModel> apply(DecorCategoryBean categoryBean) throws Exception {
                        mDecorCategory = categoryBean;
                        mView.showCategory(mDecorCategory);
                        return mExpenseInterface.getSingleExpense(mExpenseId);
                    }
                })
                .subscribe(new AuthErrorSingleObserver<SingleExpenseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onSuccess(SingleExpenseModel expenseModel) {
                        // If the stored category name is not in the list, the page falls back to
                        // the first category. The loop then counts the sub-categories before the
                        // first one whose name equals the expense's subclass, and that count is
                        // its index; a subclass not in the list falls back to the first one.
                        mCategoryPos = mDecorCategory.getCategoryNameList().indexOf(expenseModel.getCategory());
                        if (mCategoryPos < 0) mCategoryPos = 0;
                        mSubCategoryPos = 0;
                        for (DecorCategoryBean.CategoryBean.SubCategoryBean subCategoryBean :
                                mDecorCategory.getCategoryList().get(mCategoryPos).getSubCategoryList()) {
                            if (subCategoryBean.getSubCategory().equals(expenseModel.getSubclass())) {
                                break;
                            }
                            mSubCategoryPos++;
                        }
                        if (mSubCategoryPos >= mDecorCategory.getCategoryList().get(mCategoryPos).getSubCategoryList().size()) mSubCategoryPos = 0;
                        mMoney = expenseModel.getMoney();
                        mRemark = expenseModel.getRemark();
                        // The stored time is in seconds, so multiplying by 1000L gives
                        // milliseconds in long arithmetic, e.g. 1,700 seconds becomes 1,700,000.
                        mDateInMillis = expenseModel.getAddTime() * 1000L;
                        mImageUrlList = expenseModel.getImages();
                        // Blank entries are dropped before the list is shown, counted against the
                        // limit or uploaded.
                        trimEmptyImageUrl(mImageUrlList);
                        notifyRequestComplete();
                        mView.hideLoadingIndicator();
                        // The expense fields are pushed to the view only when the record has an
                        // account user, whose avatar is shown with them.
                        if (expenseModel.getAccountUser() != null) {
                            mView.showExpenseViews(
                                    expenseModel.getAccountUser().getAvatar(),
                                    mMoney,
                                    generateDateString(mDateInMillis),
                                    mRemark,
                                    mImageUrlList
                            );
                        }
                    }

                    @Override
                    public void onFailed(@NonNull String msg) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onAuthExpired() {
                        mView.gotoLogin();
                    }
                });
    }

    /**
     * Walks from the end so that removing an index never shifts an element still to be visited;
     * for [a, empty, b] it keeps b, removes index 1, then keeps a. The passed list is changed in
     * place.
     */
    private void trimEmptyImageUrl(List<String> mImageUrlList) {
        for (int i = mImageUrlList.size() - 1; i >= 0; i--) {
            if (Empty.isEmpty(mImageUrlList.get(i))) {
                mImageUrlList.remove(i);
            }
        }
    }

    @Override
    public void clickSubCategory(int categoryPos, int subCategoryPos) {
        // Only a switch to another category clears the old category's highlight; a pick within the
        // same category just moves the sub-category position.
        if (categoryPos != mCategoryPos) {
            mView.clearSelectState(mCategoryPos);
        }
        mCategoryPos = categoryPos;
        mSubCategoryPos = subCategoryPos;
    }

    @Override
    public void saveExpense(String amountOfMoney, String remark) {
        // The flag is set before submitting because handleResult reads it after the asynchronous
        // save finishes, to choose between finishing and staying.
        isEndToStartNew = false;
        submitExpense(amountOfMoney, remark);
    }

    private void submitExpense(String amountOfMoney, String remark) {
        // An empty amount is rejected before parsing; otherwise the amount and remark become the
        // new baseline for pressBack, and the expense id picks add or update.
        if (Empty.isEmpty(amountOfMoney)) {
            mView.showMessage("金额不能为空");
            return;
        }
        mMoney = Float.parseFloat(amountOfMoney);
        mRemark = remark;
        if (Empty.isEmpty(mExpenseId)) {
            addNewExpense();
        } else {
            updateExpense();
        }
    }

    @Override
    public void saveAndNewExpense(String amountOfMoney, String remark) {
        isEndToStartNew = true;
        submitExpense(amountOfMoney, remark);
    }

    @Override
    public void clickSelectCamera() {
        // Camera capture needs external storage; a MediaStore row titled with the current time is
        // inserted first so the camera writes the photo to its URI.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            //设置标题
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
            mPhotoUri = mView.getActivity().getContentResolver().
                    insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //设置存储的uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            //开始启动照相
            mView.getActivity().startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            mView.showMessage("内存卡不存在");
        }
    }

    @Override
    public void clickSelectGallery() {
        // The album screen receives the limit and the current list so it can show existing
        // selections; its result under REQUEST_SELECT_PICK replaces the whole list.
        Intent intent = new Intent(mView.getActivity(), PhotoAlbumActivity.class);
        intent.putExtra("max_select_length", MAX_IMAGE_COUNT);
        intent.putStringArrayListExtra("current_select_images", (ArrayList<String>) mImageUrlList);
        mView.getActivity().startActivityForResult(intent, REQUEST_SELECT_PICK);
    }

    /**
     * Resolves the category and sub-category names from the current positions and formats the date
     * with a China-locale pattern before subscribing. It then uploads the images and passes the
     * list the upload returns, not mImageUrlList, to the update call. An error hides the loader,
     * shows the message and, for an expired session, opens login.
     */
    private void updateExpense() {
        mView.showLoadingIndicator("正在保存...");
        final String category = mDecorCategory.getCategoryNameList().get(mCategoryPos);
        final String subClass = mDecorCategory.getCategoryList().get(mCategoryPos)
                .getSubCategoryList().get(mSubCategoryPos).getSubCategory();
        final String addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(mDateInMillis));
        mOssInterface.uploadImages(OSSDirectory.EXPENSE_DIR, mImageUrlList)
                .flatMapCompletable(new Function<List<String>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<String> imgList) {
                        return mExpenseInterface.updateExpense(
                                mExpenseId,
                                mMoney, category, subClass, addTime,
                                mRemark, imgList
                        );
                    }
                })
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onComplete() {
                        handleResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(e.getMessage());
                        if (e instanceof ExpiredException) mView.gotoLogin();
                    }
                });
    }

    /**
     * Follows the same flow as updateExpense but creates a record, so no expense id is sent.
     */
    private void addNewExpense() {
        mView.showLoadingIndicator("上传中...");
        final String category = mDecorCategory.getCategoryNameList().get(mCategoryPos);
        final String subClass = mDecorCategory.getCategoryList().get(mCategoryPos)
                .getSubCategoryList().get(mSubCategoryPos).getSubCategory();
        final String addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(mDateInMillis));
        mOssInterface.uploadImages(OSSDirectory.EXPENSE_DIR, mImageUrlList)
                .flatMapCompletable(new Function<List<String>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<String> imgList) throws Exception {
                        return mExpenseInterface.addExpense(
                                mMoney, category, subClass, addTime,
                                mRemark, imgList
                        );
                    }
                })
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onComplete() {
                        handleResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(e.getMessage());
                        if (e instanceof ExpiredException) mView.gotoLogin();
                    }
                });
    }

    /**
     * Runs after either save succeeds: it clears the image state, returns the result to the
     * caller, then either finishes the activity or, for save-and-new, drops the expense id and
     * retitles the page; the amount, remark, date and category positions are left as they were.
     */
    private void handleResult() {
        mImageEdited = false;
        mView.hideLoadingIndicator();
        if (ValidateKit.assertNotEmpty(mImageUrlList)) {
            mImageUrlList.clear();
        }
        mView.sendResultBack();
        if (!isEndToStartNew) {
            mView.getActivity().finish();
        } else {
            mExpenseId = "";
            mView.showTitle("记一笔");
            mView.showKeyBoard();
            mView.showMessage("记账成功，可继续再记一笔");
        }
    }

    /**
     * Labels a timestamp relative to the date captured in start: the same day gives 今天, another
     * day in the current year gives month and day (month 3, day 7 gives 3月7日), and any other year
     * adds the year. Needs start to have run, or the current-date fields are still zero.
     */
    private String generateDateString(long dateInMillis) {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(dateInMillis);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if (year == mCurrYear) {
            if (month == mCurrMonth && day == mCurrDay) {
                return "今天";
            }
            return String.format("%s月%s日", month, day);

        } else {
            return String.format("%s年%s月%s日", year, month, day);
        }
    }

    @Override
    public void clickCamera() {
        // With the limit of 3 and three images the difference is zero and only the message
        // appears; otherwise the photo source popup opens.
        if (MAX_IMAGE_COUNT - mImageUrlList.size() == 0) {
            mView.showMessage(String.format(Locale.CHINA, "最多选择 %d 张", MAX_IMAGE_COUNT));
        } else {
            mView.showPhotoPopup();
        }
    }

    @Override
    public void clickExpenseImage(int index) {
        // Passes every image, joined with semicolons, and the tapped index as query parameters of
        // a native route.
        final String uri = "native://SelectedImagesViewer?images=" + Format.array2string(mImageUrlList, ";") +
                "&initial_position=" + index;
        mView.jumpTo(uri);
    }

    @Override
    public void changeExpenseDate(long dateInMillis) {
        // Stores the picked date, which the next save formats as the add time, and refreshes the
        // relative label.
        mDateInMillis = dateInMillis;
        mView.changeDate(generateDateString(mDateInMillis));
    }

    @Override
    public void clickChooseDate() {
        // The dialog opens on the currently stored expense date.
        mView.showDateDialog(new Date(mDateInMillis));
    }

    /**
     * In new mode the indicator goes to the first category and sub-category; in edit mode it moves
     * to the loaded positions only once the category tree is loaded and the money is non-zero.
     */
    private void notifyRequestComplete() {
        if (ValidateKit.assertEmpty(mExpenseId)) {
            mView.updateIndicator(0, 0);
            return;
        }
        if (mMoney == 0f || mDecorCategory == null) return;
        mView.updateIndicator(mCategoryPos, mSubCategoryPos);
    }

    @Override
    public boolean pressBack(@NonNull String amountOfMoney, @NonNull String remark) {
        // Returns false, letting the back press proceed, only when nothing changed: the amount
        // field is empty or parses to mMoney, the remarks are both empty or equal, and no image
        // was edited. For example, stored 12.5 and a field of 12.50 count as unchanged. Otherwise
        // it shows the save prompt and returns true to consume the press.
        if ((Empty.isEmpty(amountOfMoney) || Float.parseFloat(amountOfMoney) == mMoney)
                && (Empty.isAllEmpty(remark, mRemark) || remark.equals(mRemark))
                && !mImageEdited) {
            return false;
        }
        mView.showSaveExpenseAlert();

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list and the edit flag untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PICK:
                ArrayList<String> result = data.getStringArrayListExtra("image_data");
                Log.d("onActivityResult", "Photos: " + result.toString());
                mImageUrlList.clear();
                mImageUrlList.addAll(result);
                break;
            case REQUEST_TAKE_PHOTO:
                String selectedPath;
                // If the returned intent carries the photo URI its path is used; otherwise the
                // path is resolved from the URI created in clickSelectCamera.
                if (data != null && data.getData() != null) {
                    selectedPath = data.getData().getEncodedPath();
                    Log.d("onActivityResult", "Photo: " + data.getData().getEncodedPath());
                } else {
                    selectedPath = Format.getRealFilePath(mView.getActivity(), mPhotoUri);
                    Log.d("onActivityResult", "Photo: " + Format.getRealFilePath(mView.getActivity(), mPhotoUri));
                }
                mImageUrlList.add(selectedPath);
                break;
            // 图片查看页返回
            case 101:
                ArrayList<String> list = data.getStringArrayListExtra("images");
                mImageUrlList.clear();
                mImageUrlList.addAll(list);
                break;
        }
        // Any successful result, including a request code not matched above, marks the images as
        // edited and redraws them.
        mImageEdited = true;
        mView.showSelectedImages(mImageUrlList);
    }

    @Override
    public void deletePhoto(int index) {
        // Removes by position and marks the images edited, so pressBack will prompt before
        // leaving.
        mImageUrlList.remove(index);
        mImageEdited = true;
        mView.showSelectedImages(mImageUrlList);
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }
}
