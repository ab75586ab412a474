/*
 * Links DecorEvaluateListFragment's annotated view fields to the inflated layout and later unlinks
 * them. The constructor looks up each of the six views by id in the source view and casts it to
 * its field's type. unbind() can succeed only once, and it nulls those same fields.
 */
package com.eldedor.app.decor.page.decorevaluatelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorEvaluateListFragment_ViewBinding implements Unbinder {
  private DecorEvaluateListFragment target;

  @UiThread
  public DecorEvaluateListFragment_ViewBinding(DecorEvaluateListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mBuildRecycler = Utils.findRequiredViewAsType(source, R.id.build_recycler, "field 'mBuildRecycler'", RecyclerView.class);
    target.mDecorRecycler = Utils.findRequiredViewAsType(source, R.id.decor_recycler, "field 'mDecorRecycler'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmpty'", LinearLayout.class);
    target.mImgActive = Utils.findRequiredViewAsType(source, R.id.img_active, "field 'mImgActive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorEvaluateListFragment target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBuildRecycler = null;
    target.mDecorRecycler = null;
    target.mScrollView = null;
    target.mEmpty = null;
    target.mImgActive = null;
  }
}
