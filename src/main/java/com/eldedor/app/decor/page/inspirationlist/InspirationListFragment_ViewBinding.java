/*
 * Looks up the fragment's toolbar, three lists, app bar and expand image by id in the given root
 * view and assigns them to the fragment's fields. It also routes clicks on the expand image to the
 * fragment's onViewClicked. The constructor must run before the fields are used, and unbind must
 * be called only once to clear them.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class InspirationListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards means the bindings are gone.
   */
  private InspirationListFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View imgExpandView;

  @UiThread
  public InspirationListFragment_ViewBinding(final InspirationListFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mRecyclerCategory = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'mRecyclerCategory'", RecyclerView.class);
    target.mRecyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'mRecyclerLabel'", RecyclerView.class);
    target.mRecyclerInspiration = Utils.findRequiredViewAsType(source, R.id.recycler_inspiration, "field 'mRecyclerInspiration'", RecyclerView.class);
    // The view is looked up uncast first because it is both stored as an ImageView and given a
    // listener; the quoted text goes into the error if the id is absent.
    View view = Utils.findRequiredView(source, R.id.img_expand, "field 'mImgExpand' and method 'onViewClicked'");
    target.mImgExpand = Utils.castView(view, R.id.img_expand, "field 'mImgExpand'", ImageView.class);
    imgExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'mLayoutAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspirationListFragment target = this.target;
    // A second unbind call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerCategory = null;
    target.mRecyclerLabel = null;
    target.mRecyclerInspiration = null;
    target.mImgExpand = null;
    target.mLayoutAppBar = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    imgExpandView.setOnClickListener(null);
    imgExpandView = null;
  }
}
