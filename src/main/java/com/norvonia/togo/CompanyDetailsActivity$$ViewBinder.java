/*
 * Connects CompanyDetailsActivity to its layout. bind finds each required view by id in the
 * source, casts it to the type of the matching field and stores it on the target. It also attaches
 * click listeners that call the target's handler methods. unbind clears the same eight fields; the
 * listeners that bind set stay on the views.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;

public class CompanyDetailsActivity$$ViewBinder<T extends CompanyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method being bound, and ButterKnife uses it in the error
    // it raises when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.haven_server_number, "field 'haven_server_number'");
    target.haven_server_number = finder.castView(view, R.id.haven_server_number, "field 'haven_server_number'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.company_details_title, "field 'company_details_title'");
    target.company_details_title = finder.castView(view, R.id.company_details_title, "field 'company_details_title'");
    view = finder.findRequiredView(source, R.id.heart_button, "field 'lbCollect'");
    target.lbCollect = finder.castView(view, R.id.heart_button, "field 'lbCollect'");
    // viewRedPoint is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // This single view backs both the tvApply field and the onFreeDesignClick handler, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvApply' and method 'onFreeDesignClick'");
    target.tvApply = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvApply'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFreeDesignClick();
      }
    });
    // The consult and back views are bound only for their clicks, so no field keeps them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConsultClick();
      }
    });
    view = finder.findRequiredView(source, R.id.company_details_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.logo = null;
    target.haven_server_number = null;
    target.tvPraise = null;
    target.tvScore = null;
    target.company_details_title = null;
    target.lbCollect = null;
    target.viewRedPoint = null;
    target.tvApply = null;
  }
}
