/*
 * Connects DecorationExperienceActivity's views to its fields and click handlers. bind looks up
 * each view by id in source through the finder, stores four of them on the target, and attaches
 * debounced click listeners that call the target's handler methods. unbind clears those four
 * stored fields. Each findRequiredView call carries a description naming the field or method that
 * needs the view, so a missing view can be reported clearly.
 */
package com.norvonia.togo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorationExperienceActivity$$ViewBinder<T extends DecorationExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    // This view is both stored in a field and given a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.ac_decoration_experience_view_before, "field 'viewDecorateBefore' and method 'onDecorationBefore'");
    target.viewDecorateBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecorationBefore();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_experience_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ac_decoration_experience_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ac_decoration_experience_triangle, "field 'imgTriangle'");
    target.imgTriangle = finder.castView(view, R.id.ac_decoration_experience_triangle, "field 'imgTriangle'");
    // The cancel view and the two later stage views are only wired to handlers and never stored,
    // so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.toolbar_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_experience_view_ing, "method 'onDecorating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecorating();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_experience_view_after, "method 'onDecorationAfter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecorationAfter();
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.viewDecorateBefore = null;
    target.recyclerView = null;
    target.imgTriangle = null;
  }
}
