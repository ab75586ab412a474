/*
 * Connects the fragment's view fields and its done-button click to the inflated layout, and undoes
 * this on unbind. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. unbind clears the fields and the click listener and can run only once.
 */
package com.eldedor.app.decor.page.imagepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ImagePickerFragment_ViewBinding implements Unbinder {
  private ImagePickerFragment target;

  private View tvDoneView;

  @UiThread
  public ImagePickerFragment_ViewBinding(final ImagePickerFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mRecyclerGallery = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycler_gallery, "field 'mRecyclerGallery'", RecyclerView.class);
    target.mTvImages = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_images, "field 'mTvImages'", TextView.class);
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_done, "field 'mTvDone' and method 'onTvDoneClicked'");
    target.mTvDone = Utils.castView(view, com.eldedor.app.decor.R.id.tv_done, "field 'mTvDone'", TextView.class);
    tvDoneView = view;
    // Debounced listener: rapid repeat taps are dropped, which keeps commitImageSelection from
    // running twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePickerFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerGallery = null;
    target.mTvImages = null;
    target.mTvDone = null;

    // Removing the listener stops a late click from calling into a fragment whose views have been
    // released.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
