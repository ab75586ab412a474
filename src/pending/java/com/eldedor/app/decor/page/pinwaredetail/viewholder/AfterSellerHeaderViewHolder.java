/*
 * Shows a section of after-sales service labels laid out as wrapping tags. createView inflates and
 * binds the layout. setAfterSeller then hands the string list to a TagFlowLayout through the inner
 * adapter, which inflates one small view per label. setOnClickListener sends clicks on the
 * section, on the tag area and on each single tag to the same listener, and setViewLine swaps the
 * thin divider for the wide one.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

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

    public AfterSellerHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_after_seller, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * 设置售后服务
     */
    public void setAfterSeller( List<String> services) {
        // A new adapter is made on every call, so the tag area always reflects only the latest
        // list.
        PinServiceTagAdapter mPinServiceTagAdapter = new PinServiceTagAdapter(services);
        mFlowLayoutService.setAdapter(mPinServiceTagAdapter);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Returns quietly before createView has run, so a listener set too early is dropped rather
        // than causing a failure.
        if (mView == null)
            return;
        mView.setOnClickListener(onClickListener);
        mFlowLayoutService.setOnClickListener(onClickListener);
        mFlowLayoutService.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tag tap is forwarded to the same listener, with the tapped tag's view as
                // the clicked view.
                onClickListener.onClick(view);
                return false;
            }
        });
    }

    public void setViewLine(){
        mViewLineThin.setVisibility(View.GONE);
        mViewLineWide.setVisibility(View.VISIBLE);
    }

    private class PinServiceTagAdapter extends TagAdapter {

        PinServiceTagAdapter(List<?> data) {
            super(data);
        }

        /**
         * Each item is cast to String, so the list passed to setAfterSeller must hold only
         * strings.
         */
        @Override
        public View getView(FlowLayout parent, int position, Object item) {
            View view = View.inflate(mActivity, R.layout.layout_pin_detail_service_display, null);
            TextView textView = view.findViewById(R.id.pin_service_item_txt_short);
            textView.setText((String) item);
            return view;
        }
    }
}
