/*
 * A DialogFragment that shows only a cover image and a close button, sized to 80% of the screen
 * width. Builder.createDialog puts the image into the arguments as a URL or a resource id and
 * passes the image-click and dismiss listeners to the fragment. onCreateDialog binds the views
 * with ButterKnife, loads the image with Glide and wires both taps to dismiss(). onDismiss then
 * reports whether the image tap caused the dismissal, using a tag on the close button as the
 * shared flag.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;

/**
 * 通用图片对话框
 */

public class ModernImageDialog extends DialogFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateDialog through ModernImageDialog_ViewBinding.
     */
    @BindView(R.id.img_cover)
    AutoSizeImageView mImgCover;

    @BindView(R.id.img_dialog_close)
    ImageView mImgDialogClose;

    @Nullable
    private DismissListener mDismissListener;

    /**
     * Runs on an image tap, just before the dialog is dismissed.
     */
    @Nullable
    private OnClickListener mImgClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ModernDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_image_modern, null);
        builder.setView(view);
        // Binding must come before the Glide calls and click wiring below, which use both bound
        // fields.
        ButterKnife.bind(this, view);

        // A cover_url that ValidateKit.assertNotEmpty accepts is loaded. Otherwise the resource id
        // is used, which Bundle.getInt returns as 0 when the key is absent.
        String cover_url = getArguments().getString("cover_url");
        if (ValidateKit.assertNotEmpty(cover_url)) {
            Glide.with(getActivity())
                 .load(cover_url)
                 .into(mImgCover);
        } else {
            int cover_res = getArguments().getInt("cover_res");
            Glide.with(getActivity())
                 .load(cover_res)
                 .into(mImgCover);
        }

        // The listener runs first, then the tag is set, then dismiss(). The tag must be set before
        // dismiss so that onDismiss sees it.
        mImgCover.setOnClickListener(v -> {
            if (mImgClickListener != null) {
                mImgClickListener.onClick(mImgCover);
            }
            // Marks that the dialog was closed by clicking the image
            mImgDialogClose.setTag(true);
            dismiss();
        });

        // dismiss() reports false once through onDismiss, since no tag is set.
        mImgDialogClose.setOnClickListener(v -> {
            dismiss();
        });
        AlertDialog dialog = builder.create();
        // Touching outside does not close it; the taps wired above do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The tag is compared with equals, so only the Boolean true set by the image tap counts;
        // no tag reads as false.
        boolean clickedImg = mImgDialogClose.getTag() != null && mImgDialogClose.getTag().equals(true);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(clickedImg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The factor here is 0.80, so a 1080-pixel-wide display gives a window 864 pixels
            // wide.
            window.setLayout((int) (dm.widthPixels * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDismissListener(@Nullable DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setImgClickListener(@Nullable OnClickListener clickListener) {
        mImgClickListener = clickListener;
    }

    public interface DismissListener {

        /**
         * 当弹窗消失时触发
         *
         * @param clickedImg true代表弹窗因点击图片而消失
         */
        void onDismiss(boolean clickedImg);

    }

    /**
     * The constructor takes the image directly, and setCover can replace it. createDialog throws
     * IllegalArgumentException when the image is neither a String nor an Integer, including null.
     */
    public static class Builder {

        private Object mImageModel;

        private DismissListener mDismissListener;
        private OnClickListener mImgClickListener;

        public Builder(Object imageModel) {
            mImageModel = imageModel;
        }

        public Builder setCover(@NonNull Object imageModel) {
            mImageModel = imageModel;
            return this;
        }

        public Builder setDismissListener(@NonNull DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder setImgClickListener(OnClickListener clickListener) {
            mImgClickListener = clickListener;
            return this;
        }

        public ModernImageDialog createDialog() {
            ModernImageDialog fragment = new ModernImageDialog();
            Bundle arguments = new Bundle();

            if (mImageModel instanceof String) {
                arguments.putString("cover_url", (String) mImageModel);
            } else if (mImageModel instanceof Integer) {
                arguments.putInt("cover_res", (Integer) mImageModel);
            } else {
                throw new IllegalArgumentException("不支持的图片类型");
            }
            fragment.setArguments(arguments);
            // Listeners go straight into fields, not into the arguments.
            fragment.setDismissListener(mDismissListener);
            fragment.setImgClickListener(mImgClickListener);
            return fragment;
        }
    }
}
