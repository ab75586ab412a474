/*
 * Fills the real-case screen's toolbar, collection list and empty-state view fields from the bound
 * source by resource id, and nulls the same three fields on unbind. All three lookups are
 * required, so the layout must provide every id.
 */
package com.norvonia.togo.personcollect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;

public class CollectRealCaseActivity$$ViewBinder<T extends CollectRealCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<TogoToolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    target.ac_collect_dec_company_recy = finder.<RecyclerView>castView(view, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    view = finder.findRequiredView(source, R.id.no_collect_info, "field 'no_collect_info'");
    // Stored without a cast because the activity field is a plain View.
    target.no_collect_info = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ac_collect_dec_company_recy = null;
    target.no_collect_info = null;
  }
}
