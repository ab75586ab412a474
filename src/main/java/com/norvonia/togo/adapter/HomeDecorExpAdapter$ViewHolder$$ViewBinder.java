/*
 * Binds HomeDecorExpAdapter.ViewHolder's img and tv fields to the row views with matching IDs, and
 * nulls both fields on unbind.
 */
package com.norvonia.togo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

/**
 * ButterKnife 注解代码生成
 */
public class HomeDecorExpAdapter$ViewHolder$$ViewBinder<T extends HomeDecorExpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the ID is not in the row, naming the field in its message; castView
   * then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_home_decor_exp_img, "field 'img'");
    target.img = finder.castView(view, R.id.list_item_home_decor_exp_img, "field 'img'");

    view = finder.findRequiredView(source, R.id.list_item_home_decor_exp_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.list_item_home_decor_exp_tv, "field 'tv'");
  }

  /**
   * Dropping both references lets the row views be released.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.tv = null;
  }
}
