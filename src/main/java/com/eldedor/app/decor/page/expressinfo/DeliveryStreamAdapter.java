/*
 * Binds each tracking event to a row showing its message and time. The row at adapter position 0
 * is drawn in black and every other row in grey, matching the red first marker that
 * DeliveryStreamDecoration draws.
 */
package com.eldedor.app.decor.page.expressinfo;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.DeliveryInfoModel;

import java.util.List;

public class DeliveryStreamAdapter extends BaseQuickAdapter<DeliveryInfoModel.DeliveryStreamModel, BaseViewHolder> {
    private final int mColorBlack;
    private final int mColorGray;

    public DeliveryStreamAdapter(@NonNull Context context, @NonNull List<DeliveryInfoModel.DeliveryStreamModel> data) {
        super(R.layout.item_delivery_stream, data);
        // Both colors are resolved once here rather than on every bind.
        mColorBlack = ContextCompat.getColor(context, R.color.bg_m_black);
        mColorGray = ContextCompat.getColor(context, R.color.common_grey_999);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryInfoModel.DeliveryStreamModel item) {
        TextView address = helper.getView(R.id.tv_delivery_address);
        TextView time = helper.getView(R.id.tv_delivery_time);
        address.setText(item.getMessage());
        time.setText(item.getTime());

        // Both branches set colors because rows are recycled. A view that was once row 0 must be
        // reset to grey when it is rebound further down the list.
        if (helper.getAdapterPosition() == 0) {
            address.setTextColor(mColorBlack);
            time.setTextColor(mColorBlack);
        } else {
            address.setTextColor(mColorGray);
            time.setTextColor(mColorGray);
        }
    }
}
