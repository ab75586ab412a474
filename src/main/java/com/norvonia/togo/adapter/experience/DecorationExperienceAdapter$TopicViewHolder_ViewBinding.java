/*
 * Fills a TopicViewHolder's banner image, title and description fields from views found by id in
 * the row's root view, and nulls them on unbind. Each lookup is required, so the constructor
 * throws if the layout lacks any of the three ids or holds a view of another type there.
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

public class DecorationExperienceAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private DecorationExperienceAdapter.TopicViewHolder target;

  @UiThread
  public DecorationExperienceAdapter$TopicViewHolder_ViewBinding(
      DecorationExperienceAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.list_item_topic_decorate_experience_img_banner, "field 'imgBanner'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_topic_decorate_experience_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.list_item_topic_decorate_experience_tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExperienceAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the fields makes any later unbind call fail
    // the null check above.
    this.target = null;

    target.imgBanner = null;
    target.tvTitle = null;
    target.tvDescription = null;
  }
}
