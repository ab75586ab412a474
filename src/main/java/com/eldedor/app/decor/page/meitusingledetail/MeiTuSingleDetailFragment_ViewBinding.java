/*
 * Connects the single picture detail fragment to its layout. The constructor finds each required
 * view by id, stores it in the matching fragment field, and hooks the share and same-real-case
 * views to the fragment's click methods through debouncing listeners. unbind undoes all of this,
 * and it can run only once.
 */
package com.eldedor.app.decor.page.meitusingledetail;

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

public class MeiTuSingleDetailFragment_ViewBinding implements Unbinder {
  private MeiTuSingleDetailFragment target;

  private View commonViewShareColView;

  private View commonBottomTvRightCollectView;

  @UiThread
  public MeiTuSingleDetailFragment_ViewBinding(final MeiTuSingleDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // text argument names the field in that error.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_decor_sample_picture_toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.lb_collect_col, "field 'mLikeButton'", LikeButton.class);
    target.mRvShopPic = Utils.findRequiredViewAsType(source, R.id.viewpager_image_browse_meitu, "field 'mRvShopPic'", HackyViewPager.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.meitu_single_detail_view_bottom, "field 'mViewBottom'");
    // The view is also kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.common_view_share_col, "method 'onShareClicked'");
    commonViewShareColView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens one share popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right_collect, "method 'clickSameRealCaseItem'");
    commonBottomTvRightCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSameRealCaseItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuSingleDetailFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLikeButton = null;
    target.mRvShopPic = null;
    target.mViewBottom = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    commonViewShareColView.setOnClickListener(null);
    commonViewShareColView = null;
    commonBottomTvRightCollectView.setOnClickListener(null);
    commonBottomTvRightCollectView = null;
  }
}
