/*
 * Connects a DecorationExperienceAdapter.ArticleViewHolder to its layout: it looks up the cover
 * image and title by id, stores them in the holder, and clears both on unbind.
 */
package com.norvonia.togo.adapter;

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
  public DecorationExperienceAdapter$ArticleViewHolder_ViewBinding(DecorationExperienceAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id instead of failing, which
    // matches the @Nullable holder fields.
    target.imgArticle = Utils.findOptionalViewAsType(source, R.id.list_item_article_decorate_experience_img, "field 'imgArticle'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.list_item_article_decorate_experience_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExperienceAdapter.ArticleViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgArticle = null;
    target.tvTitle = null;
  }
}
