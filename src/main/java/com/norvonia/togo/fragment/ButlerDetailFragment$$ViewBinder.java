/*
 * Binds ButlerDetailFragment's three view fields from a root view and releases them again. bind
 * looks up each id as a required view, casts it to the field's type and assigns it. It also wires
 * tvMore to call the fragment's onMoreClick through a debouncing click listener. unbind sets all
 * three fields back to null, so the fragment holds no views after its view is destroyed.
 */
package com.norvonia.togo.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoListView;

public class ButlerDetailFragment$$ViewBinder<T extends com.norvonia.togo.fragment.ButlerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time when the layout lacks this id, instead of leaving the
    // field null.
    view = (View) finder.findRequiredView(source, R.id.f_butler_service_detail_scroll, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.f_butler_service_detail_scroll, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.f_butler_service_detail_lv_comment, "field 'lvComment'");
    target.lvComment = (TogoListView) finder.castView(view, R.id.f_butler_service_detail_lv_comment, "field 'lvComment'");
    view = (View) finder.findRequiredView(source, R.id.f_butler_service_detail_tv_more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = (TextView) finder.castView(view, R.id.f_butler_service_detail_tv_more, "field 'tvMore'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.lvComment = null;
    target.tvMore = null;
  }
}
