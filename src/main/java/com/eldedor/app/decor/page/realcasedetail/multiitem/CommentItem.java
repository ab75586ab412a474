/*
 * Wraps one comment bean as a list row of kind TYPE_COMMENT; the bean is held by reference, so
 * later changes to it show up in this row.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

public class CommentItem extends AbstractCaseInfoItem {

    private RealCaseInfoBean.CaseBean.CommentBean mComment;

    public CommentItem(RealCaseInfoBean.CaseBean.CommentBean commentBean) {
        mComment = commentBean;
    }

    public RealCaseInfoBean.CaseBean.CommentBean getComment() {
        return mComment;
    }

    public void setComment(RealCaseInfoBean.CaseBean.CommentBean mComment) {
        this.mComment = mComment;
    }

    @Override
    public int getType() {
        return TYPE_COMMENT;
    }

    /**
     * A fixed label that does not depend on the comment content.
     */
    @Override
    public String getLabel() {
        return "用户评价";
    }
}
