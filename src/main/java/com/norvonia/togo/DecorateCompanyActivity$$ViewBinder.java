/*
 * Binds DecorateCompanyActivity to its layout. bind finds each required view in source and casts
 * it into the matching target field. It also wires click listeners that call the target's handler
 * methods. unbind clears the three view fields. The quoted descriptions only name the field or
 * method in the error raised when a required view is missing.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorateCompanyActivity$$ViewBinder<T extends DecorateCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_bar_title, "field 'common_bar_title'");
    target.common_bar_title = finder.castView(view, R.id.common_bar_title, "field 'common_bar_title'");
    view = finder.findRequiredView(source, R.id.common_bar_kefu, "field 'common_bar_kefu' and method 'common_bar_kefu'");
    target.common_bar_kefu = finder.castView(view, R.id.common_bar_kefu, "field 'common_bar_kefu'");
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap runs common_bar_kefu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.common_bar_kefu();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    target.decorateRecycle = finder.castView(view, R.id.ac_decorate_company_recycle, "field 'decorateRecycle'");
    // The back view is looked up only to attach its listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_bar_back, "method 'common_bar_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.common_bar_back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_bar_title = null;
    target.common_bar_kefu = null;
    target.decorateRecycle = null;
  }
}
