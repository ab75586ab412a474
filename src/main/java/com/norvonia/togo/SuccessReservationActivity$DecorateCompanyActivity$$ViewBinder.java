/*
 * Binds DecorateCompanyActivity's company RecyclerView and its header text view by id, casting
 * each to its declared type, and nulls both again in unbind; no click listeners are attached.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SuccessReservationActivity$DecorateCompanyActivity$$ViewBinder<T extends SuccessReservationActivity.DecorateCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup throws when the id is missing, so the activity's layout must contain both ids for
    // binding to finish.
    view = finder.findRequiredView(source, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    target.decorateRecycle = (RecyclerView) finder.castView(view, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    view = finder.findRequiredView(source, R.id.common_bar_kefu, "field 'common_bar_kefu'");
    target.common_bar_kefu = (TextView) finder.castView(view, R.id.common_bar_kefu, "field 'common_bar_kefu'");
  }

  @Override
  public void unbind(T target) {
    target.decorateRecycle = null;
    target.common_bar_kefu = null;
  }
}
