/*
 * Declares the paired interfaces of the expense tracking screen. View holds the display calls the
 * presenter makes, such as showing the date, categories, images and saved values. Presenter holds
 * the user actions the view passes on, with the amount and description as raw strings.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;

import java.util.Date;
import java.util.List;

interface TrackExpenseContract {
  interface View extends BaseView<Presenter> {
    void showTitle(String title);

    void showKeyBoard();

    Activity getActivity();

    void showDateDialog(Date date);

    void changeDate(String date);

    void showCategory(DecorCategoryBean categoryBean);

    void showSelectedImages(List<String> imageList);

    void updateIndicator(int position, int total);

    void sendResultBack();

    void render(String title, @NonNull String content);

    void hideRerecord();

    void showPhotoPopup();

    /**
     * Fills every field at once from values the presenter has already formatted, with the category
     * as a single string.
     */
    void showExpenseViews(String date, float amount, String category,
                     String desc, List<String> images);

    void showSaveExpenseAlert();

    void clearSelectState(int categoryPos);
  }


  interface Presenter extends BasePresenterInterface {
    void saveExpense(String amountString, String desc);

    void clickChooseDate();

    void clickExpenseImage(int position);

    void clickCamera();

    /**
     * The first index is the category page and the second is the grid position on that page.
     */
    void clickSubCategory(int bigCategoryPos, int subCategoryPos);

    void clickSelectCamera();

    void clickSelectGallery();

    void changeExpenseDate(long timestamp);

    /**
     * The position is the index of the photo in the list last given to showSelectedImages.
     */
    void deletePhoto(int position);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The amount and description arrive exactly as typed, and both are marked as never null.
     */
    boolean pressBack(@NonNull String amountString, @NonNull String desc);

    void saveAndNewExpense(String amountString, String desc);
  }
}
