package com.eldedor.app.decor.page.apartdesign;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the fragment's fields and handlers to the inflated views. unbind reverses every step and
 * may run only once.
 */
public class ApartDesignFragment_ViewBinding implements Unbinder {
  private ApartDesignFragment target;

  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View tvCityView;
  private TextWatcher tvCityWatcher;
  private View btnAccessView;
  private View freeDesignView;
  private View layoutCityView;
  private View consultView;

  @UiThread
  public ApartDesignFragment_ViewBinding(final ApartDesignFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'afterTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    // Both text fields get their own watcher. Each one forwards to the same afterTextChanged,
    // which re-checks both fields.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'afterTextChanged'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    tvCityWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(tvCityWatcher);
    view = Utils.findRequiredView(source, R.id.btn_access, "field 'mBtnAccess' and method 'onAccessClick'");
    target.mBtnAccess = Utils.castView(view, R.id.btn_access, "field 'mBtnAccess'", Button.class);
    btnAccessView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one is
    // handled. This avoids double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessClick();
      }
    });
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mRecycleApart = Utils.findRequiredViewAsType(source, R.id.recycle_apart, "field 'mRecycleApart'", RecyclerView.class);
    target.mScrollerDesign = Utils.findRequiredViewAsType(source, R.id.scroller_design, "field 'mScrollerDesign'", NestedScrollView.class);
    target.mTvRedPoint = Utils.findRequiredViewAsType(source, R.id.common_bottom_view_red_point, "field 'mTvRedPoint'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // These views are bound only for click handlers, not fields. They are kept so unbind can clear
    // the listeners.
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right, "method 'onFreeDesignClick'");
    freeDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeDesignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
    layoutCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ApartDesignFragment target = this.target;
    // A second unbind throws. target is cleared before anything else so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view is destroyed.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mTvCity = null;
    target.mBtnAccess = null;
    target.mTvPeopleNum = null;
    target.mRecycleApart = null;
    target.mScrollerDesign = null;
    target.mTvRedPoint = null;
    target.mLayoutBottom = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) tvCityView).removeTextChangedListener(tvCityWatcher);
    tvCityWatcher = null;
    tvCityView = null;
    btnAccessView.setOnClickListener(null);
    btnAccessView = null;
    freeDesignView.setOnClickListener(null);
    freeDesignView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
    consultView.setOnClickListener(null);
    consultView = null;
  }
}
