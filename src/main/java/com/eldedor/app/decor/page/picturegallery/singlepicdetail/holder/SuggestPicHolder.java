/*
 * Shows recommended pictures in a two-column staggered grid and reports which one was tapped.
 * setSuggestPictureList builds the adapter from the picture list. onHolderViewCreated attaches
 * that adapter to the bound RecyclerView, so the list must be set first or the adapter field is
 * still null there. The adapter's convert sizes each image by its clamped aspect ratio and loads
 * it with Glide. An item click passes its adapter position to the holder's event handler.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.SpaceItemDecorate;
import com.eldedor.app.decor.widget.image.AspectRatioImageView;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;

import java.util.List;

/**
 * 相关推荐列表holder.
 *
 */

public class SuggestPicHolder extends BaseHolder<SuggestPicTapEventHandler> {
    @BindView(R.id.recycle_suggest_pic)
    RecyclerView mRecycleSuggestPic;


    private SuggestPicAdapter mSuggestPicAdapter;

    public void setSuggestPictureList(List<InspirationRecommendedPicture> picList) {
        this.mSuggestPicAdapter = new SuggestPicAdapter(picList);
    }

    @Override
    protected int getHolderLayoutRes() {
        return R.layout.element_other_pic;
    }

    @Override
    protected void onHolderViewCreated(@NonNull View holderView) {
        mRecycleSuggestPic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Ten dp of spacing, converted to pixels for the current screen density, is placed between
        // grid items.
        int space = DisplayUtils.dp2px(holderView.getContext(), 10);
        mRecycleSuggestPic.addItemDecoration(new SpaceItemDecorate(space));
        mSuggestPicAdapter.bindToRecyclerView(mRecycleSuggestPic);
        mSuggestPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the item's index in the adapter's picture list.
                mEventHandler.onTapImage(position);
            }
        });
    }

    /**
     * Binds each recommended picture to the image view in the item layout.
     */
    public static class SuggestPicAdapter extends BaseQuickAdapter<InspirationRecommendedPicture, EldedorViewHolder> {

        SuggestPicAdapter(List<InspirationRecommendedPicture> mPicList) {
            super(R.layout.item_suggest_pic, mPicList);
        }

        @Override
        protected void convert(EldedorViewHolder eldedorViewHolder, InspirationRecommendedPicture bean) {
            AspectRatioImageView img = (AspectRatioImageView) eldedorViewHolder.findView(R.id.img_suggest);
            float aspectRatio = Float.valueOf(bean.getAspectRatio());
            // Clamps the ratio into the range 0.4 to 2.5: a 3.0 picture is shown at 2.5, a 0.2
            // picture at 0.4, and 1.0 stays 1.0.
            if (aspectRatio > 2.5) {
                aspectRatio = 2.5f;
            } else if (aspectRatio < 0.4) {
                aspectRatio = 0.4f;
            }
            img.setAspectRatio(aspectRatio);
            // The center crop runs before the corners are rounded by 4 dp, so the rounding applies
            // to the already cropped image.
            Glide.with(img).load(bean.getImageUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(img.getContext(), 4)))).into(img);
        }
    }
}
