/*
 * Binds OnlineQuoteFragment's annotated fields and click methods to views inside a root view, and
 * undoes this in unbind. The constructor looks up each id, fails if a view is missing or has the
 * wrong type, assigns the fragment fields and attaches debouncing click listeners that call
 * onSelectCityClicked and onClickGetQuote. unbind clears the fields and listeners and may run only
 * once.
 */
package com.eldedor.app.decor.page.onlinequote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.onlinequote.widget.HouseTypeSelectView;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class OnlineQuoteFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind call detects the null.
   */
  private OnlineQuoteFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View citySelectorView;

  private View getFreeDesignView;

  @UiThread
  public OnlineQuoteFragment_ViewBinding(final OnlineQuoteFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_city_selector, "field 'mLayoutCitySelector' and method 'onSelectCityClicked'");
    target.mLayoutCitySelector = Utils.castView(view, R.id.layout_city_selector, "field 'mLayoutCitySelector'", LinearLayout.class);
    citySelectorView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectCityClicked();
      }
    });
    target.mTvCitySelector = Utils.findRequiredViewAsType(source, R.id.tv_city_selector, "field 'mTvCitySelector'", TextView.class);
    target.mEditHouseArea = Utils.findRequiredViewAsType(source, R.id.edit_house_area, "field 'mEditHouseArea'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_receiver_phone, "field 'mEditPhone'", EditText.class);
    target.mBedroomSelect = Utils.findRequiredViewAsType(source, R.id.layout_bedroom_select, "field 'mBedroomSelect'", HouseTypeSelectView.class);
    target.mLivingRoomSelect = Utils.findRequiredViewAsType(source, R.id.layout_living_select, "field 'mLivingRoomSelect'", HouseTypeSelectView.class);
    target.mBathRoomSelect = Utils.findRequiredViewAsType(source, R.id.layout_bathroom_select, "field 'mBathRoomSelect'", HouseTypeSelectView.class);
    target.mBalconySelect = Utils.findRequiredViewAsType(source, R.id.layout_balcony_select, "field 'mBalconySelect'", HouseTypeSelectView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_online_quote, "field 'mToolbar'", TogoToolbar.class);
    target.mTvQuotePeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_online_quote_people_count, "field 'mTvQuotePeopleCount'", TextView.class);
    // The quote button has only a click binding and no field, so the raw view is all that is
    // needed.
    view = Utils.findRequiredView(source, R.id.tv_get_free_design, "method 'onClickGetQuote'");
    getFreeDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGetQuote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineQuoteFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment no longer holds the views; any later use of them
    // inside the fragment throws NullPointerException.
    target.mLayoutCitySelector = null;
    target.mTvCitySelector = null;
    target.mEditHouseArea = null;
    target.mEditPhone = null;
    target.mBedroomSelect = null;
    target.mLivingRoomSelect = null;
    target.mBathRoomSelect = null;
    target.mBalconySelect = null;
    target.mToolbar = null;
    target.mTvQuotePeopleCount = null;

    // Detaching the listeners removes the references from the views back to the target, which the
    // anonymous listeners hold.
    citySelectorView.setOnClickListener(null);
    citySelectorView = null;
    getFreeDesignView.setOnClickListener(null);
    getFreeDesignView = null;
  }
}
