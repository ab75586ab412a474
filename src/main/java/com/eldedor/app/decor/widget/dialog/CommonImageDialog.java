/*
 * Shows an image popup built from a drawable resource or a URL, with a close button and optional
 * click and dismiss hooks. Builder collects the choices, and build validates them. It moves the
 * image, ratio and close icon into the fragment arguments, while listeners, loader and Glide
 * options go straight into fields. onCreateDialog reads these back, picks the local resource,
 * Glide or the custom loader, and wires the taps. A tap on the image can mark the popup as
 * confirmed, and that flag is passed to the dismiss listener.
 */
package com.eldedor.app.decor.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelredex.eldedor.ui.widget.AspectRatioImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

/**
 * 描述: 通用图片信息弹窗
 * 1. 图片url可能不存在
 * 2. 图片存在, 可能用 Glide 加载, 也可能用自定义的加载方式
 * 3. 图片存在, 可能有自定义的动作, 比如点击, 关闭等
 */
@SuppressLint({"InflateParams"})
public class CommonImageDialog extends DialogFragment {
    // Argument keys shared by Builder.build and onCreateDialog; the close icon uses the literal
    // key close in both places instead.
    private static final String LOCAL_IMAGE = "local_image";
    private static final String REMOTE_IMAGE = "remote_image";
    private static final String ASPECT_RATIO = "aspect_ratio";
    /**
     * 弹窗点击的监听器
     */
    @Nullable
    private OnClickPopupListener clickPopupListener;
    /**
     * 自定义图片加载
     */
    @Nullable
    private AbstractImageLoader customImageLoader;
    /**
     * 弹窗关闭的监听器
     */
    @Nullable
    private OnDismissListener dismissListener;
    /**
     * 是否点击了弹窗
     */
    private boolean isConfirmed = false;
    /**
     * Glide 加载参数
     */
    @Nullable
    private RequestOptions glideOptions;
    /**
     * 加载完毕时触发
     */
    private PopupLoadListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(R.layout.dialog_simple_image, null);
        builder.setView(contentView);

        // The click listener decides whether a tap closes the popup: returning false keeps it open
        // and leaves isConfirmed false, and with no listener every tap confirms and closes.
        contentView.setOnClickListener(v -> {
            if (clickPopupListener == null || clickPopupListener.onClick()) {
                isConfirmed = true;
                dismiss();
            }
        });

        String remoteImage = getArguments().getString(REMOTE_IMAGE);
        // build requires a drawable whenever the URL is empty, so the stored resource is not -1 in
        // that case.
        if (Empty.isEmpty(remoteImage)) {
            ImageView localImage = (ImageView) contentView.findViewById(R.id.img_dialog);
            //设置本地图片
            int local = getArguments().getInt(LOCAL_IMAGE);
            localImage.setImageResource(local);

        }
        // This is the same img_dialog view that the local resource may have been set on, so the
        // Glide load below runs only when there is a URL.
        AspectRatioImageView displayInDialog = (AspectRatioImageView) contentView.findViewById(R.id.img_dialog);
        // A custom loader receives the URL even when it is empty or null, and no aspect ratio is
        // applied on that path.
        if (customImageLoader == null) {
            //设置图片宽高比
            float ratio = getArguments().getFloat(ASPECT_RATIO, -1f);
            if (ratio != -1f) {
                displayInDialog.setAspectRatio(ratio);
            }
            //加载网络图片
            RequestBuilder<Bitmap> load = Glide.with(this)
                    .asBitmap()
                    .load(remoteImage);
            // Caller options replace the defaults entirely rather than merging with them.
            RequestOptions options = glideOptions;
            if (options == null) {
                options = new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate();
            }
            if (!Empty.isEmpty(remoteImage)) {
                load.apply(options).into(displayInDialog);
            }
        } else {
            //加载自定义图片,不设置宽高比
            customImageLoader.loadImage(displayInDialog, remoteImage);
        }

        //设置关闭按钮
        ImageView close = (ImageView) contentView.findViewById(R.id.img_close);
        // The key is only written when a close icon was set, so -1 keeps the icon from the layout.
        int closeRes = getArguments().getInt("close", -1);
        if (closeRes != -1) {
            close.setImageResource(closeRes);
        }
        // The tap is handled on img_close_popup while a custom icon goes on img_close; closing
        // this way leaves isConfirmed false.
        contentView.findViewById(R.id.img_close_popup).setOnClickListener(v -> {
            dismiss();
        });

        AlertDialog alertDialog = builder.create();
        //设置不可以自动点击外部消失
        alertDialog.setCanceledOnTouchOutside(false);
        //设置对话框背景
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background keeps the dialog frame from drawing behind the image
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        alertDialog.setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(isConfirmed);
            }
        });
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports whether the popup was closed by a confirming tap.
        if (dismissListener != null) {
            dismissListener.onDismiss(isConfirmed);
        }
    }

    public boolean isShowing() {
        // getDialog is null before the dialog is created, so this returns false until then.
        return getDialog() != null && getDialog().isShowing();
    }

    public interface OnClickPopupListener {
        /**
         * 点击回调的监听器
         *
         * @return 点击后是否自动销毁弹窗
         */
        boolean onClick();
    }

    public interface OnDismissListener {
        /**
         * 销毁的监听器
         *
         * @param isClicked 是否点击了弹窗
         */
        void onDismiss(boolean isClicked);
    }

    public interface PopupLoadListener {
        /**
         * 加载完毕的监听器
         */
        void onLoaded();
    }

    /**
     * 自定义图片加载
     */
    public static abstract class AbstractImageLoader {
        /**
         * 加载图片
         *
         * @param view 显示图片的 ImageView
         * @param url  要加载的网络图片 URL
         */
        public abstract void loadImage(ImageView view, String url);
    }

    // Collects popup options; each setter returns the builder for chaining, and nothing is checked
    // until build.
    public static class Builder {
        /**
         * drawable 中图片的资源
         */
        @DrawableRes
        private int mImageRes = -1;
        /**
         * 需要 Glide 加载的图片 URL, mImageRes 和 mImageUrl 必须要有一个有效
         */
        private String mImageUrl = null;
        /**
         * 弹窗关闭图标, 可以自定义.
         */
        @DrawableRes
        private int mCloseIconRes = -1;
        /**
         * 弹窗使用的图片比例, 仅在使用 Glide 加载时有效
         */
        private float mAspectRatio;
        /**
         * 弹窗点击的监听器
         */
        private OnClickPopupListener mClickPopupListener;
        /**
         * 弹窗关闭的监听器
         */
        private OnDismissListener mDismissListener;
        /**
         * 自定义图片加载
         */
        private AbstractImageLoader mImageLoader;

        /**
         * Glide 加载图片的配置
         */
        private RequestOptions mGlideOptions;

        /**
         * 设置自定义图片
         *
         * @param imageRes 自定义图片的 drawable 资源
         */
        public Builder setCustomImage(@DrawableRes int imageRes) {
            mImageRes = imageRes;
            return this;
        }

        /**
         * 设置自定义图片
         *
         * @param imageUrls Glide 加载需要使用的图片 URL
         */
        public Builder setCustomImage(@NonNull String imageUrls) {
            // Passes a ratio of 0, which build still writes to the arguments and onCreateDialog
            // then applies.
            return setCustomImage(imageUrls, 0f);
        }

        /**
         * 设置自定义图片
         *
         * @param imageUrls   Glide 加载需要使用的图片 URL
         * @param aspectRatio 图片的比例
         */
        public Builder setCustomImage(@NonNull String imageUrls, float aspectRatio) {
            mImageUrl = imageUrls;
            mAspectRatio = aspectRatio;
            return this;
        }

        public Builder setCloseIcon(@DrawableRes int closeIcon) {
            mCloseIconRes = closeIcon;
            return this;
        }

        public Builder setOnClickListener(OnClickPopupListener listener) {
            mClickPopupListener = listener;
            return this;
        }

        /**
         * 设置弹窗关闭的监听器
         *
         * @param listener 弹窗关闭的监听器
         */
        public Builder setOnCloseListener(OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        /**
         * 设置 Glide 加载图片的配置
         */
        public Builder setCustomGlideOptions(RequestOptions options) {
            mGlideOptions = options;
            return this;
        }

        /**
         * 设置自定义的图片加载
         */
        public Builder setCustomImageLoader(AbstractImageLoader imageLoader) {
            mImageLoader = imageLoader;
            return this;
        }

        public CommonImageDialog build() {
            // At least one image source is required, and Glide options cannot be combined with a
            // custom loader, because onCreateDialog ignores the options when a loader is set.
            if (mImageRes == -1 && Empty.isEmpty(mImageUrl)) {
                throw new IllegalArgumentException("检查是否自定义了 Dialog 的图片显示.");
            } else if (mGlideOptions != null && mImageLoader != null) {
                throw new IllegalArgumentException("用 Glide 加载还是用自定义的 ImageLoader 加载呢?");
            }

            // Listeners, loader and options are held in fields, not the Bundle, so only the image,
            // ratio and close icon go through the arguments.
            CommonImageDialog dialog = new CommonImageDialog();
            dialog.clickPopupListener = mClickPopupListener;
            dialog.dismissListener = mDismissListener;
            dialog.customImageLoader = mImageLoader;
            dialog.glideOptions = mGlideOptions;
            Bundle data = new Bundle();
            data.putInt(LOCAL_IMAGE, mImageRes);
            data.putString(REMOTE_IMAGE, mImageUrl);
            data.putFloat(ASPECT_RATIO, mAspectRatio);
            if (mCloseIconRes != -1) {
                data.putInt("close", mCloseIconRes);
            }

            dialog.setArguments(data);

            return dialog;
        }

    }
}
