/*
 * A titleless dialog with a header area, a divider line and one confirm button that runs an
 * optional callback and then closes. Setters restyle the button and divider, and setHeader puts a
 * caller's view into the header. The class is marked deprecated.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

@Deprecated
public class CommentDialog extends Dialog {


    private RelativeLayout dialogHeader;
    private TextView btnConfirm;
    private View grayLine;
    private OnButtonClick onButtonClick;

    public CommentDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commentdialog_layout);
        // Only this constructor inflates the layout and binds the views; the other two leave them
        // null, so the setters and setHeader need an instance built here.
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

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The callback runs before the dialog closes, and the dialog closes even when no
                // callback is set.
                if (onButtonClick != null) {
                    onButtonClick.onClick();
                }
                dismiss();
            }
        });
    }

    public RelativeLayout getDialogHeader() {
        return dialogHeader;
    }

    public void setLineViewVisibility(@Visibility int visibility) {
        grayLine.setVisibility(visibility);
    }

    public void setSureTextColor(@ColorInt int color) {
        btnConfirm.setTextColor(color);
    }

    public void setSureTextSize(@ColorInt int size) {
        // The value is taken in scaled pixels, so 16 means 16sp.
        btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSureBackgroundColor(@ColorInt int color) {
        btnConfirm.setBackgroundColor(color);
    }

    public void setSureBackgroundDrawable(Drawable drawable) {
        btnConfirm.setBackgroundDrawable(drawable);
    }

    public void setSureLayoutParams(ViewGroup.LayoutParams params) {
        btnConfirm.setLayoutParams(params);
    }


    public @interface Visibility {
    }

    public interface OnButtonClick {
        void onClick();
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public void setHeader(View view) {
        // Each call adds another child to the header, so repeated calls stack views rather than
        // replacing them.
        dialogHeader.addView(view);
    }
}
