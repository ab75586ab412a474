/*
 * Fills RecyclerView cells with single pictures. Each cell takes the picture's aspect ratio and
 * then loads the formatted image URL with fit-center scaling and 4dp rounded corners.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.image.AspectRatioImageView;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;

import java.util.Collections;

public class PictureAdapter extends BaseQuickAdapter<SinglePictureDetailBean, BaseViewHolder> {
    public PictureAdapter() {
        super(R.layout.item_inspiration_list_picture, Collections.<SinglePictureDetailBean>emptyList());
    }

    @Override
    protected void convert(BaseViewHolder helper, SinglePictureDetailBean item) {
        AspectRatioImageView imgInspirationPicture = helper.getView(R.id.img_inspiration_picture);
        // The ratio is set on every bind because a recycled view still holds the ratio of the
        // picture it showed before.
        imgInspirationPicture.setAspectRatio(item.getImgRatio());

        // The raw image URL is passed through Format.formatImageUrl before loading.
        Glide.with(mContext)
                .load(Format.formatImageUrl(item.getImageUrl()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey)
                        .error(R.drawable.bgjianli)
                        .transforms(new FitCenter(), new RoundedCorners(DisplayUtils.dp2px(mContext, 4))))
                .into(imgInspirationPicture);
    }
}
