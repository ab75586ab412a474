/*
 * Fills CommentListHolder's list and "see more" fields from a source view and routes debounced
 * taps on the link to onTapSeeMoreComment. unbind clears both fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CommentListHolder_ViewBinding implements Unbinder {
  private CommentListHolder target;

  private View view2131298566;

  @UiThread
  public CommentListHolder_ViewBinding(final CommentListHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a RecyclerView.
    target.mRecycleCommentList = Utils.findRequiredViewAsType(source, R.id.recycle_comment_list, "field 'mRecycleCommentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more_comment, "field 'mTvSeeMoreComment' and method 'onTapSeeMoreComment'");
    target.mTvSeeMoreComment = Utils.castView(view, R.id.tv_see_more_comment, "field 'mTvSeeMoreComment'", TextView.class);
    // Kept so unbind can detach the click listener.
    view2131298566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSeeMoreComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleCommentList = null;
    target.mTvSeeMoreComment = null;

    view2131298566.setOnClickListener(null);
    view2131298566 = null;
  }
}
