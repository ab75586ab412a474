/*
 * Binds the quote screen's four views and its share drawable from a source at bind time, then
 * clears the view fields on unbind. Each required lookup fails on a missing id, and the error
 * names the field.
 */
package com.norvonia.togo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class WebViewQuoteActivity$$ViewBinder<T extends com.norvonia.togo.WebViewQuoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quote_root_view, "field 'quote_root_view'");
    target.quote_root_view = view;
    view = finder.findRequiredView(source, R.id.ac_quote_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.ac_quote_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ac_webView_quote_img, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.ac_webView_quote_img, "field 'imgLoading'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The drawable comes from the source context's resources rather than from a view lookup, so no
    // cast is needed.
    target.drawShare = finder.getContext(source).getResources().getDrawable(R.drawable.ic_share_real);
  }

  @Override
  public void unbind(T target) {
    target.quote_root_view = null;
    target.webView = null;
    target.imgLoading = null;
    target.toolbar = null;
  }
}
