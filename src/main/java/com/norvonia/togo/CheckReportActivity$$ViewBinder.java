/*
 * Connects CheckReportActivity's annotated fields to views in the inflated layout and routes
 * clicks on the back image to its back() method. bind finds each required view by id and casts it
 * into the matching field; the quoted field or method name is used in the error if a view is
 * missing. unbind sets the three fields to null so the activity no longer holds the views.
 */
package com.norvonia.togo;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CheckReportActivity$$ViewBinder<T extends com.norvonia.togo.CheckReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_check_report_vp, "field 'vpCheck'");
    target.vpCheck = finder.castView(view, R.id.ac_check_report_vp, "field 'vpCheck'");
    view = finder.findRequiredView(source, R.id.ac_check_report, "field 'rlCheck'");
    target.rlCheck = finder.castView(view, R.id.ac_check_report, "field 'rlCheck'");
    view = finder.findRequiredView(source, R.id.ac_check_report_title, "field 'title'");
    target.title = finder.castView(view, R.id.ac_check_report_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ac_check_report_img_back, "method 'back'");
    // ButterKnife's debouncing listener ignores further clicks that arrive while one is still
    // being handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vpCheck = null;
    target.rlCheck = null;
    target.title = null;
  }
}
