/*
 * Connects RecommendViewHolder to an inflated layout. Each of the three images is looked up once,
 * cast to its field type, and given a debounced listener that calls its click method. Only the
 * two-argument constructor exists, so callers must pass the root view. unbind nulls the fields,
 * detaches the listeners, and throws if it runs twice.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;

public class RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendViewHolder target;

  private View imgLeftView;
  private View imgRightTopView;
  private View imgRightBottomView;

  @UiThread
  public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the quoted text names both for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onMImgLeftClicked'");
    // Throws if the found view is not an AutoSizeImageView.
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", AutoSizeImageView.class);
    imgLeftView = view;
    // The debounce keeps a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMImgLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_top, "field 'mImgRightTop' and method 'onMImgRightTopClicked'");
    // The right images only need to be ImageView.
    target.mImgRightTop = Utils.castView(view, R.id.img_right_top, "field 'mImgRightTop'", ImageView.class);
    imgRightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMImgRightTopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_bottom, "field 'mImgRightBottom' and method 'onMImgRightBottomClicked'");
    target.mImgRightBottom = Utils.castView(view, R.id.img_right_bottom, "field 'mImgRightBottom'", ImageView.class);
    imgRightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMImgRightBottomClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendViewHolder target = this.target;
    // After the first unbind, target is null, and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's image references before the listeners are removed.
    target.mImgLeft = null;
    target.mImgRightTop = null;
    target.mImgRightBottom = null;

    // Removing listeners stops the views from holding the holder through their callbacks.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightTopView.setOnClickListener(null);
    imgRightTopView = null;
    imgRightBottomView.setOnClickListener(null);
    imgRightBottomView = null;
  }
}
