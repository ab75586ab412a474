/*
 * Wires the fragment's annotated fields and click handlers to views in the inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and fails with a
 * message naming the field or method if one is missing or of the wrong type. It keeps the two
 * clickable views so their listeners can be removed later. unbind may run only once; a second call
 * throws.
 */
package com.eldedor.app.decor.page.meituimageviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MeiTuImageViewerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeiTuImageViewerFragment target;

  private View shareColView;

  private View sameRealCaseView;

  @UiThread
  public MeiTuImageViewerFragment_ViewBinding(final MeiTuImageViewerFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_decor_sample_picture_toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.lb_collect_col, "field 'mLikeButton'", LikeButton.class);
    target.mRvShopPic = Utils.findRequiredViewAsType(source, R.id.viewpager_image_browse_meitu, "field 'mRvShopPic'", HackyViewPager.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.meitu_single_detail_view_bottom, "field 'mViewBottom'");
    // The description string appears only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.common_view_share_col, "method 'onShareClicked'");
    shareColView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right_collect, "method 'clickSameRealCaseItem'");
    sameRealCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSameRealCaseItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuImageViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLikeButton = null;
    target.mRvShopPic = null;
    target.mViewBottom = null;

    // Listeners are cleared before the references, so the views stop calling into the fragment
    // after unbind.
    shareColView.setOnClickListener(null);
    shareColView = null;
    sameRealCaseView.setOnClickListener(null);
    sameRealCaseView = null;
  }
}
