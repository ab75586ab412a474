/*
 * Connects SuggestPicHolder's RecyclerView field to the view with its id under a given root, and
 * clears it again on unbind.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class SuggestPicHolder_ViewBinding implements Unbinder {
  private SuggestPicHolder target;

  @UiThread
  public SuggestPicHolder_ViewBinding(SuggestPicHolder target, View source) {
    this.target = target;

    // Throws if no RecyclerView with this id exists under source.
    target.mRecycleSuggestPic = Utils.findRequiredViewAsType(source, R.id.recycle_suggest_pic, "field 'mRecycleSuggestPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestPicHolder target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleSuggestPic = null;
  }
}
