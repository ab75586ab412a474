/*
 * Binds each PinWareBean to one row of the item_pin_ware_new layout in a BaseQuickAdapter list.
 * Each row gets its text fields, a rounded cover image, an optional banner tag image and a row of
 * label images. convert runs every time a row is bound, and rows are recycled, so each optional
 * part is explicitly shown or hidden and the label row is rebuilt from scratch. The item's link
 * URL is attached to the holder as the last step of binding.
 */
package com.eldedor.app.decor.page.main.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.home.bean.PinWareBean;

public class MallsPinAdapter extends BaseQuickAdapter<PinWareBean, BaseViewHolder> {

    public MallsPinAdapter() {
        super(R.layout.item_pin_ware_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinWareBean item) {
        helper.setText(R.id.tv_describe, item.getTitle())
                .setText(R.id.tv_price_pin, item.getPrice())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_to_buy, item.getListButtonText())
                .setText(R.id.tv_person_number, item.getSold());

        // The corner radius is 6dp in pixels. The transforms run in order, so the image is first
        // center-cropped to the view's shape and only then has its corners rounded.
        int radius = DisplayUtils.dp2px(mContext, 6f);
        Glide.with(mContext)
                .load(item.getImageURL())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey)
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(radius)
                        ))
                .into((ImageView) helper.getView(R.id.iv_pin));

        // Both branches set visibility because a recycled holder keeps whatever state the last
        // item left. Without the else, an old banner tag would stay on an item that has none.
        if (Empty.isNotEmpty(item.getBannerTag())) {
            helper.setVisible(R.id.img_pin_banner_tag, true);
            Glide.with(mContext)
                    .load(Format.formatImageUrl(item.getBannerTag()))
                    .into((ImageView) helper.getView(R.id.img_pin_banner_tag));
        } else {
            helper.setVisible(R.id.img_pin_banner_tag, false);
        }


        LinearLayout layoutLabelContainer = helper.getView(R.id.layout_label_pin_container);
        if (!Empty.isEmpty(item.getTag())) {
            layoutLabelContainer.setVisibility(View.VISIBLE);
            // Clears labels left from an earlier item. Without it, each rebind would append more
            // labels to the same container.
            layoutLabelContainer.removeAllViews();
            int px16 = DisplayUtils.dp2px(layoutLabelContainer.getContext(), 16f);
            for (int i = 0; i < item.getTag().size(); i++) {
                // The label is inflated with no parent, so it has no layout params until addView
                // gives it the container's default LinearLayout params. Reading and casting them
                // must therefore come after addView.
                ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_label_layout, null);
                Glide.with(mContext)
                        .load(item.getTag().get(i))
                        .into(imageView);
                layoutLabelContainer.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Each label is 16dp tall and as wide as its image, with 6dp of end margin before
                // the next one.
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = px16;
                layoutParams.setMarginEnd(DisplayUtils.dp2px(mContext,6f));
                imageView.setLayoutParams(layoutParams);
            }
        } else {
            layoutLabelContainer.setVisibility(View.GONE);
        }

        helper.setAssociatedObject(item.getLinkURL());
    }
}
