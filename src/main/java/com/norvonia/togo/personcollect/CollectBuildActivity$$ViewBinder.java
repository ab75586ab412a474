/*
 * Connects CollectBuildActivity's three view fields to the inflated layout and later releases
 * them. bind looks up each view by resource ID on the source and assigns it to the target; unbind
 * clears the same fields so the activity no longer holds the views.
 */
package com.norvonia.togo.personcollect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;

public class CollectBuildActivity$$ViewBinder<T extends CollectBuildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    target.ac_collect_dec_company_recy = finder.castView(view, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    // no_collect_info is declared as a plain View, so it is assigned without the cast the other
    // two fields need.
    view = finder.findRequiredView(source, R.id.no_collect_info, "field 'no_collect_info'");
    target.no_collect_info = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ac_collect_dec_company_recy = null;
    target.no_collect_info = null;
  }
}
