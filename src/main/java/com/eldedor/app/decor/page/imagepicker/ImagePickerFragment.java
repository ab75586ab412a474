/*
 * Shows local images in a four-column grid and forwards each tap and the done button to the
 * presenter. The presenter calls back to redraw an item, update the count label or finish. render
 * must run before showGallery or showImageSelectChanged because it creates the adapter those
 * methods use, and the presenter's start keeps that order. The result goes back to the calling
 * activity as a string list extra named "images" with RESULT_OK.
 */
package com.eldedor.app.decor.page.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ImagePickerFragment extends BaseFragment<ImagePickerContract.Presenter> implements ImagePickerContract.View {
    private static final int SPAN_COUNT = 4;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_gallery)
    RecyclerView mRecyclerGallery;
    @BindView(R.id.tv_images)
    TextView mTvImages;
    @BindView(R.id.tv_done)
    TextView mTvDone;

    private GalleryAdapter mGalleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_image_picker, container, false);
        // Keeps the binder in the inherited mUnbinder field; binding fills the annotated view
        // fields and hooks up the done click handler.
        mUnbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void render() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mGalleryAdapter = new GalleryAdapter();
        mGalleryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the adapter position is passed on. The presenter looks the item up in its
                // own list, so that list and the adapter data must stay in the same order.
                mPresenter.clickPhoto(position);
            }
        });

        // Tells RecyclerView that item changes do not change the size of the RecyclerView itself.
        mRecyclerGallery.setHasFixedSize(true);
        mRecyclerGallery.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        mRecyclerGallery.setAdapter(mGalleryAdapter);
    }

    @Override
    public void showGallery(@NonNull List<GalleryItem> galleryItems) {
        // Replaces every cell; an empty list leaves an empty grid.
        mGalleryAdapter.setNewData(galleryItems);
    }

    @Override
    public void showNoMoreImage(int amount) {
        // Locale.CHINA fixes how %d is formatted regardless of the device locale; the number is
        // the limit passed from the activity.
        showMessage(String.format(Locale.CHINA, "最多选择 %d 张照片", amount));
    }

    @Override
    public void showImageSelectChanged(int position, GalleryItem item) {
        // setData replaces the item at this position and refreshes that one cell, so convert
        // redraws only its tint and mask.
        mGalleryAdapter.setData(position, item);
    }

    @OnClick(R.id.tv_done)
    public void onTvDoneClicked() {
        mPresenter.commitImageSelection();
    }

    @Override
    public void showCurrentImageCount(int count) {
        // Done is disabled whenever the count drops to zero; before the first tap its state comes
        // from the layout.
        mTvDone.setEnabled(count != 0);
        mTvImages.setText(String.format(Locale.CHINA, "已选择%d张", count));
    }

    @Override
    public void setResultData(List<String> selectImagePathList) {
        Intent intent = new Intent();
        // The cast succeeds because commitImageSelection builds an ArrayList; any other List type
        // would throw ClassCastException here.
        intent.putStringArrayListExtra("images", (ArrayList<String>) selectImagePathList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        goBack();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "图片选择";
    }

    /**
     * Grid adapter that starts with an empty list until showGallery supplies data. Each cell shows
     * the image at the item's path, with a check mask over it when the item is selected.
     */
    static class GalleryAdapter extends BaseQuickAdapter<GalleryItem, BaseViewHolder>{

        GalleryAdapter() {
            super(R.layout.item_gallery_image, Collections.<GalleryItem>emptyList());
        }

        @Override
        protected void convert(BaseViewHolder helper, GalleryItem item) {

            ImageView thumb = helper.getView(R.id.img_gallery_photo);
            ImageView mask = helper.getView(R.id.img_mask);
            // Both images are loaded on every bind because cells are recycled; the mask image is
            // loaded even when it will be hidden.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPath())
                    .into(thumb);
            Glide.with(helper.itemView.getContext())
                    .load(R.mipmap.select_ok)
                    .into(mask);

            // Both branches set the tint and the mask explicitly, because a recycled cell may
            // still carry the look of a previously selected item.
            if (item.isSelected()){
                thumb.setColorFilter(Color.parseColor("#990EC9C3"));
                mask.setVisibility(View.VISIBLE);
            }else{
                thumb.clearColorFilter();
                mask.setVisibility(View.GONE);
            }

        }
    }
}
