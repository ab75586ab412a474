/*
 * Finds the fragment's list and toolbar in the inflated root and assigns them to its fields,
 * failing if either is missing or of another type; unbind sets both fields back to null and throws
 * on a repeated call.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MeiTuListFragment_ViewBinding implements Unbinder {
  private MeiTuListFragment target;

  @UiThread
  public MeiTuListFragment_ViewBinding(MeiTuListFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview_fragment_meitu_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_meitu_list, "field 'mTogoToolbar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTogoToolbar = null;
  }
}
