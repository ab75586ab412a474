/*
 * Wires a MaterialsFragment1 to its inflated layout. bind looks up the toolbar, web view and
 * loading image by id in the source view, casts each into the matching target field, then reads
 * one string resource through the source's context. unbind clears only the three view fields, so
 * the string stays set.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;

public class MaterialsFragment1$$ViewBinder<T extends MaterialsFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife puts in its error when the id is absent or the
    // cast does not fit the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.f_material_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.f_material_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.f_material_img, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.f_material_img, "field 'imgLoading'");

    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strHomeMaterialDecor = res.getString(R.string.umeng_home_material_decor);
  }

  /**
   * Views are dropped so the fragment holds no references to a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
    target.imgLoading = null;
  }
}
