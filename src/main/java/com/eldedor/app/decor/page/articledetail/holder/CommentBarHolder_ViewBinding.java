/*
 * Fills CommentBarHolder's view fields from a source view. It routes debounced submit clicks to
 * onClickSubmit and focus changes of the comment field to onCommentFocusChanged. The two views
 * with listeners are kept so unbind can detach them. unbind nulls every bound field and works only
 * once, because a second call finds the target cleared and throws IllegalStateException.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CommentBarHolder_ViewBinding implements Unbinder {
  private CommentBarHolder target;

  private View view2131298588;

  private View view2131296723;

  @UiThread
  public CommentBarHolder_ViewBinding(final CommentBarHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found or the view has another type. The quoted text names the
    // field in that error.
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
    target.mCheckBoxLike = Utils.findRequiredViewAsType(source, R.id.check_box_like, "field 'mCheckBoxLike'", CheckBox.class);
    target.mCheckBoxCollect = Utils.findRequiredViewAsType(source, R.id.check_box_collect, "field 'mCheckBoxCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_comment, "field 'mTvSubmitComment' and method 'onClickSubmit'");
    target.mTvSubmitComment = Utils.castView(view, R.id.tv_submit_comment, "field 'mTvSubmitComment'", TextView.class);
    // Kept only so unbind can remove the click listener later.
    view2131298588 = view;
    // A DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_article_comment, "field 'mEditArticleComment' and method 'onCommentFocusChanged'");
    target.mEditArticleComment = Utils.castView(view, R.id.edit_article_comment, "field 'mEditArticleComment'", EditText.class);
    view2131296723 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCommentFocusChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBarHolder target = this.target;
    // Clearing the target first makes any repeat call fail here rather than touch released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLikeCount = null;
    target.mTvCollectCount = null;
    target.mCheckBoxLike = null;
    target.mCheckBoxCollect = null;
    target.mTvSubmitComment = null;
    target.mEditArticleComment = null;

    view2131298588.setOnClickListener(null);
    view2131298588 = null;
    view2131296723.setOnFocusChangeListener(null);
    view2131296723 = null;
  }
}
