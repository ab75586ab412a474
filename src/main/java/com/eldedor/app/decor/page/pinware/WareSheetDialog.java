/*
 * A bottom-sheet dialog whose sheet opens to three quarters of the display height and gets a 49dp
 * confirm bar pinned to the bottom of its container. The bar slides down as the sheet is dragged
 * below its peek and closes the dialog on tap unless the listener returns true. The disable,
 * enable and loading methods change the bar, so they need onCreate to have run first.
 */
package com.eldedor.app.decor.page.pinware;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.pelredex.eldedor.ui.design.TGSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.eldedor.app.decor.R;

/**
 * SPU Sheet类型的弹窗
 */
public class WareSheetDialog extends TGSheetDialog {

  public interface OnConfirmClickListener {

    /**
     * Return true to keep the dialog open; false, or no listener at all, lets the tap cancel it.
     */
    boolean onConfirm();
  }

  private OnConfirmClickListener mConfirmClickListener;
  private boolean isConfirmEnabled = true;
  private TextView mConfirmView;
  private String mConfirmText;

  public WareSheetDialog(@NonNull Context context) {
    super(context);
  }

  public WareSheetDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected WareSheetDialog(@NonNull Context context, boolean cancelable,
      DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //先找打和底部标记处的view，并设置其背景
    final View bottomSheet = getWindow()
        .getDecorView().findViewById(R.id.design_bottom_sheet);
    bottomSheet.setBackgroundColor(0xFFFFFFFF);

    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
    BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
    if (behavior != null) {
      //设置弹窗的最大计算处理，也就是弹窗弹出后最终的拉伸高度
      behavior.setPeekHeight(DimensionKit.getDisplayHeight(getContext()) * 3 / 4);
      behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
          float alpha = 0;
          if (!Float.isNaN(slideOffset)) {
            // slideOffset is negative only below the peek height; an offset of -0.4 gives 0.6,
            // which moves the bar down by 60% of its height, while a positive offset leaves it in
            // place.
            alpha = Math.max(0, -slideOffset) * 1.5f;
          }
          Log.i("WareDialog", String.format("Offset: %s; Percent: %s", slideOffset, alpha));
          mConfirmView.setTranslationY(mConfirmView.getMeasuredHeight() * alpha);
        }
      });
    }

    FrameLayout container = getWindow()
        .getDecorView().findViewById(R.id.container);
    mConfirmView = (TextView) getLayoutInflater()
        .inflate(R.layout.layout_coupon_confirm, null);
    mConfirmView.setSelected(true);
    // The text takes effect here only if setConfirmText was called before the dialog was created;
    // later changes apply through enableConfirm.
    if (ValidateKit.assertNotEmpty(mConfirmText)) {
      mConfirmView.setText(mConfirmText);
    }
    container.addView(mConfirmView);

    FrameLayout.LayoutParams initialConfirm = (FrameLayout.LayoutParams) mConfirmView
        .getLayoutParams();
    initialConfirm.height = DimensionKit.dp2px(getContext(), 49);
    initialConfirm.gravity = Gravity.BOTTOM;
    mConfirmView.setLayoutParams(initialConfirm);

    mConfirmView.setOnClickListener(view -> {
      // A tap while the bar is not selected (during showLoading) skips the listener and cancels
      // the dialog.
      if (mConfirmClickListener != null && mConfirmView.isSelected()
          && mConfirmClickListener.onConfirm()) {
        return;
      }

      cancel();
    });
  }

  public void setConfirmClickListener(@NonNull OnConfirmClickListener onConfirmClickListener) {
    this.mConfirmClickListener = onConfirmClickListener;
  }

  /**
   * 禁用选择
   *
   * @param desc 选择提示
   */
  public void disableConfirm(String desc) {
    this.isConfirmEnabled = false;
    mConfirmView.setText(desc);
    mConfirmView.setEnabled(isConfirmEnabled);
  }

  /**
   * 开启选择
   */
  public void enableConfirm() {
    this.isConfirmEnabled = true;
    // Falls back to "确定" when no custom confirm text was set.
    if (ValidateKit.assertNotEmpty(mConfirmText)) {
      mConfirmView.setText(mConfirmText);
    } else {
      mConfirmView.setText("确定");
    }
    mConfirmView.setEnabled(isConfirmEnabled);
  }

  public void showLoading() {
    // Selection doubles as the loading flag that the click handler checks.
    mConfirmView.setSelected(false);
  }

  public void showLoadFinished() {
    mConfirmView.setSelected(true);
  }

  public void setConfirmText(final String confirmText) {
    this.mConfirmText = confirmText;
  }
}
