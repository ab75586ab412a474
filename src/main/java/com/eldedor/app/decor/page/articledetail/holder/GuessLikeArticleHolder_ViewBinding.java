/*
 * Looks up the holder's RecyclerView by id when the binding is created, and clears that field
 * again on unbind.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class GuessLikeArticleHolder_ViewBinding implements Unbinder {
  private GuessLikeArticleHolder target;

  @UiThread
  public GuessLikeArticleHolder_ViewBinding(GuessLikeArticleHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView; the
    // quoted field name goes into that error message.
    target.mRecycleGuessLikeArticles = Utils.findRequiredViewAsType(source, R.id.recycle_guess_like_articles, "field 'mRecycleGuessLikeArticles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessLikeArticleHolder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleGuessLikeArticles = null;
  }
}
