/*
 * Butter Knife binding for RegisterActivity. The constructor finds each view in the source view
 * and stores it in the target's field. It attaches click handlers for cancel, requesting a
 * verification code, toggling password visibility, register and login, and copies two drawables
 * and a set of strings from resources. unbind drops the target and nulls the view fields, leaving
 * resource values and listeners in place.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each lookup throws with the quoted field name if the id is missing from source or the view has
   * another type, so the layout this activity inflates must supply all of these ids.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'imgCancel' and method 'onCancel'");
    target.imgCancel = Utils.castView(view, R.id.toolbar_cancel, "field 'imgCancel'", ImageView.class);
    // Debouncing drops a second tap arriving before the main thread re-enables clicks, so a double
    // tap on cancel runs onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The id ac_register_edit_phone feeds the editMobile field; fields are written by name, so
    // renaming a field on RegisterActivity requires this class to match.
    view = Utils.findRequiredView(source, R.id.ac_register_edit_phone, "field 'editMobile'");
    target.editMobile = Utils.castView(view, R.id.ac_register_edit_phone, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_register_edit_verified_code, "field 'editVerifiedCode'");
    target.editVerifiedCode = Utils.castView(view, R.id.ac_register_edit_verified_code, "field 'editVerifiedCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_register_tv_verify_code, "field 'tvVerifiedCode' and method 'onVerifiedCode'");
    target.tvVerifiedCode = Utils.castView(view, R.id.ac_register_tv_verify_code, "field 'tvVerifiedCode'", TextView.class);
    // Two taps arriving before clicks are re-enabled produce a single onVerifiedCode call; later
    // taps each call it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVerifiedCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_register_edit_password, "field 'editPassword'");
    target.editPassword = Utils.castView(view, R.id.ac_register_edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_register_img_password_visible, "field 'imgPasswordVisible' and method 'onPasswordVisible'");
    target.imgPasswordVisible = Utils.castView(view, R.id.ac_register_img_password_visible, "field 'imgPasswordVisible'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordVisible();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_register_tv_ref_password, "field 'tvRefPassword'");
    target.tvRefPassword = Utils.castView(view, R.id.ac_register_tv_ref_password, "field 'tvRefPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_register_btn_register, "field 'btnRegister' and method 'onRegister'");
    target.btnRegister = Utils.castView(view, R.id.ac_register_btn_register, "field 'btnRegister'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_register_tv_login, "field 'tvLogin' and method 'onLogin'");
    target.tvLogin = Utils.castView(view, R.id.ac_register_tv_login, "field 'tvLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin();
      }
    });
    // The id uses a capital B and ids are case sensitive, so the layout must declare
    // ac_Bind_tv_tip exactly that way.
    view = Utils.findRequiredView(source, R.id.ac_Bind_tv_tip, "field 'tvBind'");
    target.tvBind = Utils.castView(view, R.id.ac_Bind_tv_tip, "field 'tvBind'", TextView.class);
    // This view is stored as a plain View, so no cast and no type check happen for it.
    view = Utils.findRequiredView(source, R.id.ac_register_view_ref_divider_password, "field 'viewLinePassword'");
    target.viewLinePassword = view;
    // Drawables and strings are fetched from the source view's context once during binding, so
    // they reflect the configuration at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.drawableEyeOff = res.getDrawable(R.drawable.ic_eye_off);
    target.drawableEyeOn = res.getDrawable(R.drawable.ic_eye_on);
    target.strVerifyCodeGet = res.getString(R.string.ac_register_forget_verify_code_get);
    target.strRegisterTitle = res.getString(R.string.ac_register_title);
    target.strForgetPasswordTitle = res.getString(R.string.ac_forget_password_title);
    target.strBindTitle = res.getString(R.string.ac_bind_title);
    target.strMobileErrorTip = res.getString(R.string.ac_register_forget_mobile_error_tip);
    target.strModifyPasswordSuccess = res.getString(R.string.ac_register_forget_modify_password_success);
    target.strPasswordError = res.getString(R.string.ac_register_forget_password_error);
    target.strFalsePasswordLength = res.getString(R.string.ac_register_forget_false_password_length_tip);
    target.strMobileNullTip = res.getString(R.string.ac_register_forget_mobile_null_tip);
    target.strVerifyCodeError = res.getString(R.string.ac_register_forget_false_verify_code_tip);
    target.strBindTip = res.getString(R.string.ac_bind_other_tip);
    target.strURegister = res.getString(R.string.umeng_register_activity);
    target.strRegisterSuccess = res.getString(R.string.ac_register_success_tip);
  }

  @Override public void unbind() {
    // The target is copied to a local and the field cleared before view fields are nulled; unbind
    // is meant to run once, since a second call finds no target.
    RegisterActivity target = this.target;
    this.target = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.imgCancel = null;
    target.editMobile = null;
    target.editVerifiedCode = null;
    target.tvVerifiedCode = null;
    target.editPassword = null;
    target.imgPasswordVisible = null;
    target.tvRefPassword = null;
    target.btnRegister = null;
    target.tvLogin = null;
    target.tvBind = null;
    target.viewLinePassword = null;
  }
}
