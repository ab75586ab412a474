package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.LoginLayout;

public class LoginActivity$$ViewBinder<T extends com.norvonia.togo.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_cancel, "field 'imgCancel' and method 'onCancel'");
    target.imgCancel = finder.castView(view, R.id.toolbar_cancel, "field 'imgCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = finder.castView(view, R.id.toolbar_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.ac_login_edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.ac_login_edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.ac_login_edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.ac_login_btn_login, "field 'btnLogin' and method 'onVerify'");
    target.btnLogin = finder.castView(view, R.id.ac_login_btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerify();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_tv_forget_password, "field 'tvForgetPassword' and method 'onForget'");
    target.tvForgetPassword = finder.castView(view, R.id.ac_login_tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForget();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_view_qq, "field 'viewQQ' and method 'onQQClick'");
    target.viewQQ = finder.castView(view, R.id.ac_login_view_qq, "field 'viewQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_view_wechat, "field 'viewWechat' and method 'onWechatClick'");
    target.viewWechat = finder.castView(view, R.id.ac_login_view_wechat, "field 'viewWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_login_view_sina, "field 'viewSina' and method 'onSinaClick'");
    target.viewSina = finder.castView(view, R.id.ac_login_view_sina, "field 'viewSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaClick();
      }
    });
    Context context = finder.getContext(source);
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
  public void unbind(T target) {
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
