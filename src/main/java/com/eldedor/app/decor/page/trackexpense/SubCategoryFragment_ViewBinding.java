/*
 * Fills SubCategoryFragment's mRecyclerSubCategory from the given root view when constructed and
 * nulls it on unbind. findRequiredViewAsType throws, naming the quoted field, if
 * recycler_sub_category is absent or not a RecyclerView.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SubCategoryFragment's @BindView field, as ButterKnife's processor would generate it.
 */
public class SubCategoryFragment_ViewBinding implements Unbinder {
  private SubCategoryFragment target;

  @UiThread
  public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerSubCategory = Utils.findRequiredViewAsType(source, R.id.recycler_sub_category, "field 'mRecyclerSubCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSubCategory = null;
  }
}
