/*
 * Generated ButterKnife binder for DecorButlerActivity. bind assigns the toolbar and the
 * service-count text to the activity and wires the reserve button's click to onReserveClick;
 * unbind clears the two fields.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.TogoToolbar;

public class DecorButlerActivity$$ViewBinder<T extends DecorButlerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<TogoToolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_butler_tv_service_num, "field 'tvServiceNum'");
    target.tvServiceNum = finder.<TextView>castView(view, R.id.ac_butler_tv_service_num, "field 'tvServiceNum'");
    // The reserve button is looked up only to attach the listener; no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ac_butler_btn_reserve, "method 'onReserveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvServiceNum = null;
  }
}
