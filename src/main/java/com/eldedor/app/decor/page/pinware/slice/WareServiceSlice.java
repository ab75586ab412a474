/*
 * Shows a ware's services as icon-labelled tags and prepares a sheet that lists each service's
 * title and description. Once the content view exists, a click on it opens the ware sheet, and
 * onWareChanged runs once to fill in the data. onWareChanged reads the current detail from the
 * delegate. It hides the slice when there are no services; otherwise it picks the icon from the
 * promotion kind and rebuilds both adapters.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.FlowLayout;
import com.eldedor.app.decor.widget.layout.TagAdapter;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;

import java.util.List;

public class WareServiceSlice extends BaseWareSlice {

  @BindView(R.id.flow_ware_services)
  TagFlowLayout mServicesFlow;

  /**
   * Holds the icon chosen on the latest change. That same drawable instance is handed to the tag
   * adapter and drawn on every tag.
   */
  private Drawable mIcon;

  public WareServiceSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate delegate) {
    super(owner, delegate);
  }

  @Override
  protected void onSliceContentCreated(@NonNull View contentView) {
    contentView.setOnClickListener(v -> showWareSheet());
    // The listener returns false, so it consumes no touch and the flow layout's own touch handling
    // still runs.
    mServicesFlow.setOnTouchListener((v, event) -> false);
    // The first fill happens here because mServicesFlow is only usable once the content view is
    // bound.
    onWareChanged();
  }

  @Override
  public void onWareChanged() {
    // Neither the detail nor its ware is null-checked, so the delegate must already hold a ware
    // before this runs.
    PinWareListDetail wareDetail = sliceDelegate.getWareDetail();
    PinWareListBean wareBean = wareDetail.getWare();
    List<PinWareListBean.ServiceShowBean> serviceShowBean = wareBean.getServiceShowBean();
    // An empty service list hides the whole slice and returns early, leaving the previous adapters
    // in place.
    if (ValidateKit.assertEmpty(serviceShowBean)) {
      getContentView().setVisibility(View.GONE);
      return;
    }

    getContentView().setVisibility(View.VISIBLE);

    // Only a present promotion ware can mark the ware as credit; without one the default icon is
    // used.
    final boolean isCreditWare;
    if (wareBean.getPromotionWare() != null) {
      isCreditWare = PinWareListDetail.isCreditWare(wareBean.getPromotionWare().getKind());
    } else {
      isCreditWare = false;
    }

    if (isCreditWare) {
      mIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_pin_gou_credit);
    } else {
      mIcon = ContextCompat.getDrawable(getContext(), R.drawable.pin_gou);
    }

    if (mIcon != null) {
      // The bounds are sized to the drawable's own dimensions. The null check covers getDrawable
      // returning no drawable.
      mIcon.setBounds(0, 0, mIcon.getIntrinsicWidth(), mIcon.getIntrinsicHeight());
    }

    mServicesFlow.setAdapter(new ServiceTagAdapter(mIcon, serviceShowBean));
    ServiceListAdapter listAdapter = new ServiceListAdapter(serviceShowBean);
    // The sheet receives a list adapter built from the same service list as the tags, so both
    // views always show the same entries.
    setupSheetDialog(requireContext(), "服务", listAdapter);
  }

  @Override
  public int defSliceLayoutRes() {
    return R.layout.slice_ware_service;
  }

  private static class ServiceListAdapter extends BaseQuickAdapter<PinWareListBean.ServiceShowBean, BaseViewHolder> {

    ServiceListAdapter(@Nullable List<PinWareListBean.ServiceShowBean> data) {
      super(R.layout.item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinWareListBean.ServiceShowBean item) {
      helper.setText(R.id.tv_service_title, item.getTitle());
      TextView desc = helper.getView(R.id.tv_service_desc);
      if (ValidateKit.assertEmpty(item.getDescription())) {
        // Recycled rows can arrive hidden or shown, so both branches set the visibility
        // explicitly.
        desc.setVisibility(View.GONE);
      } else {
        desc.setText(item.getDescription());
        desc.setVisibility(View.VISIBLE);
      }
    }
  }

  private static class ServiceTagAdapter extends TagAdapter<PinWareListBean.ServiceShowBean> {

    private final Drawable mIcon;

    ServiceTagAdapter(Drawable ico, List<PinWareListBean.ServiceShowBean> data) {
      super(data);
      mIcon = ico;
    }

    @Override
    public View getView(FlowLayout parent, int position, PinWareListBean.ServiceShowBean serviceShowBean) {
      // Each tag inflates its own view, but all tags share the one icon drawable.
      View inflater = View.inflate(parent.getContext(), R.layout.layout_pin_detail_service_display, null);
      TextView tView = inflater.findViewById(R.id.pin_service_item_txt_short);
      tView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.mIcon, null, null, null);
      tView.setText(serviceShowBean.getTitle());
      return inflater;
    }
  }
}
