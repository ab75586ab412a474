/*
 * Binds a DecorEvaluateDetailActivity's view fields to views found under a root view, routes
 * submit-button clicks to the activity's onBtnClick, and loads four title and right-label strings
 * from resources into the activity. The one-argument constructor uses the activity window's decor
 * view as the search root. unbind later clears the view fields and detaches the button listener.
 * It can succeed only once per binding, because a second call finds target already null and
 * throws.
 */
package com.norvonia.togo.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.ZoomGridView;

public class DecorEvaluateDetailActivity_ViewBinding implements Unbinder {
  private DecorEvaluateDetailActivity target;

  /**
   * Kept apart from target.btnSubmit so unbind can still detach the click listener after it has
   * nulled the activity's fields.
   */
  private View viewBtnSubmit;

  @UiThread
  public DecorEvaluateDetailActivity_ViewBinding(DecorEvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorEvaluateDetailActivity_ViewBinding(final DecorEvaluateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the tree or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_tv_des_1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_tv_des_2, "field 'tvDes2'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_img_logo, "field 'imgLogo'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_edit_content, "field 'editContent'", EditText.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_gv_pic, "field 'gvPic'", ZoomGridView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit' and method 'onBtnClick'");
    target.btnSubmit = Utils.castView(view, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });

    // Resources come from the root view's context, so the strings follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitlePublish = res.getString(R.string.ac_evaluate_title_publish);
    target.strRightPublish = res.getString(R.string.ac_evaluate_right_publish);
    target.strTitleModify = res.getString(R.string.ac_evaluate_title_modify);
    target.strRightModify = res.getString(R.string.ac_evaluate_right_modify);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorEvaluateDetailActivity target = this.target;
    // Nulling target right after this check makes any later unbind throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDes1 = null;
    target.tvDes2 = null;
    target.imgLogo = null;
    target.editContent = null;
    target.gvPic = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
