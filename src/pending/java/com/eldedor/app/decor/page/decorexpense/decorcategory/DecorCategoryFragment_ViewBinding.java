/*
 * Assigns the fragment's RecyclerView field from the view the fragment inflated and clears it on
 * unbind. Only the two-argument form exists, so a source view is always supplied. A second unbind
 * throws because target is already null.
 */
package com.eldedor.app.decor.page.decorexpense.decorcategory;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class DecorCategoryFragment_ViewBinding implements Unbinder {
  private DecorCategoryFragment target;

  @UiThread
  public DecorCategoryFragment_ViewBinding(DecorCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerDecorCategory = Utils.findRequiredViewAsType(source, R.id.recycler_decor_category, "field 'mRecyclerDecorCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerDecorCategory = null;
  }
}
