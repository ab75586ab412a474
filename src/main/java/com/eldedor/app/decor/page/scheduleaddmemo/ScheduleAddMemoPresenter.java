/*
 * Holds the state for the memo screen: the memo event received from EventBus, the bitmaps shown in
 * the grid, the remote image URLs from the event, and the local paths or Uris added on the device.
 * The constructor registers for the sticky MemoEvent. start then fills the view once and loads the
 * remote pictures with Glide. Camera and gallery results append bitmaps up to the cap, and a
 * result from the image browser removes one. clickSubmit sends the note, both image lists and the
 * event's ids to the schedule service, and destroy unregisters from EventBus.
 */
package com.eldedor.app.decor.page.scheduleaddmemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.decor.page.scheduletodolist.event.MemoEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.helper.BitmapUtils;
import com.eldedor.app.model.schedule.ScheduleInterface;
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程写备忘录P
 */
public class ScheduleAddMemoPresenter extends BasePresenter implements ScheduleAddMemoContract.Presenter{

    private final ScheduleAddMemoContract.View mView;
    /**
     * Request code for the album screen. Camera results use the popup's own code instead.
     */
    private static final int REQUEST_CODE_GALLERY = 10; //选择图片请求

    /**
     * Bitmaps shown in the grid, handed to the view by reference. The list is changed in place and
     * never reassigned, because the adapter keeps this reference.
     */
    private List<Bitmap> mListBitmap;
    /**
     * Gallery paths and camera Uri strings, in the order their bitmaps were added. Used to skip
     * duplicates and sent as new images on submit.
     */
    private List<String> mListImagePath;
    /**
     * Remote URLs from the memo event. Null until start finds images in it, and submitted
     * alongside the local list.
     */
    private List<String> mImageUrls;
    private MemoEvent mMemoEvent;
    /**
     * Set on the first forced start, so a later start neither reloads the pictures nor overwrites
     * typed text.
     */
    private boolean mFilled;

    private final ScheduleInterface mScheduleInterface;

    ScheduleAddMemoPresenter(ScheduleAddMemoContract.View view) {
        mView = view;
        mScheduleInterface = ModelFactory.getScheduleService();
        mListBitmap = new ArrayList<>();
        mListImagePath = new ArrayList<>();
        // Registering here delivers a MemoEvent already posted as sticky at once, so mMemoEvent is
        // set before start runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void start(boolean forceLoad) {
        // The view is filled from the event only on the first forced load. A view made again (the
        // phone turned) keeps the text it restores and is handed the pictures already loaded.
        if(forceLoad && !mFilled){
            mFilled = true;
            String content = null;
            if(mMemoEvent != null) {
                content = mMemoEvent.getNote();
                if (Empty.isNotEmpty(mMemoEvent.getImages())) {
                    mImageUrls = mMemoEvent.getImages();
                    addListBitmap(mImageUrls);
                }
            }
            // An absent or empty note clears the box rather than passing null to a @NonNull
            // parameter.
            mView.showTitle(Empty.isNotEmpty(content)? content : "");
            mView.render(mListBitmap);
        } else if (forceLoad) {
            mView.render(mListBitmap);
        }
        Log.d("TEST","start");
    }

    private void addListBitmap(final List<String> imageUrls){
        mView.showLoadingIndicator("图片加载中...");
        // Results arrive in any order. loaded marks which URLs are already in the list, and
        // finished counts successes and failures. Both are arrays so the callbacks can change
        // them.
        final Bitmap[] loaded = new Bitmap[imageUrls.size()];
        final int[] finished = {0};
        for(int i = 0; i < imageUrls.size(); i++){
            final int index = i;
            Glide.with(mView.getActivity())
                    .asBitmap()
                    .load(imageUrls.get(i))
                    .apply(new RequestOptions().centerCrop())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            loaded[index] = resource;
                            // The insert position is the number of earlier URLs already loaded,
                            // which keeps URL order. For 3 URLs finishing as 2, 0, 1: index 2 goes
                            // to 0, index 0 to 0, and index 1 to 1, giving 0, 1, 2.
                            int pos = 0;
                            for (int j = 0; j < index; j++) {
                                if (loaded[j] != null) pos++;
                            }
                            mListBitmap.add(pos, resource);
                            mView.render(mListBitmap);
                            // The indicator is hidden once every URL has finished loading or
                            // failed.
                            finished[0]++;
                            if(finished[0] == imageUrls.size()){
                                mView.hideLoadingIndicator();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            finished[0]++;
                            if(finished[0] == imageUrls.size()){
                                mView.hideLoadingIndicator();
                            }
                        }
                    });
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemoEvent memoEvent){
        mMemoEvent = memoEvent;
        Log.d("TEST","onEventMainThread");
        // The event is removed once taken, so a presenter made later does not receive the same
        // memo again.
        EventBus.getDefault().removeStickyEvent(memoEvent);
    }

    @Override
    public void onSelectGallery() {
        List<String> listSelect = new ArrayList<>();
        listSelect.addAll(mListImagePath);

        Intent intent = new Intent(mView.getActivity(), PhotoAlbumActivity.class);
        // The album may hold the cap minus the remote pictures shown, because already chosen paths
        // are passed in as the current selection. With 2 remote and 3 local pictures: 9 - (5 - 3)
        // = 7.
        intent.putExtra("max_select_length",
                ScheduleAddMemoFragment.MAX_PICTURE_SIZE - (mListBitmap.size() - mListImagePath.size()));
        intent.putStringArrayListExtra("current_select_images",
                (ArrayList<String>) listSelect);
        mView.getActivity().startActivityForResult(intent, REQUEST_CODE_GALLERY);
        mView.hidePopWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data, @NonNull Uri photoUri) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PhotoPopupWindow.OnPopupClickListener.SELECT_PIC_BY_TACK_PHOTO:
                        Bitmap bitmap = BitmapUtils.getBitmapFromUri(mView.getActivity(), photoUri);
                        addBitmap(bitmap,photoUri.toString());
                        break;
                    case REQUEST_CODE_GALLERY:
                        List<String> listPhoto = data.getStringArrayListExtra("image_data");
                        // Paths already attached are skipped, so reselecting them in the album
                        // adds nothing. Each new path is decoded and goes through addBitmap's cap.
                        for (String imagePath : listPhoto) {
                            if (mListImagePath.contains(imagePath)) {
                                continue;
                            }
                            Bitmap preBitmap = BitmapUtils.getBitmapFromPath(mView.getActivity(), imagePath);
                            addBitmap(preBitmap,imagePath);
                        }
                        break;
                }
                break;
            // Result from the image browser, matched on the result code. Its position indexes the
            // grid list.
            case ScheduleAddMemoFragment.SHOW_CODE:
                int pos = data.getIntExtra("position", -1);
                if (pos >= 0) {
                    mListBitmap.remove(pos);
                    // Grid positions below the remote count belong to mImageUrls, and the rest to
                    // mListImagePath shifted by that count. With 2 URLs, position 3 removes local
                    // path 1.
                    if (pos >= getImageUrlLastSize()) {
                        mListImagePath.remove(pos - getImageUrlLastSize());
                    } else {
                        mImageUrls.remove(pos);
                    }
                }
                break;
        }
    }

    @Override
    public void gotoPhotoShow(int index) {
        // The sticky post lets the browser pick up the index and bitmap list even when it
        // registers after starting.
        mView.jumpTo("native://ImageBrowser?usage=241");
        EventBus.getDefault().postSticky(new ImageBrowserEvent(index,mListBitmap));
    }

    /**
     * 提交备忘录
     */
    @Override
    public void clickSubmit(String content) {
        mView.showLoadingIndicator("玩命上传中...");
        // The two image lists go up separately: the remaining remote URLs and the local paths to
        // upload. They are sent with the typed text and the event's item, node and id.
        mScheduleInterface.submitMemo(mMemoEvent.getItemName(),mMemoEvent.getNodeName(),
                mMemoEvent.getNodeId(),mImageUrls,mListImagePath,content,mMemoEvent.getId(), new ScheduleInterface.SubmitMemoCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(message);
                        mView.goBack();
                    }

                    @Override
                    public void onAuthFailed() {
                        mView.hideLoadingIndicator();
                        mView.gotoLogin();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(message);
                    }
                });
    }

    private void addBitmap(Bitmap bitmap, String path) {
        if (bitmap != null) {
            // A null bitmap means decoding failed. Otherwise at most nine are kept, and a bitmap
            // and its path are always added together.
            if (mListBitmap.size() < ScheduleAddMemoFragment.MAX_PICTURE_SIZE) {
                mListBitmap.add(bitmap);
                mListImagePath.add(path);
            } else {
                mView.showMessage("图片最多九张");
            }
        } else {
            mView.showMessage("选择的图片不正确");
        }
    }

    /**
     * Number of remote images, zero when the event had none.
     */
    private int getImageUrlLastSize(){
        return Empty.isNotEmpty(mImageUrls) ? mImageUrls.size() : 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops delivery of further MemoEvents to this presenter.
        EventBus.getDefault().unregister(this);
    }
}
