/*
 * Shows a butler's comments, first only the leading two and then all of them once the "more" text
 * is tapped. newInstance stores the full list in mListMore. When the view is created, ButterKnife
 * binds the fields, initData copies up to two comments into mListComment and builds the adapter
 * over that list, and initView attaches the adapter to the list view. onMoreClick refills the same
 * list with every comment, notifies the adapter and hides the more button.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.R;
import com.norvonia.togo.adapter.ButlerServiceAdapter;
import com.norvonia.togo.bean.butler.ButlerModel;
import com.norvonia.togo.widget.TogoListView;

import java.util.ArrayList;
import java.util.List;

public class ButlerDetailFragment extends Fragment {

    @Bind(R.id.f_butler_service_detail_scroll)
    NestedScrollView scrollView;
    @Bind(R.id.f_butler_service_detail_lv_comment)
    TogoListView lvComment;
    @Bind(R.id.f_butler_service_detail_tv_more)
    TextView tvMore;

    private ButlerServiceAdapter adapterButlerService;
    /**
     * Per instance, so each fragment reads the list passed to its own newInstance call.
     */
    private List<ButlerModel.DataBean.CommentBean> mListComment;
    private List<ButlerModel.DataBean.CommentBean> mListMore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Must run before the view is created: initData reads mListMore, and a null list shows no comments.
     */
    public static Fragment newInstance(List<ButlerModel.DataBean.CommentBean> listComment) {
        ButlerDetailFragment fragment = new ButlerDetailFragment();
        // The list is kept in a field rather than in the fragment arguments and is read later in
        // initData.
        fragment.mListMore = listComment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_butler_detail, container, false);
        ButterKnife.bind(this, rootView);
        // initData must run before initView, because initView attaches the adapter that initData
        // creates.
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        // A fresh list is made each time the view is created, so a rebuilt view starts again from
        // at most two comments.
        mListComment = new ArrayList<>();
        mListComment.clear();
        // A null list becomes empty and shows no comments. With 5 comments the loop copies indices
        // 0 and 1; with 1 comment it copies only index 0.
        if (mListMore == null) {
            mListMore = new ArrayList<>();
        }
        // show at most the first two comments until "more" is clicked
        for (int i = 0; i < 2 && i < mListMore.size(); i++) {
            mListComment.add(mListMore.get(i));
        }
        adapterButlerService = new ButlerServiceAdapter(this, mListComment);
    }

    private void initView() {
        lvComment.setAdapter(adapterButlerService);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 显示全部评论
     */
    @OnClick(R.id.f_butler_service_detail_tv_more)
    void onMoreClick() {
        // Edits the list the adapter was built with instead of replacing it, then calls
        // notifyDataSetChanged so all comments appear. The button is hidden even when there were
        // two or fewer comments.
        mListComment.clear();
        mListComment.addAll(mListMore);
        adapterButlerService.notifyDataSetChanged();
        tvMore.setVisibility(View.GONE);
    }
}
