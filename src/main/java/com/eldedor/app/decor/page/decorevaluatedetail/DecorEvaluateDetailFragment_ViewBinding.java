/*
 * Fills the fragment's view fields from an inflated layout and wires two click handlers, then
 * undoes all of it on unbind. The constructor looks up each view by id in the source view and
 * assigns it to the fragment. It keeps the two clickable views in its own fields so that unbind
 * can detach their listeners. The constructor must run once before unbind, and unbind may run only
 * once.
 */
package com.eldedor.app.decor.page.decorevaluatedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;
import com.willy.ratingbar.RotationRatingBar;

/**
 * Each target field is set here, so the fragment must not read these fields before construction or
 * after unbind.
 */
public class DecorEvaluateDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private DecorEvaluateDetailFragment target;

  /**
   * Submit button, kept only so unbind can clear its click listener.
   */
  private View view2131296492;

  /**
   * Style row, kept only for unbind; the fragment has no field for it and receives only its click.
   */
  private View view2131297393;

  @UiThread
  public DecorEvaluateDetailFragment_ViewBinding(final DecorEvaluateDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mTvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des_1, "field 'mTvDes1'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des_2, "field 'mTvDes2'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mRatingBarDesign = Utils.findRequiredViewAsType(source, R.id.ratingbar_design, "field 'mRatingBarDesign'", RotationRatingBar.class);
    target.mTvDesignTag = Utils.findRequiredViewAsType(source, R.id.tv_design_tag, "field 'mTvDesignTag'", TextView.class);
    target.mRatingBarBuild = Utils.findRequiredViewAsType(source, R.id.ratingbar_build, "field 'mRatingBarBuild'", RotationRatingBar.class);
    target.mTvBuildTag = Utils.findRequiredViewAsType(source, R.id.tv_build_tag, "field 'mTvBuildTag'", TextView.class);
    target.mRatingBarCompanyService = Utils.findRequiredViewAsType(source, R.id.ratingbar_company_service, "field 'mRatingBarCompanyService'", RotationRatingBar.class);
    target.mTvCompanyServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_company_service_tag, "field 'mTvCompanyServiceTag'", TextView.class);
    target.mRatingBarProduct = Utils.findRequiredViewAsType(source, R.id.ratingbar_product, "field 'mRatingBarProduct'", RotationRatingBar.class);
    target.mTvProductTag = Utils.findRequiredViewAsType(source, R.id.tv_product_tag, "field 'mTvProductTag'", TextView.class);
    target.mRatingBarBuildService = Utils.findRequiredViewAsType(source, R.id.ratingbar_build_service, "field 'mRatingBarBuildService'", RotationRatingBar.class);
    target.mTvBuildServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_build_service_tag, "field 'mTvBuildServiceTag'", TextView.class);
    target.mEtVillage = Utils.findRequiredViewAsType(source, R.id.et_village, "field 'mEtVillage'", EditText.class);
    target.mTvVillageStyle = Utils.findRequiredViewAsType(source, R.id.tv_village_style, "field 'mTvVillageStyle'", TextView.class);
    target.mLayoutBuild = Utils.findRequiredViewAsType(source, R.id.layout_building, "field 'mLayoutBuild'", LinearLayout.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", LinearLayout.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGridPic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'mGridPic'", ZoomGridView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The submit view is looked up once and used twice: it is cast to Button for the field, and it
    // gets the listener that calls onclickSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onclickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296492 = view;
    // The listener captures the fragment, so it must be removed in unbind; debouncing drops a
    // second click that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSubmit();
      }
    });
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mLayoutOk = Utils.findRequiredViewAsType(source, R.id.layout_ok, "field 'mLayoutOk'", LinearLayout.class);
    // Only a click handler is bound for this view, so a missing layout_style id still fails
    // construction.
    view = Utils.findRequiredView(source, R.id.layout_style, "method 'clickSelectStyle'");
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectStyle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorEvaluateDetailFragment target = this.target;
    // A second unbind call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a nested or repeated unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvDes1 = null;
    target.mTvDes2 = null;
    target.mImgLogo = null;
    target.mRatingBarDesign = null;
    target.mTvDesignTag = null;
    target.mRatingBarBuild = null;
    target.mTvBuildTag = null;
    target.mRatingBarCompanyService = null;
    target.mTvCompanyServiceTag = null;
    target.mRatingBarProduct = null;
    target.mTvProductTag = null;
    target.mRatingBarBuildService = null;
    target.mTvBuildServiceTag = null;
    target.mEtVillage = null;
    target.mTvVillageStyle = null;
    target.mLayoutBuild = null;
    target.mLayoutCompany = null;
    target.mEtArea = null;
    target.mEtContent = null;
    target.mGridPic = null;
    target.mTvPhone = null;
    target.mBtnSubmit = null;
    target.mLayoutComment = null;
    target.mTvDeadline = null;
    target.mTvCountdown = null;
    target.mLayoutOk = null;

    // Removing the listeners breaks the reference from these views back to the fragment; the view
    // fields are nulled after the listeners are cleared.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
