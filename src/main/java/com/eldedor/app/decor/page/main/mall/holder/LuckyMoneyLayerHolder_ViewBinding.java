/*
 * Connects LuckyMoneyLayerHolder's mImgLuckyMoney to the img_lucky_money view, and clears it on
 * unbind.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class LuckyMoneyLayerHolder_ViewBinding implements Unbinder {
  private LuckyMoneyLayerHolder target;

  @UiThread
  public LuckyMoneyLayerHolder_ViewBinding(LuckyMoneyLayerHolder target, View source) {
    this.target = target;

    target.mImgLuckyMoney = Utils.findRequiredViewAsType(source, R.id.img_lucky_money, "field 'mImgLuckyMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target be nulled before its field is cleared. A second unbind finds
    // null and throws.
    LuckyMoneyLayerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLuckyMoney = null;
  }
}
