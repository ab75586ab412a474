/*
 * Connects the fragment's three @BindView fields to views in the inflated layout and sets them
 * back to null on unbind; the constructor fails if any id is missing or belongs to a view of
 * another type.
 */
package com.eldedor.app.decor.page.mymeitucollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class MyMeiTuCollectionFragment_ViewBinding implements Unbinder {
  private MyMeiTuCollectionFragment target;

  @UiThread
  public MyMeiTuCollectionFragment_ViewBinding(MyMeiTuCollectionFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_my_meitu_collection, "field 'mToolbar'", TogoToolbar.class);
    target.mRecyclerMeituCollection = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_my_meitu_collection, "field 'mRecyclerMeituCollection'", RecyclerView.class);
    target.mLayoutMeituEmpty = Utils.findRequiredViewAsType(source, R.id.layout_fragment_my_meitu_collection_empty, "field 'mLayoutMeituEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMeiTuCollectionFragment target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerMeituCollection = null;
    target.mLayoutMeituEmpty = null;
  }
}
