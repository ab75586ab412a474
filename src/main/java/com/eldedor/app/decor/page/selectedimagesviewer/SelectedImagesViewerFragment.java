/*
 * Shows the selected images as a horizontal pager that snaps one image at a time, with a back
 * button, a done button and a delete button on each image. It only draws and forwards taps. render
 * sets up the toolbar and the list once, showImages installs a new adapter for whatever list the
 * presenter passes, and sendDataBack hands the final list to the calling activity as its result.
 */
package com.eldedor.app.decor.page.selectedimagesviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已选图片预览
 * <p>
 */

public class SelectedImagesViewerFragment extends BaseFragment<SelectedImagesViewerContract.Presenter> implements SelectedImagesViewerContract.View {
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_images)
    RecyclerView mRecyclerImages;

    private ImagesAdapter mImagesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_images_viewer, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // The done tap asks the presenter to send back the current list unchanged.
                mPresenter.clickDone();
            }
        });

        // The list's own size does not depend on its items, so RecyclerView can skip remeasuring
        // itself when they change.
        mRecyclerImages.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerImages.setLayoutManager(lm);
        // The snap helper stops each swipe on exactly one image, which makes the list act as a
        // pager.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerImages);
    }

    @Override
    public void showImages(List<String> images, int initialPosition) {
        // A new adapter is built on every call, so after a delete the pager is rebuilt from the
        // updated list and scrolled to the given index.
        mImagesAdapter = new ImagesAdapter(images);
        mImagesAdapter.setOnItemChildClickListener(mDeletePhotoClicked);
        mRecyclerImages.setAdapter(mImagesAdapter);
        mRecyclerImages.scrollToPosition(initialPosition);
    }

    @Override
    public void sendDataBack(ArrayList<String> images) {
        Intent intent = new Intent();
        // The caller reads the "images" key together with RESULT_OK, and an empty list is sent
        // when every image was deleted.
        intent.putStringArrayListExtra("images", images);
        getActivity().setResult(Activity.RESULT_OK, intent);
        goBack();
    }

    /**
     * Child clicks come only from the delete label registered in convert, so position is the index
     * of the image to remove.
     */
    private BaseQuickAdapter.OnItemChildClickListener mDeletePhotoClicked = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.clickDeleteImage(position);
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        return "已选图片选择";
    }

    static class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImagesAdapter(List<String> list) {
            super(R.layout.item_selected_photo, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each item loads its path into the image view and registers the delete label as a
            // clickable child, which feeds mDeletePhotoClicked.
            Glide.with(helper.itemView.getContext()).load(item).into((ImageView) helper.getView(R.id.img_selected));
            helper.addOnClickListener(R.id.tv_delete_photo);
        }
    }
}
