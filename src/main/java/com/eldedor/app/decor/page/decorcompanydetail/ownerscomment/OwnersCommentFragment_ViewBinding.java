/*
 * Binds the comment fragment's RecyclerView and empty image from the inflated view and releases
 * them on unbind. Utils.findRequiredViewAsType fails if either id is missing or has the wrong
 * type.
 */
package com.eldedor.app.decor.page.decorcompanydetail.ownerscomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class OwnersCommentFragment_ViewBinding implements Unbinder {
  private OwnersCommentFragment target;

  @UiThread
  public OwnersCommentFragment_ViewBinding(OwnersCommentFragment target, View source) {
    this.target = target;

    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_company_detail, "field 'mRecyclerViewComment'", RecyclerView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mImgEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnersCommentFragment target = this.target;
    // unbind works only once; a second call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind sees the cleared state.
    this.target = null;

    target.mRecyclerViewComment = null;
    target.mImgEmpty = null;
  }
}
