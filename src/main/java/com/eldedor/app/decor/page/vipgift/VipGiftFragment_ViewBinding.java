/*
 * Connects VipGiftFragment to its inflated views. The constructor looks up each view by id, casts
 * it into the fragment's field and attaches listeners that call the fragment's click methods, and
 * unbind reverses all of it. The two view fields keep the clicked views so their listeners can be
 * removed later.
 */
package com.eldedor.app.decor.page.vipgift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.vipgift.view.IntroduceWidget;

public class VipGiftFragment_ViewBinding implements Unbinder {
  private VipGiftFragment target;

  private View view2131755521;

  private View view2131755524;

  @UiThread
  public VipGiftFragment_ViewBinding(final VipGiftFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message, so a layout mismatch fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mImgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.layout_rule, "field 'mTvDescription'", IntroduceWidget.class);
    // This view is both a field and a click target, so it is found once, then cast and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_vip_gift_apply, "field 'mImgGiftApply' and method 'clickBottomButton'");
    target.mImgGiftApply = Utils.castView(view, R.id.img_vip_gift_apply, "field 'mImgGiftApply'", ImageView.class);
    view2131755521 = view;
    // The debouncing listener drops clicks that follow too quickly, so rapid taps do not call
    // clickBottomButton repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookfor_map, "method 'showBaiDuMap'");
    view2131755524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBaiDuMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGiftFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImgBanner = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvDescription = null;
    target.mImgGiftApply = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment.
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131755524.setOnClickListener(null);
    view2131755524 = null;
  }
}
