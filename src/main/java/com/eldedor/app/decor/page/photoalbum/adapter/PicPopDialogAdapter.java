/*
 * Binds each local image folder to one row of a folder list, showing the folder's first image as
 * its cover, its name and how many images it holds.
 */
package com.eldedor.app.decor.page.photoalbum.adapter;

import android.widget.ImageView;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.system.bean.LocalImages;

public class PicPopDialogAdapter extends BaseQuickAdapter<LocalImages.Folder,BaseViewHolder> {

    public PicPopDialogAdapter() {
        super(R.layout.item_recucler_popwindow_folder);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalImages.Folder item) {
        ImageView imageView = helper.getView(R.id.img_dir_pic);

        // The first path in the folder's image list is the cover, so a folder with an empty list
        // loads no picture at all.
        if (ValidateKit.assertNotEmpty(item.getImages())){
            Glide.with(mContext).load(item.getImages().get(0)).into(imageView);
        }

        helper.setText(R.id.tv_name,item.getName());
        // The count is the list size followed by 张, so a folder with 12 images shows "12张".
        helper.setText(R.id.tv_count,item.getImages().size()+"张");

    }
}
