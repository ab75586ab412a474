/*
 * Connects the fragment's six view fields to the views in its inflated layout and clears them
 * again. The constructor assigns each field by id with its expected type. unbind sets them all to
 * null and drops the target, after which the fragment must not touch these fields.
 */
package com.eldedor.app.decor.page.budgetsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class BudgetSettingFragment_ViewBinding implements Unbinder {
  private BudgetSettingFragment target;

  @UiThread
  public BudgetSettingFragment_ViewBinding(BudgetSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field from the description string.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'mEtBudget'", EditText.class);
    target.mImgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'mImgCategory'", ImageView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLayoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'mLayoutCategory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetSettingFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEtBudget = null;
    target.mImgCategory = null;
    target.mTvCategory = null;
    target.mTvTip = null;
    target.mLayoutCategory = null;
  }
}
