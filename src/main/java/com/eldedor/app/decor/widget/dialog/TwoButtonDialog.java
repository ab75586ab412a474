/*
 * Shows a centered dialog with an optional title, content text and negative and positive buttons.
 * Callers chain Builder setters and finish with Builder.show, which runs the constructor; the
 * constructor copies every setting into the views and shows the dialog at once. A button tap runs
 * its optional listener and then dismisses, and every dismissal is forwarded to the Builder's
 * optional dismiss listener. The returned instance can later be dismissed, shown again or asked
 * whether it is showing.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class TwoButtonDialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvContent;
    @BindView(R.id.tv_dialog_negative)
    TextView tvNegative;
    @BindView(R.id.tv_dialog_positive)
    TextView tvPositive;

    private Dialog mDialog = null;
    @Nullable
    private OnPositiveListener mOnPositiveListener;
    @Nullable
    private OnNegativeListener mOnNegativeListener;


    /**
     * Package-private, so outside this package the only way in is Builder.show; the Builder's
     * fields are read here directly.
     */
    TwoButtonDialog(Builder builder) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.two_button_dialog_layout, null);
        // Binding fills the four TextView fields that every step below uses.
        ButterKnife.bind(this, view);

        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCancelable(builder.isCancelable);
        mDialog.setCanceledOnTouchOutside(builder.isCancelableTouchOutside);
        // Starts from a copy of the window's current attributes so only size and gravity change:
        // the window wraps its content and sits in the screen center.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // With the window background removed, what shows behind the content comes from the layout
        // alone.
        mDialog.getWindow().setBackgroundDrawable(null);
        mDialog.getWindow().setAttributes(layoutParams);

        mOnPositiveListener = builder.onPositiveListener;
        mOnNegativeListener = builder.onNegativeListener;

        // Without a title the title view is removed from the layout and the content gets a bottom
        // padding of DimensionKit.dp2px(tvContent, 10) instead.
        if (TextUtils.isEmpty(builder.title)) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setPadding(0, 0, 0, DimensionKit.dp2px(tvContent, 10));
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.title);
            // A color that was never set leaves the layout's color in place.
            if (builder.titleColorSet) {
                tvTitle.setTextColor(builder.titleColor);
            }
        }
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(builder.content);
        tvContent.setGravity(builder.contentGravity);
        // LinkMovementMethod lets link spans in a CharSequence content respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Labels fall back to the Builder's defaults unless setPositiveText or setNegativeText
        // replaced them; a color is applied only when its flag shows its setter ran.
        tvPositive.setText(builder.positiveText);
        if (builder.positiveTextColorSet) {
            tvPositive.setTextColor(builder.positiveTextColor);
        }
        tvNegative.setText(builder.negativeText);
        if (builder.negativeTextColorSet) {
            tvNegative.setTextColor(builder.negativeTextColor);
        }
        // The listener runs before dismiss, so its work comes before the dismiss listener's.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != mOnNegativeListener) {
                    builder.onNegativeListener.onNegative();
                }
                mDialog.dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != mOnPositiveListener) {
                    builder.onPositiveListener.onPositive();
                }
                mDialog.dismiss();
            }
        });
        // Always installed; it forwards to the Builder's listener only when one was set.
        mDialog.setOnDismissListener(di -> {
            if (null != builder.dismissListener) {
                builder.dismissListener.onDismiss(di);
            }
        });
        // The dialog appears as soon as construction ends, so the first display needs no show
        // call.
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * Does nothing while already showing; otherwise shows again and reports to VdsAgent, as the
     * constructor does.
     */
    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    public boolean isShowing() {
        return null != mDialog && mDialog.isShowing();
    }

    /**
     * Collects settings for one dialog; defaults are cancelable by the back key, not by a touch
     * outside, centered content and fixed default button labels.
     */
    public static class Builder {

        private CharSequence      title                  = null;
        private CharSequence      content;
        private CharSequence      positiveText;
        private CharSequence      negativeText;
        @ColorInt
        private int               titleColor             = -1;
        @ColorInt
        private int               negativeTextColor      = -1;
        @ColorInt
        private int               positiveTextColor      = -1;
        private boolean            titleColorSet          = false;
        private boolean            negativeTextColorSet   = false;
        private boolean            positiveTextColorSet   = false;
        @Nullable
        private OnPositiveListener onPositiveListener;
        @Nullable
        private OnNegativeListener onNegativeListener;
        private boolean            isCancelable           = true;
        /**
         * Only this initializer sets it, so a touch outside never cancels the dialog.
         */
        private boolean            isCancelableTouchOutside = false;
        private Context            context;
        private int                contentGravity         = Gravity.CENTER;
        @Nullable
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
            this.negativeText = "取消";
            this.positiveText = "确定";
        }

        /**
         * Builds and shows at once; each call makes a new, separate dialog.
         */
        public TwoButtonDialog show() {

            return new TwoButtonDialog(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setTitleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            this.titleColorSet = true;
            return this;
        }

        /**
         * Label and listener are set together; a null listener makes the button only dismiss.
         */
        public Builder setNegativeText(String negativeText, @Nullable OnNegativeListener onNegativeListener) {
            this.negativeText = negativeText;
            this.onNegativeListener = onNegativeListener;
            return this;
        }

        public Builder setNegativeTextColor(@ColorInt int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            this.negativeTextColorSet = true;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setPositiveText(String positiveText, @Nullable OnPositiveListener onPositiveListener) {
            this.positiveText = positiveText;
            this.onPositiveListener = onPositiveListener;
            return this;
        }

        public Builder setPositiveTextColor(@ColorInt int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            this.positiveTextColorSet = true;
            return this;
        }

        /**
         * Receives the dialog's DialogInterface when it closes for any reason, including button
         * taps.
         */
        public Builder setDismissListener(@NonNull DialogInterface.OnDismissListener onDismissListener) {
            dismissListener = onDismissListener;
            return this;
        }

        /**
         * Takes a Gravity value for the content text; the default is Gravity.CENTER.
         */
        public Builder setContentGravity(int gravity) {
            contentGravity = gravity;
            return this;
        }
    }

    public interface OnPositiveListener {
        void onPositive();
    }

    public interface OnNegativeListener {
        void onNegative();
    }
}
