/*
 * Connects a WallTileFragment to the views of its inflated layout for ButterKnife. The constructor
 * finds each view by id under the given root and assigns it to the matching fragment field; unbind
 * reverses this exactly once and throws if it is called again.
 */
package com.eldedor.app.decor.page.calculator.walltile;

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

public class WallTileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private WallTileFragment target;

  @UiThread
  public WallTileFragment_ViewBinding(WallTileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_wall, "field 'mTvCount'", TextView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'mToolbar'", TogoToolbar.class);
    target.mWallTileStyleLayout = Utils.findRequiredViewAsType(source, R.id.wall_tile_style, "field 'mWallTileStyleLayout'", CommonCalculatorLayout.class);
    target.mWallTileLengthLayout = Utils.findRequiredViewAsType(source, R.id.wall_tile_length, "field 'mWallTileLengthLayout'", CommonCalculatorLayout.class);
    target.mWallTileWidthLayout = Utils.findRequiredViewAsType(source, R.id.wall_tile_width, "field 'mWallTileWidthLayout'", CommonCalculatorLayout.class);
    target.mRoomLengthLayout = Utils.findRequiredViewAsType(source, R.id.wall_room_length, "field 'mRoomLengthLayout'", CommonCalculatorLayout.class);
    target.mRoomHeightLayout = Utils.findRequiredViewAsType(source, R.id.wall_room_height, "field 'mRoomHeightLayout'", CommonCalculatorLayout.class);
    target.mRoomWidthLayout = Utils.findRequiredViewAsType(source, R.id.wall_room_width, "field 'mRoomWidthLayout'", CommonCalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallTileFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment.
    this.target = null;

    // Nulling all nine fields stops the fragment from keeping views after its view hierarchy is
    // gone.
    target.mTvCount = null;
    target.mResultLayout = null;
    target.mToolbar = null;
    target.mWallTileStyleLayout = null;
    target.mWallTileLengthLayout = null;
    target.mWallTileWidthLayout = null;
    target.mRoomLengthLayout = null;
    target.mRoomHeightLayout = null;
    target.mRoomWidthLayout = null;
  }
}
