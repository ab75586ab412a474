/*
 * Binds CaseFragment's views after inflation. It looks up four required views by id, casts three
 * of them to widget types, and sends a debounced click on the back image to onBackClick. It also
 * loads the network-error string; unbind clears only the four view fields, so the fragment stops
 * holding views.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

public class CaseFragment$$ViewBinder<T extends CaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.case_category, "field 'viewTop'");
    target.viewTop = view;
    view = (View) finder.findRequiredView(source, R.id.case_style, "field 'case_style'");
    target.case_style = (TextView) finder.castView(view, R.id.case_style, "field 'case_style'");
    view = (View) finder.findRequiredView(source, R.id.case_apartment, "field 'case_apartment'");
    target.case_apartment = (TextView) finder.castView(view, R.id.case_apartment, "field 'case_apartment'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of this id.
    view = (View) finder.findRequiredView(source, R.id.case_back, "field 'imgBack' and method 'onBackClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.case_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The string comes from the resources of the source's context, and unbind leaves it set
    // because it is not a view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strNetwork = res.getString(R.string.str_network_error);
  }

  @Override public void unbind(T target) {
    target.viewTop = null;
    target.case_style = null;
    target.case_apartment = null;
    target.imgBack = null;
  }
}
