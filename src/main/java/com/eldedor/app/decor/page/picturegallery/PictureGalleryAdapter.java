/*
 * Binds each PictureDetailEntity into one horizontal gallery page. A page holds a cover image, a
 * stack of holder views (tags and description, share, comments) in the page container, and a
 * comment bar pinned to the bottom of the frame, plus a recommended-pictures strip fetched 600 ms
 * after the bind. Taps that need data or the network go to the PictureEventDelegate, with the
 * item's adapter position read when the tap happens. Login checks, routing and comment-like
 * requests are handled here directly. A token stored as a tag on the container is the only state
 * shared between a bind's delayed fetch and later binds.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.articledetail.holder.CommentBarHolder;
import com.eldedor.app.decor.page.articledetail.holder.CommentBarTapEventHandler;
import com.eldedor.app.decor.page.articledetail.holder.CommentListHolder;
import com.eldedor.app.decor.page.articledetail.holder.CommentListTapEventHandler;
import com.eldedor.app.decor.page.articledetail.holder.ShareHolder;
import com.eldedor.app.decor.page.articledetail.holder.ShareTapEventHandler;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.InspirationContentHolder;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.InspirationContentTapEventHandler;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.SuggestPicHolder;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.SuggestPicTapEventHandler;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean.SingleCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;

import io.reactivex.functions.BiConsumer;

import java.util.Collections;
import java.util.List;

public class PictureGalleryAdapter
        extends BaseQuickAdapter<PictureDetailEntity, PictureGalleryAdapter.PictureGalleryViewHolder> {

    /**
     * Receives taps from a bound page. Each call carries the page's adapter position at tap time,
     * and the callback variants let the delegate report success and data back to the holder that
     * asked.
     */
    public interface PictureEventDelegate {

        void onItemTapTag(int adapterPosition, int index);

        void onItemTapShare(int adapterPosition);

        void onItemTapSubmitComment(int adapterPosition, String commentText, EventHandlerCallback<SingleCommentBean> callback);

        void onItemTapLoadMoreComment(int adapterPosition, EventHandlerCallback<DetailCommentBean> callback);

        void onItemTapLike(int adapterPosition, boolean isLike, EventHandlerCallback<Object> callback);

        void onItemTapCollect(int adapterPosition, boolean isCollect, EventHandlerCallback<Boolean> callback);

        void onItemTapPushImage(int adapterPosition, int index);

    }


    /**
     * Target for every forwarded tap; the gallery fragment passes its presenter here.
     */
    @NonNull private final PictureEventDelegate mPictureEventDelegate;

    /**
     * Each page inflates item_picture_gallery; the data list may be null, but a delegate is
     * required.
     */
    PictureGalleryAdapter(@Nullable List<PictureDetailEntity> data,
                                 @NonNull PictureEventDelegate pictureEventDelegate) {
        super(R.layout.item_picture_gallery, data);
        mPictureEventDelegate = pictureEventDelegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(PictureGalleryViewHolder holder, PictureDetailEntity item) {
        final PictureDetailEntity pictureDetail = item;
        final LinearLayout mHolderContainer = holder.getView(R.id.pic_detail_container);
        final FrameLayout frameContainer = holder.getView(R.id.frame);
        // Marks the current bind, so a delayed fetch from an earlier bind adds nothing.
        final Object bindToken = new Object();
        mHolderContainer.setTag(R.id.pic_detail_container, bindToken);
        // A recycled holder still carries what the previous bind added: every container child
        // after the first and the frame's last child. Removing them stops the holders built below
        // from adding a second copy; with one child or none nothing is removed.
        if (mHolderContainer.getChildCount() > 1) {
            // 移出RecycleView Reuse导致的View重复
            Debug.d("ChildCount: " + mHolderContainer.getChildCount());
            mHolderContainer.removeViews(1, mHolderContainer.getChildCount() - 1);
            frameContainer.removeViewAt(frameContainer.getChildCount() - 1);
        }

        // The Handler is created during the bind on the UI thread, so the fetch starts there 600
        // ms later, after this bind has finished building its other holders.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ModelFactory.getInspirationService().fetchRecommendedPicture(pictureDetail.getId())
                        .subscribe(new BiConsumer<List<InspirationRecommendedPicture>, Throwable>() {
                            @Override
                            public void accept(List<InspirationRecommendedPicture> inspirationRecommendedPictures, Throwable throwable) throws Exception {
                                // Three guards drop the result: a failed fetch, a container no
                                // longer attached to a parent, and a container rebound since this
                                // request. In the last case its tag no longer equals this bind's
                                // token, so a page recycled for another item before the result
                                // arrives does not get the first item's pictures.
                                if (throwable != null) return;
                                if (mHolderContainer == null || mHolderContainer.getParent() == null) return;
                                if (mHolderContainer.getTag(R.id.pic_detail_container) != bindToken) return;

                                SuggestPicHolder suggestPicHolder = new SuggestPicHolder();
                                suggestPicHolder.setSuggestPictureList(inspirationRecommendedPictures);
                                suggestPicHolder.createView(mHolderContainer);
                                suggestPicHolder.setEventHandler(new SuggestPicTapEventHandler() {
                                    @Override
                                    public void onTapImage(int index) {
                                        // The index from the strip selects from the list this
                                        // fetch returned. The image URL is percent-encoded so its
                                        // own ?, & and = characters stay inside the cover
                                        // parameter.
                                        InspirationRecommendedPicture item = inspirationRecommendedPictures.get(index);
                                        Router.jumpTo(mContext, String.format("native://PictureGallery?id=%s&cover=%s", item.getId(), Uri.encode(item.getImageUrl())));
                                    }
                                });
                            }
                        });
            }
        }, 600L);

        // Close and share taps go to the adapter's item-child click listener rather than through
        // the delegate.
        holder.addOnClickListener(R.id.img_close);
        holder.addOnClickListener(R.id.img_share);

        ImageView coverImage = holder.getView(R.id.img_cover);
        // If the cover fails to load, the error drawable is shown instead.
        Glide.with(coverImage.getContext()).load(pictureDetail.getImageUrl())
                .apply(new RequestOptions().error(R.drawable.ysf_image_placeholder_fail))
                .into(coverImage);
        // Fresh holders are built on every bind, and the handlers below capture them together with
        // this view holder, so a page's taps act on that page's own holders.
        final InspirationContentHolder inspirationContentHolder = new InspirationContentHolder();
        final ShareHolder shareHolder = new ShareHolder();
        final CommentListHolder mCommentListHolder = new CommentListHolder();
        final CommentBarHolder mCommentBarHolder = new CommentBarHolder();

        inspirationContentHolder.setContentData(pictureDetail.getDescription(), pictureDetail.getTagList());
        inspirationContentHolder.createView(mHolderContainer);
        inspirationContentHolder.setEventHandler(new InspirationContentTapEventHandler() {
            @Override
            public void onTapTag(int tagIndex) {
                // The position is read at tap time, so it follows later inserts made by
                // showMorePictures; RecyclerView returns NO_POSITION (-1) while the item is not
                // laid out or is being removed.
                mPictureEventDelegate.onItemTapTag(holder.getAdapterPosition(), tagIndex);
            }
        });

        shareHolder.createView(mHolderContainer);
        shareHolder.setEventHandler(new ShareTapEventHandler() {
            @Override
            public void onTapShare() {
                mPictureEventDelegate.onItemTapShare(holder.getAdapterPosition());
            }
        });

        // Loaded comment pages are appended to this list, so an index from the comment holder in
        // onTapLikeComment addresses the combined list of the first and loaded pages.
        final List<SingleCommentBean> commentList = pictureDetail.getComments().getCommentList();
        // Characters 0 to 4 of the reply prefix, the name part, get the reply-name text appearance
        // and bold.
        StylishString reply = new StylishString("星河小编 回复:")
                .addTextAppearanceStyle(0, 4, DecorApplication.context,
                        R.style.TextCommentReplyName)
                .addBoldStyle(0, 4);

        mCommentListHolder.setCommentListData(pictureDetail.getComments(), reply);
        mCommentListHolder.createView(mHolderContainer);
        mCommentListHolder.setEventHandler(new CommentListTapEventHandler() {
            @Override
            public void onTapLoadMoreComment() {
                mPictureEventDelegate.onItemTapLoadMoreComment(holder.getAdapterPosition(), new EventHandlerCallback<DetailCommentBean>() {
                    @Override
                    public void response(boolean isSuccess, DetailCommentBean response) {
                        // A failure changes nothing, and a null response means there are no more
                        // pages, so the holder is told to stop offering more. Otherwise the page
                        // is appended to commentList first, keeping like indexes in step, and then
                        // shown.
                        if (!isSuccess) return;
                        if (response == null) {
                            mCommentListHolder.noMore();
                            return;
                        }
                        commentList.addAll(response.getCommentList());
                        mCommentListHolder.insertNewComments(response.getCommentList(), false);
                    }
                });
            }

            @Override
            public void onTapMakeComment() {
                // Logged-in users get focus in the comment bar; others are routed to login with
                // the picture-comment source id.
                if (ModelFactory.getProfileService().isUserLogin()) {
                    mCommentBarHolder.activate(); // 获得焦点
                } else {
                    Router.jumpTo(holder.itemView.getContext(), "native://Login?login_source=" + Entry.PICTURE_COMMENT.sourceId);
                }
            }

            @Override
            public void onTapLikeComment(final int index, boolean isLike, final EventHandlerCallback<InspirationLikeBean> callback) {
                // Without login no request is sent; the callback gets failure with null so the
                // holder learns the like did not happen.
                if (!ModelFactory.getProfileService().isUserLogin()) {
                    Router.jumpTo(mHolderContainer.getContext(), "native://Login?login_source=" + Entry.INSPIRATION_COMMENT_LIKE.sourceId);
                    callback.response(false, null);
                    return;
                }
                SingleCommentBean item = commentList.get(index);
                ModelFactory.getInspirationService().likePictureComment(item.getId(), isLike)
                        .subscribe(new BiConsumer<InspirationLikeBean, Throwable>() {
                            @Override
                            public void accept(InspirationLikeBean inspirationLikeBean, Throwable throwable) {
                                // A result arriving after the page has left its parent is dropped;
                                // otherwise success means exactly that no error was returned, and
                                // the like bean goes back to the holder.
                                if (mHolderContainer.getParent() == null) return;

                                callback.response(throwable == null, inspirationLikeBean);
                            }
                        });
            }
        });

        boolean isLike = pictureDetail.isLike();
        boolean isCollect = pictureDetail.isCollect();
        String likeCount = pictureDetail.getLikeCount();
        String collectCount = pictureDetail.getCollectCount();

        // Full width, content height, pinned to the frame's bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        mCommentBarHolder.setCommentBarData(isLike, likeCount, isCollect, collectCount);
        mCommentBarHolder.createView(frameContainer, layoutParams);
        mCommentBarHolder.setEventHandler(new CommentBarTapEventHandler() {
            @Override
            public boolean onCommentFieldFocusChanged(boolean hasFocus) {
                // Returns true only when a logged-out user gained focus and was sent to login; it
                // returns false in every other case.
                if (hasFocus && !ModelFactory.getProfileService().isUserLogin()) {
                    Router.jumpTo(mHolderContainer.getContext(), "native://Login?login_source=" + Entry.PICTURE_COMMENT.sourceId);
                    return true;
                }
                return false;
            }

            @Override
            public void onTapLike(boolean liked, EventHandlerCallback<Object> callback) {
                mPictureEventDelegate.onItemTapLike(holder.getAdapterPosition(), liked, callback);
            }

            @Override
            public void onTapCollect(boolean collected, EventHandlerCallback<Boolean> callback) {
                mPictureEventDelegate.onItemTapCollect(holder.getAdapterPosition(), collected, callback);
            }

            @Override
            public void onTapSubmitComment(String commentText) {
                // A submitted comment goes through the delegate, and the returned comment is
                // inserted with true, while loaded pages are inserted with false.
                mPictureEventDelegate.onItemTapSubmitComment(holder.getAdapterPosition(), commentText, new EventHandlerCallback<SingleCommentBean>() {
                    @Override
                    public void response(boolean isSuccess, SingleCommentBean response) {
                        mCommentListHolder.insertNewComments(Collections.singletonList(response), true);
                    }
                });
            }
        });
    }

    /**
     * Subclass so the adapter's generic holder type names this class; it adds nothing to
     * BaseViewHolder.
     */
    class PictureGalleryViewHolder extends BaseViewHolder {

        public PictureGalleryViewHolder(View view) {
            super(view);
        }
    }
}
