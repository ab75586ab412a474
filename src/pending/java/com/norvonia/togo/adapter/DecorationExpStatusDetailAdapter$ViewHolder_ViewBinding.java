/*
 * Connects a DecorationExpStatusDetailAdapter.ViewHolder to its item layout: the constructor looks
 * up four views by id and stores them in the holder's fields, and unbind releases them. Each
 * lookup is required, so a layout missing any of these ids fails at construction with an error
 * naming the field.
 */
package com.norvonia.togo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExpStatusDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DecorationExpStatusDetailAdapter.ViewHolder target;

  @UiThread
  public DecorationExpStatusDetailAdapter$ViewHolder_ViewBinding(DecorationExpStatusDetailAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder later; unbind sets it to null, which marks the
    // binding as used up.
    this.target = target;

    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExpStatusDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFocusNum = null;
    target.tvCollectNum = null;
    target.tvTitle = null;
    target.img = null;
  }
}
