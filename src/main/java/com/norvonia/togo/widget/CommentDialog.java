/*
 * A title-less dialog holding a header container, a divider and one confirm button, all from a
 * single content layout. The single-argument constructor is the one that inflates that layout and
 * binds the views, which the setters then use. Callers style the button, toggle the divider, add
 * header views and register a callback that runs before the dialog dismisses itself on confirm.
 */
package com.norvonia.togo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommentDialog extends Dialog {
    private RelativeLayout dialogHeader;
    private TextView btnConfirm;
    private View grayLine;
    public CommentDialog(Context context) {
        super(context);
        // Has to precede setContentView, since Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commentdialog_layout);
        initView(context);
    }

    protected CommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView(Context context) {
        dialogHeader = (RelativeLayout) findViewById(R.id.dialog_header);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        grayLine = findViewById(R.id.gray_line);
        // Confirm runs the callback first and then closes the dialog, whether or not a callback is
        // set.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onButtonClick != null)
                    onButtonClick.onClick();
                dismiss();
            }
        });
    }

    /**
     * Gives callers the header container to change directly.
     */
    public RelativeLayout getDialogHeader() {
        return dialogHeader;
    }

    /**
     * The Visibility annotation limits the argument to VISIBLE, INVISIBLE or GONE.
     */
    public void setLineViewVisibility(@Visibility int visibility) {
        grayLine.setVisibility(visibility);
    }

    public void setSureTextColor(@ColorInt int color) {
        btnConfirm.setTextColor(color);
    }

    /**
     * The value is applied as scaled pixels, so 16 gives 16sp text.
     */
    public void setSureTextSize(@ColorInt int sizeDp) {
        btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp);
    }

    public void setSureBackgroundColor(@ColorInt int color) {
        btnConfirm.setBackgroundColor(color);
    }

    public void setSureBackgroundDrawable(Drawable backgroundDrawable) {
        btnConfirm.setBackgroundDrawable(backgroundDrawable);
    }

    public void setSureLayoutParams(ViewGroup.LayoutParams layoutParams) {
        btnConfirm.setLayoutParams(layoutParams);
    }

    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void onClick();
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Each call appends another child, keeping earlier header views.
     */
    public void setHeader(View header) {
        dialogHeader.addView(header);
    }

    /**
     * Source-only int definition that lets lint check visibility arguments; nothing of it remains
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    public @interface Visibility {
    }
}
