/*
 * Connects a WallPaperFragment to the views of its inflated layout for ButterKnife. The
 * constructor looks up each view id in the given root and stores it in the matching fragment
 * field; unbind nulls those fields again and can run only once.
 */
package com.eldedor.app.decor.page.calculator.wallpaper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class WallPaperFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private WallPaperFragment target;

  @UiThread
  public WallPaperFragment_ViewBinding(WallPaperFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name is used in that error message.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_wallpaper, "field 'mTvCount'", TextView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.wallpaper_toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mWallPaperStyleLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_style, "field 'mWallPaperStyleLayout'", CommonCalculatorLayout.class);
    target.mRoomLengthLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_room_length, "field 'mRoomLengthLayout'", CommonCalculatorLayout.class);
    target.mRoomWidthLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_room_width, "field 'mRoomWidthLayout'", CommonCalculatorLayout.class);
    target.mRoomHeightLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_room_heigth, "field 'mRoomHeightLayout'", CommonCalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPaperFragment target = this.target;
    // A second unbind call reaches this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields stops the fragment from holding views once its view hierarchy is gone.
    target.mTvCount = null;
    target.mResultLayout = null;
    target.mToolbar = null;
    target.mWallPaperStyleLayout = null;
    target.mRoomLengthLayout = null;
    target.mRoomWidthLayout = null;
    target.mRoomHeightLayout = null;
  }
}
