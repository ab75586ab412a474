/*
 * A DialogFragment that shows a cover image, a title, body text, a primary button and an optional
 * close button, all driven by the fragment arguments. Builder.createDialog stores the title,
 * content, button text, close-button flag and either a cover URL or a drawable resource id in a
 * Bundle, and hands both listeners straight to the fragment's fields. onCreateDialog reads those
 * arguments to build an AlertDialog, and onStart sizes its window to three quarters of the screen
 * width. onDismiss then tells the dismiss listener whether the close button caused the dismissal.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

/**
 * 通用动态对话框
 */

public class ModernDialog extends DialogFragment {

    /**
     * 风格：调查
     */
    public static final int DIALOG_STYLE_SURVEY = 2;

    /**
     * 风格：装修报价相关
     */
    public static final int DIALOG_DECOR_OFFER = 4;

    /**
     * These five views are found in onCreateDialog and stay null until it has run; onViewCreated
     * and the click handlers rely on that order.
     */
    ImageView mImgDialogCover;

    TextView mTvDialogTitle;

    TextView mTvDialogContent;

    TextView mTvDialogPrimaryButton;

    ImageView mImgDialogClose;

    @Nullable
    private PrimaryButtonClickListener mPrimaryButtonClickListener;

    @Nullable
    private DismissListener mDismissListener;

    /**
     * Set only by the close-button tap and reset after each onDismiss, so the flag never carries
     * over to a later dismissal.
     */
    private boolean mClosedByCloseButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ModernDialog style comes through the AlertDialog builder. The content is entirely
        // dialog_modern, with no AlertDialog title or buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ModernDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modern, null);
        builder.setView(view);
        mImgDialogCover = view.findViewById(R.id.img_dialog_cover);
        mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        mTvDialogContent = view.findViewById(R.id.tv_dialog_content);
        mTvDialogPrimaryButton = view.findViewById(R.id.tv_dialog_primary_button);
        mImgDialogClose = view.findViewById(R.id.img_dialog_close);
        // getArguments() is used without a null check, so the fragment needs arguments, as
        // Builder.createDialog sets, before its dialog is created.
        mTvDialogTitle.setText(getArguments().getString("title"));
        mTvDialogContent.setText(getArguments().getString("content"));
        mTvDialogPrimaryButton.setText(getArguments().getString("primary_button"));
        // A cover URL that Empty.isNotEmpty accepts wins. For a cover given as an Integer,
        // cover_url is absent and getString returns null, so the resource id is loaded instead; an
        // absent cover_res reads as 0.
        String cover_url = getArguments().getString("cover_url");
        if (Empty.isNotEmpty(cover_url)) {
            Glide.with(this)
                 .load(cover_url)
                 .apply(new RequestOptions()
                         .centerCrop())
                 .into(mImgDialogCover);
        } else {
            int cover_res = getArguments().getInt("cover_res");
            Glide.with(this)
                 .load(cover_res)
                 .apply(new RequestOptions()
                         .centerCrop())
                 .into(mImgDialogCover);
        }
        mTvDialogPrimaryButton.setOnClickListener(v -> {
            // Without a listener the button just closes the dialog
            boolean shouldDismiss = mPrimaryButtonClickListener == null || mPrimaryButtonClickListener.onClicked(mTvDialogPrimaryButton);
            if (shouldDismiss) {
                dismiss();
            }
        });
        // A missing flag counts as true, matching the Builder's default.
        if (getArguments().getBoolean("show_close_btn", true)) {
            mImgDialogClose.setVisibility(View.VISIBLE);
            // dismiss() triggers onDismiss below, which reports the close-button tap to the
            // listener once, with true.
            mImgDialogClose.setOnClickListener(v -> {
                mClosedByCloseButton = true;
                dismiss();
            });
        } else {
            mImgDialogClose.setVisibility(View.GONE);
        }
        AlertDialog dialog = builder.create();
        // Touching outside never cancels. setCancelable is not changed here, so the fragment's own
        // cancelable setting still governs the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Reports true when the close button caused the dismissal, false for every other path.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mClosedByCloseButton);
        }
        // Resetting after the report makes the next dismissal, for example from the primary
        // button, report false.
        mClosedByCloseButton = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment shows no dialog. The width is set again on
        // each start.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The width is 75% of the display width in pixels, truncated; a 1080-pixel-wide
            // display gives 810. The height wraps the content.
            window.setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the title and content again from the arguments. The primary button text is set
        // again only when the title is non-empty; otherwise the text set in onCreateDialog stays.
        String title = getArguments().getString("title");
        mTvDialogTitle.setText(title);
        String content = getArguments().getString("content");
        mTvDialogContent.setText(content);
        String primary_button = getArguments().getString("primary_button");
        if (Empty.isNotEmpty(title)) {
            mTvDialogPrimaryButton.setText(primary_button);
        }
    }

    /**
     * Kept only in a field, not in the arguments. It is read at click time, so a later call takes
     * effect on the next tap.
     */
    public void setPrimaryButtonClickListener(@Nullable PrimaryButtonClickListener primaryButtonClickListener) {
        mPrimaryButtonClickListener = primaryButtonClickListener;
    }

    public void setDismissListener(@Nullable DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface PrimaryButtonClickListener {

        /**
         * 当点击主按钮时触发
         *
         * @param button 主按钮
         * @return true代表点击后弹窗消失，false代表弹窗保留
         */
        boolean onClicked(@NonNull View button);

    }

    public interface DismissListener {

        /**
         * 当弹窗消失时触发
         *
         * @param closedByCloseButton true代表弹窗因点击关闭按钮而消失
         */
        void onDismiss(boolean closedByCloseButton);

    }

    /**
     * Title and content are required up front. setCover must be called before createDialog,
     * because a cover that is neither a String nor an Integer, null included, makes it throw
     * IllegalArgumentException.
     */
    public static class Builder {

        private final String mTitle;
        private final String mContent;
        private Object mImageModel;
        private DismissListener mDismissListener;
        private PrimaryButtonClickListener mPrimaryButtonClickListener;
        private boolean mEnableCloseButton = true;
        private String mPrimaryButtonText;

        public Builder(@NonNull String title, @NonNull String content) {
            mTitle = title;
            mContent = content;
        }

        public Builder setCover(@NonNull Object imageModel) {
            mImageModel = imageModel;
            return this;
        }

        public Builder enableCloseButton(boolean enable) {
            mEnableCloseButton = enable;
            return this;
        }

        /**
         * Without this call the button text argument is null and no listener is set, so a tap on
         * the button just closes the dialog.
         */
        public Builder setPrimaryButton(@NonNull String content, @NonNull PrimaryButtonClickListener listener) {
            mPrimaryButtonText = content;
            mPrimaryButtonClickListener = listener;
            return this;
        }

        public Builder setDismissListener(@NonNull DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a fresh fragment and Bundle, so one Builder can make several dialogs
         * that share the same listener objects.
         */
        public ModernDialog createDialog() {
            ModernDialog modernDialog = new ModernDialog();
            Bundle arguments = new Bundle();
            arguments.putString("title", mTitle);
            arguments.putString("content", mContent);
            arguments.putString("primary_button", mPrimaryButtonText);
            arguments.putBoolean("show_close_btn", mEnableCloseButton);
            // A String is passed to Glide as a URL, and an Integer as a drawable resource id.
            if (mImageModel instanceof String) {
                arguments.putString("cover_url", (String) mImageModel);
            } else if (mImageModel instanceof Integer) {
                arguments.putInt("cover_res", (Integer) mImageModel);
            } else {
                throw new IllegalArgumentException("不支持的图片类型");
            }
            modernDialog.setArguments(arguments);
            modernDialog.setDismissListener(mDismissListener);
            modernDialog.setPrimaryButtonClickListener(mPrimaryButtonClickListener);
            return modernDialog;
        }
    }
}
