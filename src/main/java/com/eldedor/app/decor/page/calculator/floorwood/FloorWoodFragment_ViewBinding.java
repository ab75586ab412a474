/*
 * Wires the fragment's seven view fields to their layout ids and clears them again. The
 * constructor looks up each id under the given root view. unbind nulls every field so that the
 * fragment holds no views afterwards, and unbind may run only once.
 */
package com.eldedor.app.decor.page.calculator.floorwood;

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

public class FloorWoodFragment_ViewBinding implements Unbinder {
  private FloorWoodFragment target;

  @UiThread
  public FloorWoodFragment_ViewBinding(FloorWoodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view belongs to another class. A
    // layout lacking any of these widgets therefore fails here, at bind time.
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_floor, "field 'mTvCount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.floor_wood_toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mRoomAreaLayout = Utils.findRequiredViewAsType(source, R.id.floor_wood_area, "field 'mRoomAreaLayout'", CommonCalculatorLayout.class);
    target.mFloorWoodStyleLayout = Utils.findRequiredViewAsType(source, R.id.floor_wood_style, "field 'mFloorWoodStyleLayout'", CommonCalculatorLayout.class);
    target.mFloorWoodLengthLayout = Utils.findRequiredViewAsType(source, R.id.floor_wood_length, "field 'mFloorWoodLengthLayout'", CommonCalculatorLayout.class);
    target.mFloorWoodWidthLayout = Utils.findRequiredViewAsType(source, R.id.floor_wood_width, "field 'mFloorWoodWidthLayout'", CommonCalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorWoodFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultLayout = null;
    target.mTvCount = null;
    target.mToolbar = null;
    target.mRoomAreaLayout = null;
    target.mFloorWoodStyleLayout = null;
    target.mFloorWoodLengthLayout = null;
    target.mFloorWoodWidthLayout = null;
  }
}
