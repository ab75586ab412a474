/*
 * Links the fragment's mRecyclerTimeline field to the recycler_account_timeline view when
 * constructed, and clears that link again in unbind.
 */
package com.eldedor.app.decor.page.decorexpense.decortimeline;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class DecorTimelineFragment_ViewBinding implements Unbinder {
  private DecorTimelineFragment target;

  @UiThread
  public DecorTimelineFragment_ViewBinding(DecorTimelineFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this view or the view is not a RecyclerView, so a layout mismatch
    // shows up at bind time.
    target.mRecyclerTimeline = Utils.findRequiredViewAsType(source, R.id.recycler_account_timeline, "field 'mRecyclerTimeline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorTimelineFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTimeline = null;
  }
}
