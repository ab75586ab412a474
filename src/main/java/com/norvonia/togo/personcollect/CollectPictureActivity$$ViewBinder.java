/*
 * Fills the picture screen's toolbar, collection list and empty-state container from the bound
 * source by resource id, casting each to the field's declared type, and nulls all three on unbind.
 * Every lookup is required, so the layout must hold all three ids.
 */
package com.norvonia.togo.personcollect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;

public class CollectPictureActivity$$ViewBinder<T extends CollectPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<TogoToolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    target.ac_collect_dec_company_recy = finder.<RecyclerView>castView(view, R.id.ac_collect_dec_company_recy, "field 'ac_collect_dec_company_recy'");
    view = finder.findRequiredView(source, R.id.no_collect_info, "field 'no_collect_info'");
    // This activity declares its empty view as a FrameLayout, so the cast checks the layout's view
    // type.
    target.no_collect_info = finder.<FrameLayout>castView(view, R.id.no_collect_info, "field 'no_collect_info'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ac_collect_dec_company_recy = null;
    target.no_collect_info = null;
  }
}
