/*
 * Links SelectedImagesViewerFragment to its layout through ButterKnife. The constructor finds the
 * image RecyclerView and the toolbar by id and assigns them to the fragment, throwing if either is
 * missing or of another type. unbind clears both fields and throws on a second call.
 */
package com.eldedor.app.decor.page.selectedimagesviewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class SelectedImagesViewerFragment_ViewBinding implements Unbinder {
  private SelectedImagesViewerFragment target;

  @UiThread
  public SelectedImagesViewerFragment_ViewBinding(SelectedImagesViewerFragment target, View source) {
    this.target = target;

    target.mRecyclerImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'mRecyclerImages'", RecyclerView.class);
    // Toolbar id comes from the com.norvonia.togo R class, so the layout must use that id.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No listeners are attached here, so unbind only has to null the two fields.
    SelectedImagesViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerImages = null;
    target.mToolbar = null;
  }
}
