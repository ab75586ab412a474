/*
 * Builds the after-sale services section of the detail page. createView inflates and binds it, and
 * setAfterSeller fills a TagFlowLayout with one tag view per service string. setOnClickListener
 * sends clicks on the root, on the flow layout and on any single tag to the same listener.
 * setViewLine and setHideServiceUnderLine only change which divider views are shown.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AfterSellerHeaderViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.flow_layout_pin_detail_services)
    TagFlowLayout mFlowLayoutService;
    @BindView(R.id.view_pin_detail_after_seller_thin)
    View mViewLineThin;
    @BindView(R.id.view_pin_detail_after_seller_wide)
    View mViewLineWide;
    @BindView(R.id.view_pin_detail_after_seller_bottom)
    View mViewLineBottom;

    public AfterSellerHeaderViewHolder(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_after_seller, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Each call makes a new adapter that replaces the earlier one rather than appending to it. The
     * list is passed on as it is, so every element must be a String for the cast in getView.
     */
    public void setAfterSeller(List<String> afterSellerList) {
        PinServiceTagAdapter adapter = new PinServiceTagAdapter(afterSellerList);
        mFlowLayoutService.setAdapter(adapter);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        // Before createView, mView is null, and this call does nothing; the listener is not stored
        // for later.
        if (mView != null) {
            mView.setOnClickListener(clickListener);// viewholder的根
            mFlowLayoutService.setOnClickListener(clickListener);
            mFlowLayoutService.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tag taps go to the same listener, with the tapped tag's view as the
                    // argument.
                    clickListener.onClick(view);
                    return false;
                }
            });
        }
    }

    /**
     * Swaps the thin divider for the wide one; no method here swaps them back.
     */
    public void setViewLine() {
        mViewLineThin.setVisibility(View.GONE);
        mViewLineWide.setVisibility(View.VISIBLE);
    }

    public void setHideServiceUnderLine() {
        mViewLineBottom.setVisibility(View.GONE);
    }

    /**
     * A raw TagAdapter: items arrive as Object and are cast to String, so a non-String element
     * throws ClassCastException when its tag is built. Each tag view is freshly inflated with no
     * parent.
     */
    private class PinServiceTagAdapter extends TagAdapter {
        PinServiceTagAdapter(List datas) {
            super(datas);
        }


        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            View view = View.inflate(mActivity, R.layout.layout_pin_detail_service_display, null);
            TextView pinServiceItemTxtShort = (TextView) view.findViewById(R.id.pin_service_item_txt_short);
            String str = (String) o;
            pinServiceItemTxtShort.setText(str);
            return view;
        }
    }



}
