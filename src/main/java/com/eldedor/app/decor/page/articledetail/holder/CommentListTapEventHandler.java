/*
 * Events raised by the comment list: load more, make a comment, and like a comment. For a like,
 * the implementer reports the result through the callback, or a failure so the row reverts.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;

public interface CommentListTapEventHandler extends BaseHolderEventHandler {

    void onTapLoadMoreComment();

    void onTapLikeComment(int commentId, boolean like,
            EventHandlerCallback<InspirationLikeBean> callback);

    void onTapMakeComment();

}
