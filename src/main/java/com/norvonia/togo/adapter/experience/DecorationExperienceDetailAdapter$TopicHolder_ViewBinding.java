/*
 * Binds the four views of a topic detail row into a TopicHolder: banner image, title, nested
 * TogoListView and position text. It releases them in unbind. All lookups are required, so a
 * layout missing any id, or holding a view of a different type there, makes the constructor throw.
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
import com.norvonia.togo.widget.TogoListView;

public class DecorationExperienceDetailAdapter$TopicHolder_ViewBinding implements Unbinder {
  private DecorationExperienceDetailAdapter.TopicHolder target;

  @UiThread
  public DecorationExperienceDetailAdapter$TopicHolder_ViewBinding(
      DecorationExperienceDetailAdapter.TopicHolder target, View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_detail_img_banner, "field 'imgBanner'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_detail_tv_title, "field 'tvTitle'", TextView.class);
    // The view under this id must be a TogoListView or a subclass for the typed lookup to succeed.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_detail_lv, "field 'listView'", TogoListView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_detail_ref_tv, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExperienceDetailAdapter.TopicHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvPosition = null;
  }
}
