/*
 * Runs a store-review form: it collects a star rating, optional comment tags, a decoration style,
 * house details and a grid of up to six photos, then submits them through the store service. start
 * fetches the tag list asynchronously, loads the rating captions and style list, and seeds the
 * photo grid. The view then reports each choice, and the presenter stores positions that
 * commitComment later resolves against the loaded lists. One photo list is shared by display,
 * picking, capture, upload and submission, with the add-photo cell kept last while room remains.
 * Async callbacks check noActive before touching the view, and destroyView cancels any pending
 * upload.
 */
package com.eldedor.app.decor.page.buildstorecomment;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.store.StoreInterface;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class BuildStoreCommentPresenter extends BasePresenter implements BuildStoreCommentContract.Presenter {

    /**
     * Marks the add-photo cell in the grid; it is removed before images are appended or submitted
     * and is re-added by appendPhotoPlaceholder while room remains.
     */
    private static final String IMAGE_PLACEHOLDER = "";
    /**
     * Caps grid entries; once the list reaches this size no add cell is appended.
     */
    private static final int MAX_IMAGE_COUNT = 6;
    private BuildStoreCommentContract.View mView;
    private StoreInterface mStoreInterface;
    private String mProviderId;
    private List<String> mCommentTagList;
    private List<String> mRatingTextList;
    private List<String> mStyleList;
    private List<String> mCommentImageList = new ArrayList<>(MAX_IMAGE_COUNT);
    /**
     * Positions into mCommentTagList, replaced as a whole by changeSelectedTags; null until the
     * view reports a selection.
     */
    private Set<Integer> mSelectTagPositionSet;
    /**
     * Zero means unrated, which commitComment rejects; any other value also indexes
     * mRatingTextList.
     */
    private int mRatingScore;
    /**
     * -1 means no style chosen yet; any other value indexes mStyleList.
     */
    private int mSelectStylePosition = -1;
    /**
     * Kept so destroyView can cancel an upload still in flight.
     */
    private Disposable mDisposable;

    BuildStoreCommentPresenter(BuildStoreCommentContract.View view, String providerId) {
        mView = view;
        mProviderId = providerId;
        mStoreInterface = ModelFactory.getStoreService();
    }

    @Override
    protected void start(boolean load) {
        // Without a load request nothing is fetched or rendered.
        if (!load) {
            return;
        }
        requestCommentTags();
        mRatingTextList = mStoreInterface.getRatingTextList();
        mStyleList = ModelFactory.getRealCaseService().getStyleList();
        // The list starts empty, so the grid first shows only the add cell.
        mCommentImageList.add(0, IMAGE_PLACEHOLDER);
        mView.render(mStyleList);
        mView.showCommentImages(mCommentImageList);
    }

    private void requestCommentTags() {
        // Tags arrive asynchronously; mCommentTagList stays null until onSuccess, and
        // trimTagString reads from it by position.
        mStoreInterface.getStoreCommentTags(mProviderId, new StoreInterface.GetStoreCommentTagsCallback() {
            @Override
            public void onSuccess(List<String> commentTags) {
                mCommentTagList = commentTags;
                mView.showCommentTags(commentTags);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMessage) {
                mView.showMessage(errMessage);
            }
        });
    }

    @Override
    public void commitComment(String introduction, String area, String houseType) {
        // Checks run as rating, then style, then house info; the first failure shows its message
        // and returns before anything is sent.
        if (mRatingScore == 0) {
            mView.showMessage("请对店铺进行点评");
            return;
        }
        if (mSelectStylePosition == -1) {
            mView.showMessage("请选择装修风格");
            return;
        }
        if (Empty.hasEmpty(area, houseType)) {
            mView.showMessage("请填写您的房屋信息");
            return;
        }
        String tagString = trimTagString();
        // Submission works on a copy so the grid keeps its add cell if the request fails.
        List<String> commentImages = new ArrayList<>(mCommentImageList);
        commentImages.remove(IMAGE_PLACEHOLDER);
        mView.showLoadingIndicator("评论发布中...");
        // The chosen style is sent as its text, looked up from the stored position.
        mStoreInterface.commitStoreComment(mProviderId, mRatingScore, tagString, introduction, commentImages, area, houseType, mStyleList.get(mSelectStylePosition),
                new StoreInterface.CommitStoreCommentCallback() {
                    @Override
                    public void onSuccess() {
                        // Results can arrive after the screen has gone; the UI updates are then
                        // skipped.
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        mView.showMessage("评论成功");
                        mView.goBack();
                    }

                    @Override
                    public void onFailed(int errCode, @NonNull String errMessage) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        mView.showMessage("评论失败: " + errMessage);
                    }

                    @Override
                    public void onAuthFailed() {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        // An authentication failure sends the user to log in instead of showing an
                        // error.
                        mView.logOutShowLogIn();
                    }
                });
    }

    private String trimTagString() {
        // Returns null, not an empty string, when no tag is selected.
        if (mSelectTagPositionSet == null || mSelectTagPositionSet.isEmpty()) {
            return null;
        }
        StringBuilder tagBuilder = new StringBuilder();
        Iterator<Integer> iterator = mSelectTagPositionSet.iterator();
        // The loop takes an element before testing, which the check above makes safe, and puts a
        // space only between tags; tags [a, b, c] with positions {0, 2} give "a c", in the set's
        // iteration order.
        while (true) {
            int nextPosition = iterator.next();
            tagBuilder.append(mCommentTagList.get(nextPosition));
            if (iterator.hasNext()) {
                tagBuilder.append(" ");
            } else {
                break;
            }
        }
        return tagBuilder.toString();
    }

    @Override
    public void changeRating(int value) {
        mRatingScore = value;
        // The rating value doubles as the index of its caption in the list loaded by start.
        String ratingText = mRatingTextList.get(value);
        mView.showRatingText(ratingText);
    }

    @Override
    public void changeSelectedTags(Set<Integer> selectedTagPositionSets) {
        mSelectTagPositionSet = selectedTagPositionSets;
    }

    @Override
    public void selectStyle(int position) {
        mSelectStylePosition = position;
        mView.showChooseStyle(mStyleList.get(position));
    }

    @Override
    public void clickSelectPhoto() {
        // Counts free slots with the add cell taking one entry: two photos plus the add cell give
        // size 3, so amount is 6 - 3 + 1 = 4.
        int amount = MAX_IMAGE_COUNT - mCommentImageList.size() + 1;
        mView.jumpTo("native://ImagePicker?amount=" + amount);
    }

    @Override
    public void clickPhotoGridCell(int position) {
        // An entry that Empty.isEmpty reports empty opens the picker; any other opens the viewer
        // on all entries joined by ";", starting at the tapped one.
        if (Empty.isEmpty(mCommentImageList.get(position))) {
            clickSelectPhoto();
            return;
        }
        String imagesString = Format.array2string(mCommentImageList, ";");
        mView.jumpTo("native://SelectedImagesViewer?images=" + imagesString + "&initial_position=" + position);
    }

    @Override
    public void addCapturePhoto(Uri imagePath) {
        // Taking the add cell out first makes the new image land before it; appendPhotoPlaceholder
        // then puts it back at the end.
        mCommentImageList.remove(IMAGE_PLACEHOLDER);
        mCommentImageList.add(imagePath.getEncodedPath());
        appendPhotoPlaceholder();
        mView.showCommentImages(mCommentImageList);
    }

    /**
     * The grid gets the strings the upload callback returns, not the paths passed in.
     */
    void addPhotos(List<String> imageList) {
        mView.showLoadingIndicator("正在拼命上传中...");

        ModelFactory.getExpenseService().uploadExpenseImages(imageList, new ExpenseInterface.UploadImagesCallback() {
            @Override
            public void onStartUploading(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onUploadFinished(List<String> uploadedImages) {
                if (mView.noActive()) {
                    return;
                }
                mCommentImageList.remove(IMAGE_PLACEHOLDER);
                mCommentImageList.addAll(uploadedImages);
                appendPhotoPlaceholder();
                mView.showCommentImages(mCommentImageList);
                mView.showMessage("上传成功");
                mView.hideLoadingIndicator();
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(errMsg);
                mView.hideLoadingIndicator();
            }
        });
    }

    /**
     * Replaces every entry, then re-adds the add cell if fewer than six remain.
     */
    void changePhotos(ArrayList<String> imageList) {
        mCommentImageList.clear();
        mCommentImageList.addAll(imageList);
        appendPhotoPlaceholder();
        mView.showCommentImages(mCommentImageList);
    }

    private void appendPhotoPlaceholder() {
        // Five images give size 5 < 6, so the add cell becomes the sixth entry; six images leave
        // no add cell.
        if (mCommentImageList.size() < MAX_IMAGE_COUNT) {
            mCommentImageList.add(IMAGE_PLACEHOLDER);
        }
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Null until an upload has started; disposing keeps a pending upload's callbacks from
        // running.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
