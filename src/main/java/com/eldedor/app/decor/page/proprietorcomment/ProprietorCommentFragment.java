/*
 * Shows a store's owner comments as a vertical list: the toolbar's left icon closes the screen and
 * its right icon asks the presenter to start a new comment. Each row shows the author, avatar,
 * rating, text, a metadata line and a container of images. Views are bound in onCreateView, but
 * the listeners and the RecyclerView are set up only in render, which the presenter calls on the
 * first start. showCommentList then replaces the adapter's data, and the nested adapter loads
 * every image with Glide.
 */
package com.eldedor.app.decor.page.proprietorcomment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.store.bean.ProprietorCommentBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProprietorCommentFragment extends BaseFragment<ProprietorCommentContract.Presenter> implements ProprietorCommentContract.View {


    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.recycler_store_comment)
    RecyclerView mRecyclerStoreComment;
    /**
     * Created along with the fragment and empty at first, so the list shows nothing until
     * showCommentList supplies data.
     */
    private StoreCommentAdapter mCommentAdapter = new StoreCommentAdapter();

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_proprietor_comment, container, false);
        // Only binding happens here; the toolbar has no listeners until render runs.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        // Back goes straight to goBack here, not through the presenter.
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                mPresenter.clickCommentStore();
            }
        });

        // A fixed size lets RecyclerView skip re-measuring itself when only its items change.
        mRecyclerStoreComment.setHasFixedSize(true);
        mRecyclerStoreComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row spacing is 8dp converted to pixels for the screen's density.
        mRecyclerStoreComment.addItemDecoration(new DividerVertical(true, true,
                DisplayUtils.dp2px(getActivity(), 8)));
        mRecyclerStoreComment.setAdapter(mCommentAdapter);
        // Child clicks come only from views registered with addOnClickListener in convert, here
        // the image area, and position is the row's adapter position.
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                mPresenter.clickCommentImage(position);
            }
        });
    }

    @Override
    public void showCommentList(@NonNull List<ProprietorCommentBean> commentList) {
        // setNewData swaps in the whole list and refreshes all rows; an empty list clears them.
        mCommentAdapter.setNewData(commentList);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "业主点评";
    }

    /**
     * Static, so it holds no reference to the fragment; every row uses item_store_comment.
     */
    static class StoreCommentAdapter extends BaseQuickAdapter<ProprietorCommentBean, BaseViewHolder> {

        /**
         * Shared by all comment images: each is centre-cropped, and disk caching is set to ALL.
         */
        private RequestOptions mRequestOptions = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        /**
         * Zero means not yet computed; the first convert sets it to 96dp in pixels, and later rows
         * reuse that value.
         */
        private int mImageSize = 0;

        StoreCommentAdapter() {
            // Starts with an empty list until setNewData supplies one.
            super(R.layout.item_store_comment, Collections.<ProprietorCommentBean>emptyList());
        }

        @Override
        protected void convert(BaseViewHolder helper, ProprietorCommentBean item) {

            // Computed lazily, because a Context is only at hand once a row view exists.
            if (mImageSize == 0)
                mImageSize = DisplayUtils.dp2px(helper.itemView.getContext(), 96);

            // Registers the image area so the fragment's child-click listener fires when it is
            // tapped.
            helper.addOnClickListener(R.id.scroll_layout_comment_images);

            TogoRatingBarLayout ratingBarLayout = helper.getView(R.id.rating_bar);
            // The star value arrives as a string and is parsed, so "4.5" becomes 4.5; the bar is
            // then made non-clickable so that it only displays.
            ratingBarLayout.setStar(Double.parseDouble(item.getStar()), true);
            ratingBarLayout.setClickable(false);

            // The metadata line joins community, area with an m² suffix and house style, separated
            // by spaces; community A, area 90 and style B give "A 90m² B".
            helper.setText(R.id.tv_username, item.getUsername())
                    .setText(R.id.tv_comment_content, item.getContent())
                    .setText(R.id.tv_meta, String.format(Locale.CHINA,
                            "%s %sm²" + " %s", item.getCommunity(), item.getArea(), item.getHouseStyle()));
            // The avatar uses its own circle-crop options rather than mRequestOptions.
            Glide.with(helper.itemView.getContext()).load(ImageURLFormat.formatImageUrl(item.getAvatar()))
                    .apply(new RequestOptions().circleCrop())
                    .into((ImageView) helper.getView(R.id.img_avatar));

            LinearLayout commentImages = helper.getView(R.id.layout_comment_images_container);
            // 复用的条目需先清除旧图片
            commentImages.removeAllViews();

            // One ImageView is added per URL; an item with no images leaves the container empty.
            for (String url : item.getImages()) {
                ImageView addedImage = new ImageView(helper.itemView.getContext());
                // The view is added before its layout params are read, because a new ImageView has
                // none until addView gives it LinearLayout.LayoutParams; reading them earlier
                // would return null.
                commentImages.addView(addedImage);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addedImage.getLayoutParams();
                // Each image becomes a square of mImageSize pixels on each side.
                layoutParams.width = mImageSize;
                layoutParams.height = mImageSize;
                addedImage.setLayoutParams(layoutParams);
                Glide.with(helper.itemView.getContext()).load(ImageURLFormat.formatImageUrl(url))
                        .apply(mRequestOptions)
                        .into(addedImage);
            }
        }
    }
}
