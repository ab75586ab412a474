/*
 * Fragment that lists owner comments in a vertical RecyclerView and swaps to an empty image when
 * the presenter reports no data. onCreate sets the nested flag, and onCreateView inflates the
 * layout, binds views and installs the adapter. After that the presenter drives the screen through
 * showCommentList or showEmptyView. Each row is filled by the inner adapter: avatar, masked name,
 * review fields, optional reply, photo grid and a read-only rating.
 */
package com.eldedor.app.decor.page.decorcompanydetail.ownerscomment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvonia.togo.adapter.ImageAdapter;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OwnersCommentFragment extends BaseFragment<OwnersCommentContract.Presenter> implements OwnersCommentContract.View{

    @BindView(R.id.recycler_company_detail)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.img_empty)
    ImageView mImgEmpty;

    private CommentListAdapter mCommentListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The nested flag is set before super.onCreate runs, so the base fragment already has it
        // during its own creation.
        setNested(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The same layout as the real-case page is reused; it supplies the recycler_company_detail
        // and img_empty ids bound below.
        View view = inflater.inflate(R.layout.real_case_fragment, container, false);

        // The binding fills mRecyclerViewComment and mImgEmpty, so it must run before they are
        // used. The unbinder is kept in the base-class field so the bindings can be released
        // later.
        mUnbinder = ButterKnife.bind(this, view);

        mRecyclerViewComment.setLayoutManager(new LinearLayoutManager(mRecyclerViewComment.getContext()));

        // A new adapter is built on every view creation. It starts empty until showCommentList
        // supplies data.
        mCommentListAdapter = new CommentListAdapter(R.layout.comment_item);

        mRecyclerViewComment.setAdapter(mCommentListAdapter);

        return view;
    }

    @Override
    public void showCommentList(@NonNull List<CompanyDetailBean.CommentBean> commentBeanList) {
        // The list and the empty image are toggled together, so only one of them is visible at a
        // time.
        mRecyclerViewComment.setVisibility(View.VISIBLE);
        mImgEmpty.setVisibility(View.GONE);
        // setNewData replaces the adapter's whole data set rather than appending to it.
        mCommentListAdapter.setNewData(commentBeanList);
    }

    @Override
    public void showEmptyView() {
        mImgEmpty.setVisibility(View.VISIBLE);
        mRecyclerViewComment.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String getPageName() {
        return"业主点评";
    }

    private class CommentListAdapter extends BaseQuickAdapter<CompanyDetailBean.CommentBean, BaseViewHolder>{

        CommentListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDetailBean.CommentBean item) {
            // The request is tied to this fragment's lifecycle. A default avatar is shown while
            // loading, and the image is cropped to a circle.
            Glide.with(OwnersCommentFragment.this)
                    .load(item.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.img_default_avatar)
                            .circleCrop())
                    .into((ImageView) helper.getView(R.id.img_avatar));

            // Shows only the first character followed by "***", e.g. "abc" becomes "a***"; an
            // empty name clears the text.
            if (!Empty.isEmpty(item.getUsername())){
                helper.setText(R.id.tv_commenter_name, item.getUsername().substring(0, 1)+"***");
            } else {
                helper.setText(R.id.tv_commenter_name, "");
            }
            helper.setText(R.id.tv_review, item.getContent())
                    .setText(R.id.tv_address, item.getCommunity())
                    .setText(R.id.tv_area, item.getArea())
                    .setText(R.id.tv_style, item.getHousestyle());

            // Rows are recycled, so both branches are needed to reset the reply block. It is shown
            // only for a non-empty reply and otherwise set to GONE, so it takes no space.
            if (!Empty.isEmpty(item.getReply())){
                helper.setVisible(R.id.layout_apply, true);
                helper.setText(R.id.tv_reply, item.getReply());
            } else {
                helper.getView(R.id.layout_apply).setVisibility(View.GONE);
            }

            List<String> picList;
            // A null image list is treated as an empty list, so the grid adapter never receives
            // null.
            if (item.getImages() == null){
                picList = new ArrayList<>();
            }else {
                picList = item.getImages();
            }

            // A list holding one empty string, such as [""], counts as having no pictures. remove
            // changes the list returned by item.getImages() in place.
            if (picList.size() == 1 && TextUtils.isEmpty(picList.get(0))){
                picList.remove(0);
            }

            // A fresh grid adapter is created for every bound row.
            helper.setAdapter(R.id.gv_pic, new ImageAdapter(getActivity(), picList, R.layout.list_item_img_comment));

            TogoRatingBarLayout ratingBar = helper.getView(R.id.rating_score);
            // The rating bar only displays the score; clicks are disabled so users cannot change
            // it.
            ratingBar.setClickable(false);
            ratingBar.setStar(item.getStar(),true);

        }
    }
}
