/*
 * Binds the detail fragment's toolbar, like button and web container by id and routes clicks on
 * the share view to onShareClicked. The share view is kept in a field so that unbind can detach
 * its listener. unbind nulls every bound field and throws if it is called twice.
 */
package com.eldedor.app.decor.page.recommendlistdetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class RecommendListDetailFragment_ViewBinding implements Unbinder {
  private RecommendListDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the share view.
   */
  private View view7f080229;

  @UiThread
  public RecommendListDetailFragment_ViewBinding(final RecommendListDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.togoToolbar, "field 'mToolBar'", TogoToolbar.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.recommend_web_collect, "field 'mLikeButton'", LikeButton.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_web_share, "method 'onShareClicked'");
    view7f080229 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a fast double tap calls onShareClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListDetailFragment target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLikeButton = null;
    target.mWebContainer = null;

    view7f080229.setOnClickListener(null);
    view7f080229 = null;
  }
}
