/*
 * Shows the screen for writing a schedule memo: a text box with a live character counter, a grid
 * of attached pictures and a submit button. Submit, gallery, picture-tap and activity-result
 * events are handed to the presenter, and the grid is redrawn whenever the presenter passes over
 * its bitmap list. Taking a photo is handled here. It creates a MediaStore entry and points the
 * camera at it. That Uri survives process restarts, so onActivityResult can still pass it to the
 * presenter.
 */
package com.eldedor.app.decor.page.scheduleaddmemo;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.commentcompany.adapter.PicSelectAdapter;
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;

import java.util.List;

/**
 * 日程写备忘录Fragment
 */
public class ScheduleAddMemoFragment extends BaseFragment<ScheduleAddMemoContract.Presenter> implements ScheduleAddMemoContract.View {

    /**
     * A result code, not a request code. When the presenter's onActivityResult sees it, it reads
     * the "position" extra and removes that picture.
     */
    public static final int SHOW_CODE = 20;
    private static final String PHOTO_URI = "photo_uri";
    private Uri mPhotoUri;
    private PicSelectAdapter mPicSelectAdapter;
    /**
     * Picture cap shared with the presenter. It limits addBitmap and sets how many pictures the
     * album may pick.
     */
    public static final int MAX_PICTURE_SIZE = 9;
    private PhotoPopupWindow mPopupWindow;
    /**
     * Root of the inflated layout, kept as the anchor for the photo popup.
     */
    private android.view.View mLayoutRoot;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_memo)
    EditText mEtMemo;
    @BindView(R.id.grid_view_images)
    ZoomGridView mGridViewImages;
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a fresh start. After a restore it brings back the camera Uri, so a photo
        // finished while the process was gone can still be read.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(PHOTO_URI);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for a camera still open when the process is reclaimed.
        outState.putParcelable(PHOTO_URI, mPhotoUri);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mLayoutRoot = inflater.inflate(R.layout.fragment_edit_memo, container, false);
        // A popup made for an earlier view (before the phone turned) is anchored to that view and
        // its activity, so this view makes its own.
        mPopupWindow = null;
        setupHideKeyUI(mLayoutRoot);
        // Binding must come after inflate and before the toolbar call, since mToolBar is only set
        // by ButterKnife.
        mUnbinder = ButterKnife.bind(this, mLayoutRoot);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return mLayoutRoot;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Surrounding whitespace is trimmed before the text reaches the presenter, so a memo of
        // only spaces arrives as an empty string.
        String content = mEtMemo.getText().toString().trim();
        mPresenter.clickSubmit(content);
    }

    @Override
    public void showTitle(@NonNull String title) {
        mEtMemo.setText(title);
        // Puts the cursor after the restored text so typing continues at its end.
        mEtMemo.setSelection(title.length());
    }

    @Override
    public void render(@NonNull final List<Bitmap> listImgs) {
        if (mGridViewImages.getAdapter() == null) {
            // The adapter is created once per view and keeps this list reference. Later renders
            // only notify it, so the presenter must change the same list in place rather than
            // replace it.
            mPicSelectAdapter = new PicSelectAdapter(listImgs, MAX_PICTURE_SIZE, true);
            mGridViewImages.setAdapter(mPicSelectAdapter);
            mGridViewImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                    VdsAgent.onItemClick(this, adapterView, view, position, id);
                    // Positions past the last bitmap open the photo chooser, and any other
                    // position opens that picture in the browser. With 3 pictures, position 3
                    // opens the chooser.
                    if (position >= listImgs.size())
                        showSelectPic();
                    else {
                        gotoPhotoShow(position);
                    }
                }
            });
        }
        // Runs on every render, including the first, so pictures added after the adapter was made
        // are drawn.
        mPicSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void hidePopWindow() {
        mPopupWindow.switchPopup(false);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "写备忘录";
    }

    public void gotoPhotoShow(int index) {
        mPresenter.gotoPhotoShow(index);
    }

    /**
     * 显示选择照片
     */
    private void showSelectPic() {
        // Created on first use and reset in onCreateView, so it belongs to the current view.
        if (mPopupWindow == null) {
            mPopupWindow = new PhotoPopupWindow(getActivity(), mLayoutRoot, mOnPopupClickListener);
        }
        // A second tap on the add cell closes the popup instead of showing it again.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.switchPopup(false);
        } else {
            //展示 PopupWindow
            mPopupWindow.switchPopup(true);
        }
    }


    PhotoPopupWindow.OnPopupClickListener mOnPopupClickListener = new PhotoPopupWindow.OnPopupClickListener() {
        @Override
        public void onTakePhoto() {
            // The camera writes into shared storage, so without mounted external storage only a
            // message is shown.
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
                // Inserting a row gives a content Uri for the camera to write the full image into.
                // It is kept in mPhotoUri for onActivityResult and onSaveInstanceState.
                mPhotoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                // SELECT_PIC_BY_TACK_PHOTO is also the camera case in the presenter's
                // onActivityResult.
                startActivityForResult(intentCapture, PhotoPopupWindow.OnPopupClickListener.SELECT_PIC_BY_TACK_PHOTO);
            } else {
                showMessage("内存卡不存在");
            }
            // The popup closes whether or not the camera started.
            mPopupWindow.switchPopup(false);

        }

        @Override
        public void onSelectGallery() {
            mPresenter.onSelectGallery();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPhotoUri is set only by onTakePhoto (and restored in onCreate).
        mPresenter.onActivityResult(requestCode, resultCode, data, mPhotoUri);
        // The presenter changes the shared bitmap list in place, so notifying the adapter is what
        // shows the added or removed picture.
        mPicSelectAdapter.notifyDataSetChanged();
    }

    @OnTextChanged(value = R.id.et_memo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        String result = mEtMemo.getText().toString();
        int length = result.length();
        // The counter shows the full length, spaces included, against 200, for example "12/200".
        mTvNumber.setText(length + "/200");
    }
}
