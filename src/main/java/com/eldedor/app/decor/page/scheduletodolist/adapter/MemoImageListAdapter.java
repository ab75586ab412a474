package com.eldedor.app.decor.page.scheduletodolist.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;

class MemoImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    MemoImageListAdapter() {
        super(R.layout.layout_scheduletodolist_memo_image_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        ImageView imgItem = holder.getView(R.id.img_item);
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                .into(imgItem);

        //设置图片等宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgItem.getLayoutParams();
        // Makes each image square. The height is one third of the display width after taking away
        // 48 + 16 = 64 dp. For example, at density 1 a width of 1080 gives (1080 - 64) / 3 = 338.
        int imageWidth = (DimensionKit.getDisplayWidth(mContext) - DimensionKit.dp2px(mContext, 48 + 16)) / 3;
        layoutParams.height = imageWidth;
        imgItem.setLayoutParams(layoutParams);
    }
}
