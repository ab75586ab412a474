/*
 * Lets the user crop an image whose URI arrives through setUri, then hands the result back over
 * EventBus. setUri starts an async load in the cropper widget, and its load listener records the
 * URI that actually loaded. Confirm asks the widget for the cropped bitmap asynchronously; the
 * crop listener then posts a CropImageEvent carrying bitmap and URI and leaves the page. Cancel
 * posts an empty CropImageEvent and leaves. Both paths unregister the presenter before posting.
 */
package com.eldedor.app.decor.page.cropimage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;

import org.greenrobot.eventbus.EventBus;

public class CropImageFragment extends BaseFragment<CropImageContract.Presenter> implements CropImageContract.View {

    @BindView(R.id.img_cropImageView)
    CropImageView mImgCrop;

    private Uri mUri;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = android.view.View.inflate(getActivity(), R.layout.fragment_crop_image, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Listeners are attached here, after binding, because mImgCrop is null until ButterKnife
        // fills it.
        mImgCrop.setOnSetImageUriCompleteListener(mOnSetImageUriCompleteListener);
        mImgCrop.setOnGetCroppedImageCompleteListener(mOnGetCroppedImageComplete);
        return view;
    }

    private CropImageView.OnSetImageUriCompleteListener mOnSetImageUriCompleteListener = new CropImageView.OnSetImageUriCompleteListener() {
        @Override
        public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
            if (error == null) {
                mUri = uri;
            } else {
                Log.e("AIC", "Failed to load image by URI", error);
            }
        }
    };

    private CropImageView.OnGetCroppedImageCompleteListener mOnGetCroppedImageComplete = new CropImageView.OnGetCroppedImageCompleteListener() {
        @Override
        public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error) {
            // Only a non-null bitmap without error is reported; otherwise the page stays open for
            // another try.
            if (error == null && bitmap != null) {
                CropImageView.CropShape shape = mImgCrop.getCropShape();
                // Unregistering first keeps the presenter, which subscribes to CropImageEvent,
                // from receiving the event posted on the next line.
                mPresenter.destroy();
                EventBus.getDefault().post(new CropImageEvent(bitmap,mUri));
                goBack();
            } else {
                Log.e("AIC", "Failed to crop image", error);
            }
        }
    };

    @Override
    public void setUri(@NonNull Uri uri) {
        mUri = uri;
        mImgCrop.setImageUriAsync(uri);
    }

    @OnClick(R.id.tv_crop_confirm)
    void onConfirm() {
        // mImgCrop is null when the bindings are not in place, since unbind sets it to null.
        if (null != mImgCrop) {
            mImgCrop.getCroppedImageAsync();
        }
    }

    @OnClick(R.id.img_crop_cancel)
    void onCancel() {
        mPresenter.destroy();
        EventBus.getDefault().post(new CropImageEvent());
        goBack();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "头像编辑";
    }
}
