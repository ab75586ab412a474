/*
 * Defines the expense ledger contract: picking and uploading images, loading categories, adding,
 * editing and deleting entries, saving budgets, and the home-page spotlight flags. It mixes two
 * styles. Some operations report through the nested callback interfaces, while others return an
 * RxJava Single or Completable, which does nothing until it is subscribed.
 */
package com.eldedor.app.model.expense;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.expense.bean.BudgetReportBean;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;
import com.eldedor.app.model.expense.bean.ExpenseBean;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseBean;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ExpenseInterface extends BaseInterface {


    interface GetExpenseListCallback extends AuthCallback {

        void onSuccess(long expenseId, @NonNull ExpenseBean expense);

        void onFailed(int code, @NonNull String message);
    }

    interface GetSingleExpenseListCallback extends AuthCallback {

        void onSuccess(long expenseId, @NonNull SingleExpenseBean expense);

        void onFailed(int code, @NonNull String message);
    }

    interface UpdateExpenseCallback extends AuthCallback {

        void onSuccess();

        void onFailed(int code, @NonNull String message);
    }


    interface GetLocalImagesCallback {
        void successOnSubThread(List<String> paths);

        void failedOnSubThread(int code, @NonNull String message);
    }

    interface UploadImagesCallback {
        /**
         * Hands over the Disposable when uploading starts, so the caller can keep it and dispose
         * it later. onUploadFinished delivers the resulting URLs.
         */
        void onStartUploading(Disposable disposable);

        void onFailed(int code, @NonNull String message);

        void onUploadFinished(List<String> urls);
    }

    interface UploadPhotoCallback extends BaseCallback {
        void onSuccess(String photoUrl);
    }

    /**
     * gallery相关
     */
    void getLocalImages(GetLocalImagesCallback callback);

    void getRxLocalImages(SingleObserver<List<String>> callback);

    void uploadExpenseImages(List<String> imagePaths, UploadImagesCallback callback);

    /**
     * Nullable counterpart to getSubCategory that returns a value directly instead of a Single, so
     * callers must handle null.
     */
    @Nullable
    DecorCategoryBean getCachedSubCategory();

    Single<DecorCategoryBean> getSubCategory();

    /**
     * The string order here is desc then selectedWay, the reverse of updateExpense, which makes
     * the two easy to swap by mistake.
     */
    Completable addExpense(float amount, String category, String subCategory, String desc, String selectedWay, List<String> imagesList);

    /**
     * 读写当前库下的首页引导交互.
     */
    boolean isTableSpotlightShown();

    boolean isInviteSpotlightShown();

    void makeTableSpotlightShown(boolean shown);

    void makeInviteSpotlightShown(boolean shown);

    void getExpenseList(GetExpenseListCallback callback);

    Single<ExpenseBookModel> getExpenseBook();

    Single<SingleExpenseModel> getSingleExpense(String expenseId);

    Single<BudgetReportBean> getBudgetReport();

    Completable updateExpense(String expenseId, float amount, String category, String subCategory, String selectedWay, String desc, List<String> imagesList);

    Completable saveBudget(int showBudgetTitle, int showBudgetMonth);

    /**
     * The name must not be null.
     */
    Completable saveCategoryBudget(int id, @NonNull String name, int showBudgetCategory);

    /**
     * @param expenseId 记录id
     */
    void deleteExpense(String expenseId, SimpleAuthCallBack callback);

    /***
     * 上传图片 并返回url地址
     */
    void uploadExpensePhoto(@NonNull Bitmap logo, @NonNull UploadPhotoCallback callback);
}
