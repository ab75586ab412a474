/*
 * Connects FromSuccessFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields and attaches debounced click listeners that call the
 * fragment's click methods. Views with handlers are also kept here so unbind can detach them.
 * After unbind, the fragment's view fields and these references are null, and a second unbind
 * throws. The toolbar id is read from a different R class than all the other views.
 */
package com.eldedor.app.decor.page.formsuccess;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class FromSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind and used as the guard against clearing twice.
   */
  private FromSuccessFragment target;

  /**
   * These six views carry click handlers and are held only so unbind can remove those handlers.
   */
  private View mTvHouseStyleView;
  private View mTvLimitView;
  private View mTvDesignView;
  private View mTvLoanView;
  private View mTvCheckView;
  private View mTvApplyView;

  @UiThread
  public FromSuccessFragment_ViewBinding(final FromSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is of another type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mImgSuccess = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_success, "field 'mImgSuccess'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEtDistrict = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.et_district, "field 'mEtDistrict'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_house_style, "field 'mTvHouseStyle' and method 'clickHouseStyle'");
    target.mTvHouseStyle = Utils.castView(view, com.eldedor.app.decor.R.id.tv_house_style, "field 'mTvHouseStyle'", TextView.class);
    mTvHouseStyleView = view;
    // DebouncingOnClickListener ignores further clicks that come in before the first click has
    // been handled, so a double tap opens the selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHouseStyle();
      }
    });
    target.mEtArea = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.et_budget, "field 'mEtBudget'", EditText.class);
    target.mImgTips = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_tips, "field 'mImgTips'", ImageView.class);
    target.mLayoutForm = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_form, "field 'mLayoutForm'", LinearLayout.class);
    target.mLayoutImage = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_image, "field 'mLayoutImage'", LinearLayout.class);
    // These views have click handlers but no fragment field, so only the local reference keeps
    // them.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_limit, "method 'clickLimit'");
    mTvLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLimit();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_design, "method 'clickDesign'");
    mTvDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDesign();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_loan, "method 'clickLoan'");
    mTvLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoan();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_check, "method 'clickCheck'");
    mTvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheck();
      }
    });
    // The apply button drives submission: clickSubmit reads the four fields and passes them to the
    // presenter.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_apply, "method 'clickSubmit'");
    mTvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  /**
   * Must be called at most once, since the second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FromSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.mToolbar = null;
    target.mImgSuccess = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mEtDistrict = null;
    target.mTvHouseStyle = null;
    target.mEtArea = null;
    target.mEtBudget = null;
    target.mImgTips = null;
    target.mLayoutForm = null;
    target.mLayoutImage = null;

    // The anonymous listeners capture target, so they are removed to drop that reference from each
    // view.
    mTvHouseStyleView.setOnClickListener(null);
    mTvHouseStyleView = null;
    mTvLimitView.setOnClickListener(null);
    mTvLimitView = null;
    mTvDesignView.setOnClickListener(null);
    mTvDesignView = null;
    mTvLoanView.setOnClickListener(null);
    mTvLoanView = null;
    mTvCheckView.setOnClickListener(null);
    mTvCheckView = null;
    mTvApplyView.setOnClickListener(null);
    mTvApplyView = null;
  }
}
