/*
 * Binds the fragment's two annotated views from its root view and later clears them. The
 * constructor fills the recycler and empty-layout fields with required lookups, which fail if a
 * view is missing or has another type. unbind nulls both fields, and it throws on a second call
 * because target is cleared on the first.
 */
package com.eldedor.app.decor.page.myjingyancollection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class MyJingYanCollectionFragment_ViewBinding implements Unbinder {
  private MyJingYanCollectionFragment target;

  @UiThread
  public MyJingYanCollectionFragment_ViewBinding(MyJingYanCollectionFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be found or cast.
    target.mRecyclerJingyanCollection = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_my_jingyan_collection, "field 'mRecyclerJingyanCollection'", RecyclerView.class);
    target.mLayoutJingyanEmpty = Utils.findRequiredViewAsType(source, R.id.layout_fragment_my_jingyan_collection_empty, "field 'mLayoutJingyanEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJingYanCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJingyanCollection = null;
    target.mLayoutJingyanEmpty = null;
  }
}
