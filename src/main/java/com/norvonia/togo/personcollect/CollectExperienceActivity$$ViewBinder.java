/*
 * Copies the toolbar, the collection list and the empty-state view out of the bound source into
 * the activity's fields by resource id, and sets all three back to null on unbind. Each lookup is
 * required, so the layout must contain all three ids.
 */
package com.norvonia.togo.personcollect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;

public class CollectExperienceActivity$$ViewBinder<T extends CollectExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_collect_dec_company_recy, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ac_collect_dec_company_recy, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_collect_info, "field 'no_collect_info'");
    // No cast is needed because the activity declares this field as a plain View.
    target.no_collect_info = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.no_collect_info = null;
  }
}
