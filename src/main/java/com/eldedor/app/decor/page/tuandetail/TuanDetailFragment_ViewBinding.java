/*
 * Connects TuanDetailFragment's three annotated view fields to views in the inflated layout and
 * clears them again on unbind. The constructor looks up each id and casts the view, and a second
 * call to unbind throws.
 */
package com.eldedor.app.decor.page.tuandetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class TuanDetailFragment_ViewBinding implements Unbinder {
  private TuanDetailFragment target;

  @UiThread
  public TuanDetailFragment_ViewBinding(TuanDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_tuan_detail_webview, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.webview_fragment_tuan_detail_webview, "field 'mWebContainer'", FrameLayout.class);
    target.mImgTuanWebview = Utils.findRequiredViewAsType(source, R.id.img_fragment_tuan_webview, "field 'mImgTuanWebview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanDetailFragment target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views of a layout that is gone.
    target.mTogoToolbar = null;
    target.mWebContainer = null;
    target.mImgTuanWebview = null;
  }
}
