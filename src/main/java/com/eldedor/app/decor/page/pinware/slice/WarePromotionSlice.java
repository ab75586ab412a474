/*
 * Shows a promotion section for a ware, using the layout returned by defSliceLayoutRes. Once the
 * content view exists, a click anywhere on it is routed to showServiceSheet. PromotionAdapter
 * picks its tag layout from the total item count.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.eldedor.app.decor.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class WarePromotionSlice extends BaseWareSlice {

  @BindView(R.id.flow_ware_on_sale)
  TagFlowLayout mFlowWareOnSale;

  public WarePromotionSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate delegate) {
    super(owner, delegate);
  }

  @Override
  protected void onSliceContentCreated(@NonNull View contentView) {
    // The listener goes on the whole content view, so a tap on any part of the section reaches
    // showServiceSheet.
    contentView.setOnClickListener(v -> showServiceSheet());
  }

  @Override
  public void onWareChanged() {
  }

  private void showServiceSheet() {
    // empty
  }

  @Override
  public int defSliceLayoutRes() {
    return R.layout.slice_ware_promotion;
  }

  private static class PromotionAdapter extends TagAdapter<Object> {

    PromotionAdapter(List<Object> data) {
      super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
      View viewRoot;
      // A single entry uses the layout that includes a description; any other count uses the
      // compact layout. For example, with three items every tag inflates flow_ware_on_sale.
      if (getCount() == 1) {
        viewRoot = View.inflate(parent.getContext(), R.layout.flow_ware_on_sale_with_desc, null);
      } else {
        viewRoot = View.inflate(parent.getContext(), R.layout.flow_ware_on_sale, null);
      }
      final TextView tvPromotionTitle = viewRoot.findViewById(R.id.tv_promotion_title);
      return viewRoot;
    }
  }
}
