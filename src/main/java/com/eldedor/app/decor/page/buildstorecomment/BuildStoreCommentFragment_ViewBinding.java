/*
 * Connects the fragment's annotated fields and click methods to views in its inflated layout, and
 * releases them again on unbind. The fragment's onCreateView triggers it through ButterKnife.bind
 * and stores the returned Unbinder. The two clickable views are kept so that their listeners can
 * be removed later.
 */
package com.eldedor.app.decor.page.buildstorecomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BuildStoreCommentFragment_ViewBinding implements Unbinder {
  private BuildStoreCommentFragment target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131298167;
  private View view2131296474;

  @UiThread
  public BuildStoreCommentFragment_ViewBinding(final BuildStoreCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or has the wrong
    // type, so a layout that loses one of these views fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", TogoRatingBarLayout.class);
    target.mTvRatingText = Utils.findRequiredViewAsType(source, R.id.tv_rating_text, "field 'mTvRatingText'", TextView.class);
    target.mFlowCommentTags = Utils.findRequiredViewAsType(source, R.id.flow_comment_tags, "field 'mFlowCommentTags'", TagFlowLayout.class);
    target.mEditCommentDetail = Utils.findRequiredViewAsType(source, R.id.edit_comment_detail, "field 'mEditCommentDetail'", EditText.class);
    target.mEditCommunity = Utils.findRequiredViewAsType(source, R.id.edit_community, "field 'mEditCommunity'", EditText.class);
    target.mEditHouseArea = Utils.findRequiredViewAsType(source, R.id.edit_house_area, "field 'mEditHouseArea'", EditText.class);
    // This view is both a bound field and the style picker trigger, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_choose_style, "field 'mTvChooseStyle' and method 'onChooseClicked'");
    target.mTvChooseStyle = Utils.castView(view, R.id.tv_choose_style, "field 'mTvChooseStyle'", TextView.class);
    view2131298167 = view;
    // The debouncing listener keeps a fast double tap from calling the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClicked();
      }
    });
    target.mGridPhotos = Utils.findRequiredViewAsType(source, R.id.grid_photos, "field 'mGridPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "method 'onCommitCommentClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildStoreCommentFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRatingBar = null;
    target.mTvRatingText = null;
    target.mFlowCommentTags = null;
    target.mEditCommentDetail = null;
    target.mEditCommunity = null;
    target.mEditHouseArea = null;
    target.mTvChooseStyle = null;
    target.mGridPhotos = null;

    // Removing the listeners stops the retained views from calling back into the released
    // fragment.
    view2131298167.setOnClickListener(null);
    view2131298167 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
