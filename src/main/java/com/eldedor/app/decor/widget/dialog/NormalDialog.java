/*
 * Wraps a themed Dialog around an inflated layout holding a title and confirm/cancel text views,
 * configured through chainable setters that each return the same instance. The constructor binds
 * the views, fills the three texts, creates the Dialog and sizes it to 80% of screen width, so
 * setters and show can be used right after construction. Taps on the two buttons are routed by
 * binding annotations to onClickConfirm and onClickCancel, which dismiss the dialog and then call
 * the optional listener. Every dismissal, from a button or otherwise, is forwarded to the optional
 * OnDismissListener.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

public class NormalDialog {

    public interface ClickListener {
        void onClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Both stay null until set; a null listener makes its button only dismiss.
     */
    private ClickListener mConfirmClickListener, mCancelClickListener;

    private OnDismissListener mOnDismissListener;

    public NormalDialog(Context context, String title, String confirmText, String cancelText){
        this(context, R.layout.layout_dialog_normal, title, confirmText, cancelText);
    }

    public NormalDialog(Context context, int id, String title, String confirmText, String cancelText) {
        View view = View.inflate(context, id, null);
        // Binding must come before the set* calls below, which write into the bound text views;
        // the fields are declared further down but are filled here.
        ButterKnife.bind(this, view);

        setTitle(title);
        setCancelText(cancelText);
        setConfirmText(confirmText);

        // setDialogWidthAndHeight reads this Dialog's window, so the sizing call must stay after
        // this line.
        mDialog = new Dialog(context, R.style.dialogbox);
        mDialog.setContentView(view);
        // Registered once here, so closing the dialog in any way reaches whatever listener
        // setDiaLogDismissListener holds at that moment, including one set after construction.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        // A height of 0 leaves the window height unchanged; on a 1080 px wide screen the width
        // becomes 864 px.
        setDialogWidthAndHeight(0.8f, 0f);
    }

    /**
     * Falls back to the fixed default confirm and cancel labels.
     */
    public NormalDialog(Context context, String title) {
        this(context, title, "是", "否");
    }

    public NormalDialog setTitle(@NonNull String title) {
        // Whatever Empty.isEmpty reports as empty is shown as an empty title instead.
        title = Empty.isEmpty(title) ? "" : title;
        mTvTitle.setText(title);
        return this;
    }

    Dialog mDialog;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Both arguments are fractions of the screen size in pixels, truncated to int, and 0 skips
     * that dimension: setDialogWidthAndHeight(0.5f, 0f) on a 720 px wide screen gives a 360 px
     * wide window and keeps its height.
     */
    public NormalDialog setDialogWidthAndHeight(float width, float height) {

        WindowManager m = mDialog.getWindow().getWindowManager();
        //获取屏幕宽高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();

        if (width != 0) {
            p.width = (int) (dm.widthPixels * width);
        }
        if (height != 0) {
            p.height = (int) (dm.heightPixels * height);
        }
        mDialog.getWindow().setAttributes(p);

        p.x = 0;
        return this;
    }

    public NormalDialog setTitleColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public NormalDialog setTitleHeight(int height) {
        mTvTitle.setHeight(height);
        return this;
    }

    public NormalDialog setConfirmText(@NonNull String confirmText) {
        confirmText = Empty.isEmpty(confirmText) ? "" : confirmText;
        mTvConfirm.setText(confirmText);
        return this;
    }

    public NormalDialog setCancelText(@NonNull String cancel) {
        cancel = Empty.isEmpty(cancel) ? "" : cancel;
        mTvCancel.setText(cancel);
        return this;
    }

    public NormalDialog setConfirmTextColor(int color) {
        mTvConfirm.setTextColor(color);
        return this;
    }

    public NormalDialog setCancelTextColor(int color) {
        mTvCancel.setTextColor(color);
        return this;
    }

    /**
     * The dialog is dismissed before the listener runs, so a confirm tap also reaches the dismiss
     * listener registered in the constructor.
     */
    @OnClick(R.id.tv_confirm)
    void onClickConfirm() {
        mDialog.dismiss();

        if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick();
        }
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        mDialog.dismiss();
        if (mCancelClickListener != null) {
            mCancelClickListener.onClick();
        }
    }

    public NormalDialog setConfirmClickListener(ClickListener clickListener) {
        mConfirmClickListener = clickListener;
        return this;
    }

    public NormalDialog setCancelClickListener(ClickListener clickListener) {
        mCancelClickListener = clickListener;
        return this;
    }

    public interface Apply<T> {
        void setUp(T t);
    }

    /**
     * Hands the bound title view to the callback for any setup the other setters lack, then keeps
     * the chain going.
     */
    public NormalDialog applyTitleView(Apply<TextView> apply) {
        apply.setUp(mTvTitle);
        return this;
    }

    /**
     * Reports the shown dialog to VdsAgent right after showing it.
     */
    public void show() {
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    /**
     * The four values become the title's padding, each passed through DimensionKit.dp2px with the
     * dialog's context.
     */
    public NormalDialog setTitlePadding(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        mTvTitle.setPadding(
                DimensionKit.dp2px(mDialog.getContext(), marginLeft),
                DimensionKit.dp2px(mDialog.getContext(), marginTop),
                DimensionKit.dp2px(mDialog.getContext(), marginRight),
                DimensionKit.dp2px(mDialog.getContext(), marginBottom));
        return this;

    }

    public NormalDialog setDiaLogDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }
}
