/*
 * Connects CityPickActivity's three annotated fields to the collapsing toolbar, toolbar and city
 * list in the inflated layout. bind finds each required view by id and casts it into the field,
 * naming the field in the error if a view is missing; unbind sets the three fields to null.
 */
package com.norvonia.togo;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class CityPickActivity$$ViewBinder<T extends com.norvonia.togo.CityPickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.city_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.city_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
    target.cityView = finder.castView(view, R.id.city_view, "field 'cityView'");
  }

  @Override public void unbind(T target) {
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.cityView = null;
  }
}
