/*
 * Binds the real-case fragment's RecyclerView and empty image from the inflated view and clears
 * them on unbind. Utils.findRequiredViewAsType fails if either view is missing or mistyped.
 */
package com.eldedor.app.decor.page.decorcompanydetail.realcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class RealCaseFragment_ViewBinding implements Unbinder {
  private RealCaseFragment target;

  @UiThread
  public RealCaseFragment_ViewBinding(RealCaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_company_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mImgEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealCaseFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImgEmpty = null;
  }
}
