/*
 * Wires CouponActivity's views and click handlers from its inflated layout. bind looks up each
 * view by id, casts it and stores it in the activity's package-visible fields, then attaches click
 * listeners that call back into the activity. The back button and the eight category entries are
 * not stored; their listeners only forward taps, and every category entry goes to the same
 * viewClick method with the tapped view. unbind clears the stored fields, and bind must run after
 * the layout is set because every lookup is required and throws when an id is absent.
 */
package com.norvonia.togo.coupon.ui;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

/**
 * 绑定CouponActivity这个类中控件(输入框，图片等)id
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, and each lookup is followed straight away by
    // its cast or listener, so a value is never read after the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.common_bar_title, "field 'title'");
    target.title = finder.castView(view, R.id.common_bar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ac_coupon_tablayout, "field 'ac_coupon_tablayout'");
    target.ac_coupon_tablayout = finder.castView(view, R.id.ac_coupon_tablayout, "field 'ac_coupon_tablayout'");
    view = finder.findRequiredView(source, R.id.ac_coupon_viewpager, "field 'ac_coupon_viewpager'");
    target.ac_coupon_viewpager = finder.castView(view, R.id.ac_coupon_viewpager, "field 'ac_coupon_viewpager'");
    // This view is both stored and clickable, so the description names the field and the method;
    // ButterKnife puts that text in the exception it raises if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.coupon_category_image, "field 'coupon_category_image' and method 'coupon_category_image'");
    target.coupon_category_image = finder.castView(view, R.id.coupon_category_image, "field 'coupon_category_image'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon_category_image();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_category_text, "field 'coupon_category_text' and method 'coupon_category_text'");
    target.coupon_category_text = finder.castView(view, R.id.coupon_category_text, "field 'coupon_category_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon_category_text();
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    // drawer is declared as a plain View, so it is assigned directly without castView.
    target.drawer = view;
    // The back button only needs a listener; no field is assigned for it.
    view = finder.findRequiredView(source, R.id.common_bar_back, "method 'common_bar_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_bar_back();
      }
    });
    // All eight category ids share viewClick and pass the tapped view through, so the activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.quanbu, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sheji, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weiyu, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diban, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diaoding, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yigui, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chudian, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiaju, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }
  /**
   * Only the seven stored fields are nulled; the listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ac_coupon_tablayout = null;
    target.ac_coupon_viewpager = null;
    target.coupon_category_image = null;
    target.coupon_category_text = null;
    target.drawer_layout = null;
    target.drawer = null;
  }
}
