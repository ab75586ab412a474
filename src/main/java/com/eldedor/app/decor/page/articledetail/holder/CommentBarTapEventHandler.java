/*
 * Events the comment bar raises for like, collect, submit and focus. Like and collect pass a
 * callback that the implementer must answer with the outcome, so the bar either updates its count
 * or reverts the toggle.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;

public interface CommentBarTapEventHandler extends BaseHolderEventHandler {

    void onTapLike(boolean nowIsLike, EventHandlerCallback<Object> callback);

    void onTapCollect(boolean nowIsCollect, EventHandlerCallback<Boolean> callback);

    void onTapSubmitComment(String commentContent);

    /**
     * 评论区域获取到焦点点击事件
     *
     * @param hasFocus 是否获取到焦点
     * @return true 拦截
     */
    boolean onCommentFieldFocusChanged(boolean hasFocus);
}
