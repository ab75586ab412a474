/*
 * Connects InspirationContentHolder's two view fields to views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InspirationContentHolder_ViewBinding implements Unbinder {
  private InspirationContentHolder target;

  @UiThread
  public InspirationContentHolder_ViewBinding(InspirationContentHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so neither field is
    // left null or mistyped here.
    target.mTvPicDescription = Utils.findRequiredViewAsType(source, R.id.tv_pic_description, "field 'mTvPicDescription'", TextView.class);
    target.mPicTagFlow = Utils.findRequiredViewAsType(source, R.id.pic_tag_flow, "field 'mPicTagFlow'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspirationContentHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPicDescription = null;
    target.mPicTagFlow = null;
  }
}
