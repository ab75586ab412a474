package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

/**
 *  butterknife使用注解时候的一个自动生成类
 */
public class SuccessCustomDemandActivity$$ViewBinder<T extends SuccessCustomDemandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from the layout. The text names the field for the
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_success_image, "field 'ac_success_image'");
    target.ac_success_image = finder.castView(view, R.id.ac_success_image, "field 'ac_success_image'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the fields so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ac_success_image = null;
    target.toolbar = null;
  }
}
