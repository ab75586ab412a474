/*
 * Connects HouseTypeSelectView's four view fields to their ids and routes clicks on the add and
 * subtract images to onClickAdd and onClickSub. unbind undoes all of this once.
 */
package com.eldedor.app.decor.page.onlinequote.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HouseTypeSelectView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HouseTypeSelectView target;

  /**
   * Both image views are kept so unbind can detach their listeners.
   */
  private View imgHouseTypeAddView;

  private View imgHouseTypeSubView;

  @UiThread
  public HouseTypeSelectView_ViewBinding(HouseTypeSelectView target) {
    // Looks up the child views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public HouseTypeSelectView_ViewBinding(final HouseTypeSelectView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_house_type_add, "field 'mImgTypeAdd' and method 'onClickAdd'");
    target.mImgTypeAdd = Utils.castView(view, R.id.img_house_type_add, "field 'mImgTypeAdd'", ImageView.class);
    imgHouseTypeAddView = view;
    // The debouncing listener ignores a repeat click that arrives while one is still being
    // handled, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_house_type_sub, "field 'mImgTypeSub' and method 'onClickSub'");
    target.mImgTypeSub = Utils.castView(view, R.id.img_house_type_sub, "field 'mImgTypeSub'", ImageView.class);
    imgHouseTypeSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSub();
      }
    });
    target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeSelectView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHouseType = null;
    target.mImgTypeAdd = null;
    target.mImgTypeSub = null;
    target.mTvRoomType = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are now null.
    imgHouseTypeAddView.setOnClickListener(null);
    imgHouseTypeAddView = null;
    imgHouseTypeSubView.setOnClickListener(null);
    imgHouseTypeSubView = null;
  }
}
