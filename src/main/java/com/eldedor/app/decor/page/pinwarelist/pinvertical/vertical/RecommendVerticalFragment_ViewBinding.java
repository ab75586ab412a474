/*
 * Binds RecommendVerticalFragment's own list view on top of the parent class binding. The parent
 * binding runs first in the constructor, and unbind clears this class's field before calling the
 * parent's unbind.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class RecommendVerticalFragment_ViewBinding extends VerticalFragment_ViewBinding {
  private RecommendVerticalFragment target;

  @UiThread
  public RecommendVerticalFragment_ViewBinding(RecommendVerticalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fills the subclass's shadowing field; the parent binding has already filled the parent's
    // field of the same name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendVerticalFragment target = this.target;
    // Throws on a repeated unbind before the parent's state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Runs last, so the parent's fields are cleared after this class's field.
    super.unbind();
  }
}
