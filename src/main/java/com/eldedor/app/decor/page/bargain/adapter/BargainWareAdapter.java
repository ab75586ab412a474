/*
 * Binds each recommended ware to a row: its title, its price followed by its unit, and its image
 * loaded through Glide.
 */
package com.eldedor.app.decor.page.bargain.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.BargainGroupModel;

import java.util.List;

public class BargainWareAdapter extends BaseQuickAdapter<BargainGroupModel.RecommendWareModel, BaseViewHolder> {

    public BargainWareAdapter(@Nullable List<BargainGroupModel.RecommendWareModel> data) {
        super(R.layout.item_bargain_recommend, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BargainGroupModel.RecommendWareModel item) {
        helper.setText(R.id.tv_ware_title, item.getTitle());
        // %s%s joins the string forms of the price and the unit with nothing between them.
        helper.setText(R.id.tv_ware_price, String.format("%s%s", item.getPrice(), item.getUnit()));
        ImageView imageView = helper.getView(R.id.img_ware);
        // Unlike the log rows, these rows get no placeholder or crop.
        Glide.with(imageView)
            .load(item.getImage())
            .into(imageView);
    }
}
