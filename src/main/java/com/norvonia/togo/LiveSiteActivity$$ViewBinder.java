/*
 * Fills LiveSiteActivity's two view fields from the layout: bind finds each required view by id in
 * the source and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class LiveSiteActivity$$ViewBinder<T extends com.norvonia.togo.LiveSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // ButterKnife uses the description string to name the field in the error it reports when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ac_live_site_recycleview, "field 'acLiveSiteRecycleView'");
    target.acLiveSiteRecycleView = finder.castView(view, R.id.ac_live_site_recycleview, "field 'acLiveSiteRecycleView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.acLiveSiteRecycleView = null;
    target.toolbar = null;
  }
}
