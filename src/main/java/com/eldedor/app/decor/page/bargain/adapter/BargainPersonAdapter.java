/*
 * Binds one bargain log entry to each list row. The avatar is loaded through Glide with a circle
 * crop, and the row then shows the nickname, the cut time and the amount cut.
 */
package com.eldedor.app.decor.page.bargain.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.BargainGroupModel;

import java.util.List;

public class BargainPersonAdapter extends BaseQuickAdapter<BargainGroupModel.BargainModel.LogBean, BaseViewHolder> {

    public BargainPersonAdapter(@Nullable List<BargainGroupModel.BargainModel.LogBean> data) {
        super(R.layout.item_bargain_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainGroupModel.BargainModel.LogBean item) {
        ImageView imageView = helper.getView(R.id.img_avatar);
        // The grey oval placeholder shows until the avatar arrives, and both the placeholder and
        // the image are cropped to a circle.
        RequestOptions options = new RequestOptions().circleCrop().placeholder(R.drawable.placeholder_grey_oval);
        Glide.with(imageView)
            .load(item.getAvatarUrl())
            .apply(options)
            .into(imageView);

        helper.setText(R.id.tv_bargain_username, item.getNickname());
        helper.setText(R.id.tv_bargain_time, item.getCreateTime());
        // getMoney is divided by 100 as a float, so 250 shows as 2.5 and 200 shows as 2.0 inside
        // the text.
        helper.setText(R.id.tv_bargain_money, String.format("砍掉%s元", item.getMoney() / 100f));
    }
}
