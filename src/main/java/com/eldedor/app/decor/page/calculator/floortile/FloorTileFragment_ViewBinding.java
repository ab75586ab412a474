/*
 * Wires the fragment's seven view fields to their layout ids and clears them again. The
 * constructor looks up each id under the given root view. unbind nulls every field so that the
 * fragment holds no views afterwards, and unbind may run only once.
 */
package com.eldedor.app.decor.page.calculator.floortile;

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

public class FloorTileFragment_ViewBinding implements Unbinder {
  private FloorTileFragment target;

  @UiThread
  public FloorTileFragment_ViewBinding(FloorTileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view belongs to another class. A
    // layout lacking any of these widgets therefore fails here, at bind time, and not later at
    // first use.
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_wall, "field 'mTvCount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.floor_tile_toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mRoomAreaLayout = Utils.findRequiredViewAsType(source, R.id.floor_tile_room_area, "field 'mRoomAreaLayout'", CommonCalculatorLayout.class);
    target.mFloorTileStyleLayout = Utils.findRequiredViewAsType(source, R.id.floor_tile_style, "field 'mFloorTileStyleLayout'", CommonCalculatorLayout.class);
    target.mFloorTileLengthLayout = Utils.findRequiredViewAsType(source, R.id.floor_tile_length, "field 'mFloorTileLengthLayout'", CommonCalculatorLayout.class);
    target.mFloorTileWidthLayout = Utils.findRequiredViewAsType(source, R.id.floor_tile_width, "field 'mFloorTileWidthLayout'", CommonCalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorTileFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultLayout = null;
    target.mTvCount = null;
    target.mToolbar = null;
    target.mRoomAreaLayout = null;
    target.mFloorTileStyleLayout = null;
    target.mFloorTileLengthLayout = null;
    target.mFloorTileWidthLayout = null;
  }
}
