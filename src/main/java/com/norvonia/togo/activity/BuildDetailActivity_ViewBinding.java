/*
 * Butter Knife binding for BuildDetailActivity. It assigns the toolbar, two text views, logo,
 * content input, picture grid and submit button, routes submit clicks to onBtnClick, and copies
 * four title and right-label strings from resources. The submit view is also kept in this binding
 * so unbind can detach its listener.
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

public class BuildDetailActivity_ViewBinding implements Unbinder {
  private BuildDetailActivity target;

  private View viewBtnSubmit;

  @UiThread
  public BuildDetailActivity_ViewBinding(BuildDetailActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildDetailActivity_ViewBinding(final BuildDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and type check in one call and throws with the quoted
    // field name if either fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_tv_des_1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_tv_des_2, "field 'tvDes2'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_img_logo, "field 'imgLogo'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_edit_content, "field 'editContent'", EditText.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.ac_decor_evaluate_detail_gv_pic, "field 'gvPic'", ZoomGridView.class);
    view = Utils.findRequiredView(source, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit' and method 'onBtnClick'");
    target.btnSubmit = Utils.castView(view, R.id.ac_decor_evaluate_detail_btn_submit, "field 'btnSubmit'", Button.class);
    // Keeping the submit view here lets unbind remove its listener even after the target's
    // btnSubmit field is nulled.
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });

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
    BuildDetailActivity target = this.target;
    // A second unbind throws IllegalStateException here, since the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDes1 = null;
    target.tvDes2 = null;
    target.imgLogo = null;
    target.editContent = null;
    target.gvPic = null;
    target.btnSubmit = null;

    // Clearing the listener drops the anonymous handler that holds the target, so a retained view
    // no longer reaches the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
