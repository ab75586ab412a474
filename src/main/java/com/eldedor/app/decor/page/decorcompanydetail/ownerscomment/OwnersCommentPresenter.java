/*
 * Presenter for the owner-comment page that holds a list set through setCommentBeanList. On start,
 * it shows that list or the empty view. The list must be set before start, or the view falls back
 * to empty.
 */
package com.eldedor.app.decor.page.decorcompanydetail.ownerscomment;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class OwnersCommentPresenter extends BasePresenter implements OwnersCommentContract.Presenter{
    private final OwnersCommentContract.View mView;

    /**
     *业主点评列表
     */
    private List<CompanyDetailBean.CommentBean> mCommentBeanList;

    public OwnersCommentPresenter(OwnersCommentContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean onPageSelect) {
        // A null list or any list that Empty.isEmpty reports as empty goes to showEmptyView. Only
        // a populated list reaches showCommentList, which keeps that method's @NonNull contract.
        if (!Empty.isEmpty(mCommentBeanList)){
            mView.showCommentList(mCommentBeanList);
        }else {
            mView.showEmptyView();
        }
    }

    public void setCommentBeanList(List<CompanyDetailBean.CommentBean> commentBeanList) {
        mCommentBeanList = commentBeanList;
    }
}
