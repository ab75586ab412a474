/*
 * Fills the image field of a FeastEntryViewHolder from an inflated feast-entry view, and empties
 * it again on unbind. The constructor runs on the UI thread, and a missing view id throws with the
 * quoted field description. unbind drops its own target first, so a second call throws
 * IllegalStateException.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$FeastEntryViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.FeastEntryViewHolder target;

  @UiThread
  public HomePageFragment$FeastEntryViewHolder_ViewBinding(
      HomePageFragment.FeastEntryViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_feast_entry, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.FeastEntryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
