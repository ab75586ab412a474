/*
 * Builds and immediately shows a centered, wrap-content confirmation dialog with a title, an
 * optional subtitle and one or two text buttons. Callers fill a Builder, and Builder.show() runs
 * the constructor. The constructor inflates the layout, binds the views through ButterKnife,
 * copies text, colors and listeners onto them, and shows the dialog before returning. The returned
 * object only wraps that Dialog, so dismiss(), show() and isShowing() act on the window already on
 * screen. Either button runs its listener, if there is one, and then dismisses, which in turn
 * fires the Builder's dismiss listener.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

/**
 * Holds the live Dialog and its bound views. The constructor is package-private and needs a
 * Builder, so outside the package Builder.show() is the way to get an instance.
 */
public class CommonTextDialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvTitle;
    @BindView(R.id.tv_dialog_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_dialog_negative)
    TextView tvNegative;
    @BindView(R.id.tv_dialog_positive)
    TextView tvPositive;
    @BindView(R.id.view_div_vertical)
    View mDividerVertical;

    /**
     * Set once in the constructor and never replaced afterwards.
     */
    private Dialog mDialog = null;
    @Nullable
    private OnPositiveListener mOnPositiveListener;
    @Nullable
    private OnNegativeListener mOnNegativeListener;

    /**
     * builder.context must be able to host a window, for example an Activity, because both the
     * inflater and the Dialog are built from it.
     */
    CommonTextDialog(final Builder builder) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.custome_dialog_layout, null);
        // Binding must come before any use of tvTitle and the other view fields below. It assigns
        // them through CommonTextDialog_ViewBinding and fails if the layout lacks one of the ids.
        ButterKnife.bind(this, view);

        mDialog = new Dialog(builder.context);
        // The no-title feature must be requested before setContentView, or Dialog throws. The
        // visible title is tvTitle instead.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCancelable(builder.isCancelable);
        mDialog.setCanceledOnTouchOutside(builder.isCancelableTouchOutside);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width, height and gravity change; every
        // other window attribute keeps the theme's value.
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);

        mOnPositiveListener = builder.onPositiveListener;
        mOnNegativeListener = builder.onNegativeListener;


        tvTitle.setText(builder.title);
        // A color that was never set leaves the layout's color in place.
        if (builder.titleColorSet) {
            tvTitle.setTextColor(builder.titleColor);
        }
        // The subtitle is null in the Builder unless setSubTitle is called. In that case the view
        // is set to GONE and takes no space.
        if (Empty.isNotEmpty(builder.subTitle)) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(builder.subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        // Clearing the negative text, for example with setNegativeText("", null), hides both the
        // button and the vertical divider, leaving the positive button alone in the row. The
        // Builder's default label keeps them visible.
        if (Empty.isEmpty(builder.negativeText)) {
            tvNegative.setVisibility(View.GONE);
            mDividerVertical.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            mDividerVertical.setVisibility(View.VISIBLE);
            tvNegative.setText(builder.negativeText);
            if (builder.negativeTextColorSet) {
                tvNegative.setTextColor(builder.negativeTextColor);
            }
        }

        // The positive button has no emptiness check, so it stays visible whatever text it gets.
        tvPositive.setText(builder.positiveText);
        if (builder.positiveTextColorSet) {
            tvPositive.setTextColor(builder.positiveTextColor);
        }

        // The callback runs before dismiss(), so it sees the dialog still showing; the dismiss
        // then reaches the OnDismissListener set below. The null check reads the field, which
        // holds the same reference as builder.onNegativeListener.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnNegativeListener != null) {
                    builder.onNegativeListener.onNegative();
                }
                mDialog.dismiss();
            }
        });

        // Same order as the negative button: the optional callback first, then dismiss.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnPositiveListener!=null) {
                    builder.onPositiveListener.onPositive();
                }
                mDialog.dismiss();
            }
        });

        // Wraps the optional dismiss listener so that every dismissal, whether from a button, the
        // back key or dismiss(), reaches it. A null listener makes this do nothing.
        mDialog.setOnDismissListener(di -> {
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss(di);
            }
        });

        // Shown inside the constructor, so the dialog is already on screen when Builder.show()
        // returns.
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    /**
     * Dismissing keeps the Dialog object, so show() can bring the same window back later.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /**
     * Skips a dialog that is already visible, so the show and the VdsAgent call are not repeated
     * for it.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Collects settings for the constructor. The defaults give a titled dialog with both buttons,
     * cancelable by the back key but not by touching outside.
     */
    public static class Builder {
        private Context context;
        private String title = "";
        private String subTitle;
        private String negativeText = "";
        private String positiveText;

        /**
         * The *Set flags, not these values, decide whether a color is applied, so any int,
         * including -1, works as a real color.
         */
        @ColorInt
        private int titleColor =  -1;
        @ColorInt
        private int negativeTextColor = -1;
        @ColorInt
        private int positiveTextColor = -1;
        private boolean titleColorSet = false;
        private boolean negativeTextColorSet = false;
        private boolean positiveTextColorSet = false;

        private boolean isCancelable = true;
        /**
         * No setter changes this, so touching outside never closes the dialog.
         */
        private boolean isCancelableTouchOutside = false;

        @Nullable
        private DialogInterface.OnDismissListener dismissListener;

        private OnPositiveListener onPositiveListener;
        private OnNegativeListener onNegativeListener;


        /**
         * Overrides the field defaults with fixed title and button labels, so the negative button
         * shows unless setNegativeText clears its text.
         */
        public Builder(Context context) {
            this.context = context;
            this.title = "我是标题";
            this.negativeText = "取消";
            this.positiveText = "确定";
        }

        /**
         * Each call builds and shows a new dialog. The Builder keeps its state, so it can be shown
         * again with the same settings and listeners.
         */
        public CommonTextDialog show() {
            return new CommonTextDialog(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String title) {
            this.subTitle = title;
            return this;
        }

        /**
         * Setting the flag is what makes the constructor apply the color.
         */
        public Builder setTitleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            this.titleColorSet = true;
            return this;
        }

        /**
         * Text and listener are set together. With a null listener the button is still shown and
         * only dismisses.
         */
        public Builder setNegativeText(String negativeText, @Nullable OnNegativeListener l) {
            this.negativeText = negativeText;
            this.onNegativeListener = l;
            return this;
        }

        public Builder setNegativeTextColor(@ColorInt int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            this.negativeTextColorSet = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String positiveText, @Nullable OnPositiveListener l) {
            this.positiveText = positiveText;
            this.onPositiveListener = l;
            return this;
        }

        public Builder setPositiveTextColor(@ColorInt int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            this.positiveTextColorSet = true;
            return this;
        }

        /**
         * Only the last listener passed is kept.
         */
        public Builder setDismissListener(@NonNull DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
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
