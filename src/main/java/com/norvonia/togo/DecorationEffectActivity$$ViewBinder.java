/*
 * Wires the views of the DecorationEffectActivity layout into the activity's fields. bind looks up
 * each required view by id, casts it to the field's declared type and stores it, and routes clicks
 * on the back image to target.back(). unbind later sets every one of those fields back to null, so
 * the activity may use them only between the two calls.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorationEffectActivity$$ViewBinder<T extends DecorationEffectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_img_back, "field 'imgback' and method 'back'");
    target.imgback = finder.castView(view, R.id.ac_decoration_effect_img_back, "field 'imgback'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, so a
    // quick double tap does not run back() once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_view_type, "field 'tvSpace'");
    target.tvSpace = finder.castView(view, R.id.ac_decoration_effect_view_type, "field 'tvSpace'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_view_area, "field 'tvPart'");
    target.tvPart = finder.castView(view, R.id.ac_decoration_effect_view_area, "field 'tvPart'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_view_style, "field 'tvStyle'");
    target.tvStyle = finder.castView(view, R.id.ac_decoration_effect_view_style, "field 'tvStyle'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_view_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.ac_decoration_effect_view_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.ac_decoration_effect_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ac_decoration_effect_recycler, "field 'recyclerView'");
    // No cast is needed here because the empty-state field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_no_pic, "field 'viewEmpty'");
    target.viewEmpty = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; nothing may read them after
    // this.
    target.imgback = null;
    target.tvSpace = null;
    target.tvPart = null;
    target.tvStyle = null;
    target.tvColor = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.viewEmpty = null;
  }
}
