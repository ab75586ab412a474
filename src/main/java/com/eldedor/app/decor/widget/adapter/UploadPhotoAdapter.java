/*
 * Shows a grid of local photo paths, plus one trailing upload slot while the slot is enabled and
 * the list is below the maximum. getItemCount adds that slot and isDefaultItem recognises it at
 * the last position. convert swaps a single shared upload view into that row, and setOnItemClick
 * sends its taps to the upload listener instead of the normal item click. Photo rows load their
 * path with Glide and report deletes by position. The setters only store values and do not refresh
 * any rows.
 */
package com.eldedor.app.decor.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

/**
 * 描述: 用于上传相册/照片，最后一项显示uploadview,其他显示本地照片
 */
public class UploadPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One upload view instance, inflated once and moved between recycled rows; a view can have
     * only one parent, so convert detaches it before each reuse.
     */
    private View mDefaultView;
    /**
     * Photo limit; once the data reaches it, no upload slot is counted.
     */
    private int mMaxSize;

    private boolean mIsDelete;
    //是否显示上传
    private boolean mIsShowUploadItem;

    private OnDeleteClickListener mDeleteListener;
    private OnUploadClickListener mUploadListener;


    public interface OnUploadClickListener {
        void onUploadClick();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }


    public UploadPhotoAdapter(Context context, int maxSize) {
        super(R.layout.item_photo_display);
        if (mDefaultView == null) {
            mDefaultView = View.inflate(context, R.layout.item_photo_upload, null);
        }
        mMaxSize = maxSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        // Every row uses the same item layout, since getItemViewType always returns 0, so a
        // recycled row may still hold the upload view or a photo from an earlier bind.
        ViewGroup group = (ViewGroup) holder.itemView;
        ImageView photo = holder.getView(R.id.img_photo);
        ImageView delete = holder.getView(R.id.img_delete_photo);
        int pos = holder.getLayoutPosition();

        if (isDefaultItem(pos)) {
            if (mDefaultView.getParent() != null) {
                // 上传视图只能有一个父布局, 先从原父布局移除
                ((ViewGroup) mDefaultView.getParent()).removeView(mDefaultView);
            }
            // The upload view is added over this row, so the photo and delete icons are hidden
            // beneath it.
            photo.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            group.addView(mDefaultView);
        } else {
            // Drops the upload view if this recycled row last served as the upload slot;
            // removeView does nothing when the view is a child of some other row.
            if (mDefaultView != null) {
                group.removeView(mDefaultView);
            }
            // The delete callback gets the layout position captured when this row was bound.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mDeleteListener.onDeleteClick(pos);
                }
            });

            //默认照片样式
            photo.setVisibility(View.VISIBLE);


            //加载图片
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // centerCrop fills the cell, and DiskCacheStrategy.ALL keeps both the source and the
            // resized image on disk.
            Glide.with(mContext)
                    .load(path)
                    .apply(options)
                    .into(photo);

            if (mIsDelete) {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example with a limit of 9 and the slot enabled: no photos gives 1, three photos give 4
        // with the slot at position 3, and nine photos give 9 with no slot.
        if (Empty.isEmpty(mData)) {
            int count = mIsShowUploadItem ? 1 : 0;
            return count;
        } else if (mData.size() < mMaxSize) {
            int count = mIsShowUploadItem ? mData.size() + 1 : mData.size();
            return count;
        } else {
            return mData.size();
        }
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // The upload slot has no backing path, so positions past the data return null; the empty
        // case is checked first, so position 0 of an empty list also returns null.
        if (Empty.isEmpty(mData) && position == 0) {
            return null;
        } else if (position >= mData.size()) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // Taps on the upload slot go only to the upload listener, which must be set whenever the
        // slot is shown.
        if (isDefaultItem(position)) {
            mUploadListener.onUploadClick();
        } else {
            super.setOnItemClick(v, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public int getmMaxSize() {
        return mMaxSize;
    }

    public void setmMaxSize(int mMaxSize) {
        this.mMaxSize = mMaxSize;
    }

    public boolean ismIsDelete() {
        return mIsDelete;
    }

    public void setmIsDelete(boolean mIsDelete) {
        this.mIsDelete = mIsDelete;
    }

    public boolean ismIsShowUploadItem() {
        return mIsShowUploadItem;
    }

    public void setmIsShowUploadItem(boolean mIsShowUploadItem) {
        this.mIsShowUploadItem = mIsShowUploadItem;
    }

    public OnDeleteClickListener getmDeleteListener() {
        return mDeleteListener;
    }

    public void setmDeleteListener(OnDeleteClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public OnUploadClickListener getmUploadListener() {
        return mUploadListener;
    }

    public void setmUploadListener(OnUploadClickListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }

    private boolean isDefaultItem(int pos) {
        // All three conditions must hold, so with the slot disabled or the limit reached, the last
        // row stays a photo.
        return mIsShowUploadItem && pos == getItemCount() - 1 && mData.size() < mMaxSize;
    }
}
