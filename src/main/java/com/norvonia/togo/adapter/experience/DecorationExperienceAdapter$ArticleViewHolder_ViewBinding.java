/*
 * Looks up the article row's image and title views inside an inflated item view and stores them
 * into an ArticleViewHolder, then clears them again on unbind. Both lookups are optional, so a
 * layout missing either id leaves that field null instead of failing.
 */
package com.norvonia.togo.adapter.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExperienceAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private DecorationExperienceAdapter.ArticleViewHolder target;

  @UiThread
  public DecorationExperienceAdapter$ArticleViewHolder_ViewBinding(
      DecorationExperienceAdapter.ArticleViewHolder target, View source) {
    this.target = target;

    target.imgArticle = Utils.findOptionalViewAsType(source, R.id.list_item_article_decorate_experience_img, "field 'imgArticle'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.list_item_article_decorate_experience_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExperienceAdapter.ArticleViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgArticle = null;
    target.tvTitle = null;
  }
}
