/*
 * Connects CommentCompanyFragment's annotated fields and click methods to its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and fails if a required view
 * is missing. It also attaches debounced click listeners that call clickChoseStyle and
 * clickSubmit. unbind reverses all of this and may run only once per binding.
 */
package com.eldedor.app.decor.page.commentcompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;

public class CommentCompanyFragment_ViewBinding implements Unbinder {
  private CommentCompanyFragment target;

  /**
   * The two views that carry click listeners are kept here so unbind can detach them.
   */
  private View view2131298167;

  private View view2131296467;

  @UiThread
  public CommentCompanyFragment_ViewBinding(final CommentCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mGridState = Utils.findRequiredViewAsType(source, R.id.grid_state, "field 'mGridState'", GridView.class);
    target.mTvTitleCompany = Utils.findRequiredViewAsType(source, R.id.tv_title_company, "field 'mTvTitleCompany'", TextView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'commentRecycler'", RecyclerView.class);
    target.mEtOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
    target.mZoomGridView = Utils.findRequiredViewAsType(source, R.id.grid_camera, "field 'mZoomGridView'", ZoomGridView.class);
    target.mEtCommunity = Utils.findRequiredViewAsType(source, R.id.edit_community, "field 'mEtCommunity'", EditText.class);
    target.mEtHouseSpace = Utils.findRequiredViewAsType(source, R.id.edit_house_area, "field 'mEtHouseSpace'", EditText.class);
    // tv_choose_style is both a field and a click target, so it is looked up as a plain View and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_choose_style, "field 'mChooseStyle' and method 'clickChoseStyle'");
    target.mChooseStyle = Utils.castView(view, R.id.tv_choose_style, "field 'mChooseStyle'", TextView.class);
    view2131298167 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment's
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoseStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'clickSubmit'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCompanyFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGridState = null;
    target.mTvTitleCompany = null;
    target.commentRecycler = null;
    target.mEtOpinion = null;
    target.mZoomGridView = null;
    target.mEtCommunity = null;
    target.mEtHouseSpace = null;
    target.mChooseStyle = null;

    view2131298167.setOnClickListener(null);
    view2131298167 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
