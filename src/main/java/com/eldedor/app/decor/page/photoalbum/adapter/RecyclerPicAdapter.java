/*
 * Shows image paths in a list and lets the user tick them on and off, up to maxSize in total. The
 * selected-path list and the starting count come from the caller, and clicks add to or remove from
 * that same list, so the caller reads the result straight from it. convert first rebuilds each
 * row's look from the list, then attaches a click listener. The listener uses the row's view tag
 * as the selected flag, flips the tick icon and tint, and keeps currentSize in step with the list.
 */
package com.eldedor.app.decor.page.photoalbum.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

import java.util.List;

public class RecyclerPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * The caller's list, changed in place by clicks and never copied.
     */
    private  List<String> selectedImages;
    /**
     * The limit check reads this counter, not selectedImages.size(), so the starting value must
     * match what is already selected.
     */
    private int currentSize;
    private final int maxSize;

    public RecyclerPicAdapter(int maxSize,int currentSize,@NonNull List<String> selectedImages) {
        super(R.layout.item_recycler_pic);

        this.maxSize = maxSize;
        this.currentSize = currentSize;
        this.selectedImages = selectedImages;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final ImageView imgPic = helper.getView(R.id.img_pic);

        Glide.with(mContext).load(item).into(imgPic);

        final ImageView imgTip = helper.getView(R.id.img_select_tip);
        // The background is reset on every bind so a reused row keeps none of its earlier state.
        imgPic.setBackgroundColor(Color.TRANSPARENT);

        // 已选中的图片显示选中标记和颜色遮罩，未选中的清除复用视图留下的状态
        if (selectedImages.contains(item)){
            imgTip.setVisibility(View.VISIBLE);
            imgPic.setColorFilter(Color.parseColor("#990EC9C3"));
            // The tag must be set on every bind, because rows are reused and the click listener
            // trusts the tag over the list.
            helper.itemView.setTag(true);
        } else {
            imgTip.setVisibility(View.GONE);
            imgPic.setColorFilter(null);
            helper.itemView.setTag(false);
        }

        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // A null tag counts as not selected.
                if (helper.itemView.getTag() != null && (boolean) helper.itemView.getTag()){
                    helper.itemView.setTag(false);

                    imgTip.setVisibility(View.GONE);

                    imgPic.setColorFilter(null);

                    selectedImages.remove(item);
                    currentSize--;
                }else {
                    // 判断是否已经超过了 选择的张数，超过不做颜色过滤
                    if (currentSize < maxSize){
                        imgTip.setVisibility(View.VISIBLE);
                        imgPic.setColorFilter(Color.parseColor("#990EC9C3"));
                        helper.itemView.setTag(true);

                        selectedImages.add(item);
                        currentSize++;

                    }else {
                        // %s takes maxSize, so a limit of 9 reads "图片最多9张".
                        Toast toast =Toast.makeText(mContext,String.format("图片最多%s张",maxSize),Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
    }
}
