/*
 * Pairs the comment screen's view and presenter. The presenter takes user input (rating, tag set,
 * style index, photo actions and the final submit), and the view only displays what the presenter
 * hands back.
 */
package com.eldedor.app.decor.page.buildstorecomment;

import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;
import java.util.Set;

interface BuildStoreCommentContract {

  interface View extends BaseView<Presenter> {

    void render(List<String> pickerList);

    void showCommentTags(@NonNull List<String> tagNames);

    void showRatingText(@NonNull String text);

    void showChooseStyle(String name);

    void showCommentImages(List<String> paths);

    void showAddPhotoWindow();


  }

  interface Presenter extends BasePresenterInterface {

    /**
     * Callers must pass a rating from 1 to 5 inclusive, as the annotation states.
     */
    void changeRating(@IntRange(from = 1, to = 5) int rating);

    void changeSelectedTags(Set<Integer> set);

    void selectStyle(int position);

    void commitComment(String detail, String community, String houseArea);

    void clickSelectPhoto();

    void addCapturePhoto(Uri photoUri);

    /**
     * The position is the photo grid index, and it may point at the cell with an empty path that
     * the grid draws as the add-photo camera icon.
     */
    void clickPhotoGridCell(int position);
  }
}
