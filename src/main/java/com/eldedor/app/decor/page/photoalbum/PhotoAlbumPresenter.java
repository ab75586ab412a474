/*
 * Loads local images, feeds them to the view and returns the chosen paths to the caller. The
 * constructor copies the incoming selection into its own list. On the first start it hands that
 * list to the view's adapter and subscribes once to the system service's local-image query, whose
 * result supplies both the all-images grid and the folder list. Folder picks re-render from the
 * stored folders. Confirmation sets RESULT_OK with the selection list and finishes the activity.
 */
package com.eldedor.app.decor.page.photoalbum;

import android.app.Activity;
import android.content.Intent;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.system.SystemInterface;
import com.eldedor.app.model.system.bean.LocalImages;

import io.reactivex.functions.BiConsumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumPresenter extends BasePresenter implements PhotoAlbumContract.Presenter {
    private final SystemInterface mSystemInterface;
    private final PhotoAlbumContract.View mView;
    private List<LocalImages.Folder> mImageFolderList;
    private final int mMaxLength;
    private List<String> mImageSelectList;

    PhotoAlbumPresenter(PhotoAlbumContract.View view, int maxLength, List<String> selectList) {
        mView = view;
        mMaxLength=maxLength;
        mImageSelectList = new ArrayList<>();
        // Copying leaves the caller's list unchanged; this copy is the same instance given to the
        // adapter and returned on confirm.
        mImageSelectList.addAll(selectList);
        mSystemInterface = ModelFactory.getSystemService();
    }


    @Override
    protected void start(boolean firstTime) {
        // Only the first start loads images, so returning to the screen neither reloads nor
        // replaces the adapter.
        if (firstTime) {
            mView.initAdapter(mMaxLength,mImageSelectList.size(),mImageSelectList);
            useDisposable().add(mSystemInterface.getLocalImages()
                    .subscribe(new BiConsumer<LocalImages, Throwable>() {
                        @Override
                        public void accept(LocalImages localImages, Throwable throwable) throws Exception {
                            // The BiConsumer receives either a result or an error. An error only
                            // shows its message and logs it, which leaves the grid empty and the
                            // folder list unset.
                            if (throwable != null) {
                                mView.showMessage(throwable.getMessage());
                                Debug.e(throwable);
                            } else {
                                mImageFolderList = localImages.getLocalImageFolders();
                                mView.render(localImages.getAllImages(), "所有图片");
                                mView.renderPopWindow(mImageFolderList);
                            }
                        }
                    }));
        }
    }

    @Override
    public void sureImageSelect() {
        Intent intent = new Intent();
        // The cast holds because the constructor created an ArrayList.
        intent.putStringArrayListExtra(PhotoAlbumActivity.IMAGE_DATA, (ArrayList<String>) mImageSelectList);
        mView.getActivity().setResult(Activity.RESULT_OK, intent);
        mView.getActivity().finish();
    }

    @Override
    public void folderSelector(int position) {
        LocalImages.Folder folder = mImageFolderList.get(position);
        // The label is the separator plus the folder name, for example "/Camera" on Android.
        mView.render(folder.getImages(), File.separator + folder.getName());
    }

}
