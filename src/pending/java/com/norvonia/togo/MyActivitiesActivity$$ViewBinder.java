package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class MyActivitiesActivity$$ViewBinder<T extends MyActivitiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks R.id.toolbar, so toolbar is non-null after bind.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (TogoToolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
