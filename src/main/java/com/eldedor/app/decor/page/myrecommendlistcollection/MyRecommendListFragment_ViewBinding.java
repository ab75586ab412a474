/*
 * Connects the fragment's toolbar, recycler and empty-layout fields to views found by id in the
 * inflated layout, and sets them back to null on unbind. Each lookup throws if the view is missing
 * or has a different type, and the error message names the field.
 */
package com.eldedor.app.decor.page.myrecommendlistcollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class MyRecommendListFragment_ViewBinding implements Unbinder {
  private MyRecommendListFragment target;

  @UiThread
  public MyRecommendListFragment_ViewBinding(MyRecommendListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_my_realcase_collection, "field 'mToolbar'", TogoToolbar.class);
    target.mRecyclerRealcaseCollection = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_my_realcase_collection, "field 'mRecyclerRealcaseCollection'", RecyclerView.class);
    target.mLayoutRealcaseEmpty = Utils.findRequiredViewAsType(source, R.id.layout_fragment_my_realcase_collection_empty, "field 'mLayoutRealcaseEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendListFragment target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerRealcaseCollection = null;
    target.mLayoutRealcaseEmpty = null;
  }
}
