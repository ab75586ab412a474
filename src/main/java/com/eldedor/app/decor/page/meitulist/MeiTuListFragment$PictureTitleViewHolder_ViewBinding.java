/*
 * Binds the picture-category title holder: it stores the required tag flow layout in the holder
 * and sends clicks on the title area, through a debouncing listener, to the holder's title
 * handler. unbind undoes both steps and throws if called a second time.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MeiTuListFragment$PictureTitleViewHolder_ViewBinding implements Unbinder {
  private MeiTuListFragment.PictureTitleViewHolder target;

  private View layoutListPicTitleView;

  @UiThread
  public MeiTuListFragment$PictureTitleViewHolder_ViewBinding(
      final MeiTuListFragment.PictureTitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_item_tag_pic, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // The clickable area is not a holder field, so it is kept here for unbind to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.layout_list_pic_title, "method 'onTitleLayoutClick'");
    layoutListPicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared while the old holder's fields stay
    // reachable for nulling.
    MeiTuListFragment.PictureTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagFlowLayout = null;

    layoutListPicTitleView.setOnClickListener(null);
    layoutListPicTitleView = null;
  }
}
