/*
 * Butter Knife binding for LoginActivity. The constructor looks up each view in the source view
 * and stores it in the target's field. It wires click handlers for cancel, register, login,
 * forgotten password and the three social login views, and copies drawables and strings from
 * resources into the target. unbind drops the target reference and nulls the view fields, while
 * resource values stay on the target and click listeners stay set on the views.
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

import com.norvonia.togo.widget.LoginLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view id must be present in source with the expected type, or binding stops with an
   * exception naming the field; the target's fields must be non-private so this class in the same
   * package can assign them.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Where a view has both a field and a handler, the field is cast first and the same view then
    // gets the listener, so a type mismatch fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'imgCancel' and method 'onCancel'");
    target.imgCancel = Utils.castView(view, R.id.toolbar_cancel, "field 'imgCancel'", ImageView.class);
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables them
    // after a handled click, so a fast double tap on cancel calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.toolbar_register, "field 'tvRegister'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_login_edit_phone, "field 'editPhone'");
    target.editPhone = Utils.castView(view, R.id.ac_login_edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_login_edit_password, "field 'editPassword'");
    target.editPassword = Utils.castView(view, R.id.ac_login_edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_login_btn_login, "field 'btnLogin' and method 'onVerify'");
    target.btnLogin = Utils.castView(view, R.id.ac_login_btn_login, "field 'btnLogin'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_login_tv_forget_password, "field 'tvForgetPassword' and method 'onForget'");
    target.tvForgetPassword = Utils.castView(view, R.id.ac_login_tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_login_view_qq, "field 'viewQQ' and method 'onQQClick'");
    target.viewQQ = Utils.castView(view, R.id.ac_login_view_qq, "field 'viewQQ'", LoginLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_login_view_wechat, "field 'viewWechat' and method 'onWechatClick'");
    target.viewWechat = Utils.castView(view, R.id.ac_login_view_wechat, "field 'viewWechat'", LoginLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_login_view_sina, "field 'viewSina' and method 'onSinaClick'");
    target.viewSina = Utils.castView(view, R.id.ac_login_view_sina, "field 'viewSina'", LoginLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaClick();
      }
    });
    // Resources are read from the source view's context once, at bind time, so the copied values
    // reflect the configuration of that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.drawQQ = res.getDrawable(R.drawable.ic_login_qq);
    target.drawWechat = res.getDrawable(R.drawable.ic_login_wechat);
    target.drawSina = res.getDrawable(R.drawable.ic_login_sina);
    target.strTipLoginSuccess = res.getString(R.string.ac_login_login_success);
    target.strFalsePasswordLength = res.getString(R.string.ac_login_false_password_length_tip);
    target.strMobileError = res.getString(R.string.ac_login_mobile_error);
    target.strPasswordError = res.getString(R.string.ac_login_password_error);
    target.strQQ = res.getString(R.string.qq);
    target.strWechat = res.getString(R.string.wechat);
    target.strSina = res.getString(R.string.sina);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the binding stops
    // referencing the activity while its view fields are nulled; this relies on unbind being
    // called at most once.
    LoginActivity target = this.target;
    this.target = null;
    target.toolbar = null;
    target.imgCancel = null;
    target.tvRegister = null;
    target.editPhone = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.viewQQ = null;
    target.viewWechat = null;
    target.viewSina = null;
  }
}
