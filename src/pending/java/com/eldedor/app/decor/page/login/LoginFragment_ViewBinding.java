/*
 * Wires a login screen's layout to a LoginFragment: the constructor looks up each required child
 * view by id inside the given root, stores it in a field on the fragment, and attaches focus,
 * text, check and click listeners that forward straight to the fragment's handler methods. Every
 * view that receives a listener, and every text watcher, is also kept in a field here, so that
 * unbind can later detach exactly those listeners. The expected order is one construction with the
 * inflated root, followed by at most one unbind call. A second unbind throws, because the target
 * reference doubles as the "still bound" flag.
 */
package com.eldedor.app.decor.page.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a repeated call.
   */
  private LoginFragment target;

  /**
   * Each bound*View field exists only so unbind can clear that view's listeners; views bound
   * without a listener get no such field.
   */
  private View boundPhoneView;

  /**
   * Holds the exact watcher instance, because removeTextChangedListener only removes the same
   * object that was added.
   */
  private TextWatcher boundPhoneTextWatcher;

  private View boundTimerView;

  private View boundCodeView;

  private TextWatcher boundCodeTextWatcher;

  private View boundCheckBoxView;

  private View boundPasswordView;

  private TextWatcher boundPasswordTextWatcher;

  private View boundCancelView;

  private View boundRegisterView;

  private View boundForgetPasswordView;

  private View boundWechatView;

  private View boundPhoneClearView;

  private View boundCodeClearView;

  private View boundPasswordClearView;

  /**
   * Must run on the UI thread with a root that already contains every id below. A missing id makes
   * findRequiredView throw, and its message uses the descriptive string passed with it.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'mEtPhoneRegister', method 'onPhoneFocusChanged', and method 'afterMobileTextChange'");
    // castView verifies the found view is an EditText before assigning it, and fails with the
    // field name in its message if it is not.
    target.mEtPhoneRegister = Utils.castView(view, R.id.et_phone_register, "field 'mEtPhoneRegister'", EditText.class);
    boundPhoneView = view;
    // Forwards only the focus flag; the fragment never receives the View argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPhoneFocusChanged(hasFocus);
      }
    });
    // Of the three TextWatcher callbacks, only afterTextChanged forwards to the fragment. The
    // other two are empty because the interface requires them.
    boundPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterMobileTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(boundPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'clickCountDown'");
    target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    boundTimerView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first one. A fast double tap therefore calls clickCountDown once, and the same applies
    // to the other click bindings below.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCountDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code_register, "field 'mEtCodeRegister', method 'onCodeFocusChanged', and method 'afterCodeTextChange'");
    target.mEtCodeRegister = Utils.castView(view, R.id.et_code_register, "field 'mEtCodeRegister'", EditText.class);
    boundCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCodeFocusChanged(hasFocus);
      }
    });
    boundCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(boundCodeTextWatcher);
    // This layout is only looked up and cast, with no listener, so no bound field is kept for it
    // and unbind only nulls the fragment's field.
    target.mLayoutCodeRegister = Utils.findRequiredViewAsType(source, R.id.code_register_layout, "field 'mLayoutCodeRegister'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_box_password, "field 'mCheckBox' and method 'checkPassword'");
    target.mCheckBox = Utils.castView(view, R.id.check_box_password, "field 'mCheckBox'", CheckBox.class);
    boundCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The Instrumented annotation and the VdsAgent call let the GrowingIO agent record the check
      // change before the fragment handles it.
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this,buttonView,isChecked);
        // Passes the new checked state, so checkPassword sees true right after the box becomes
        // checked.
        target.checkPassword(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password_register, "field 'mEtPasswordRegister', method 'onPasswordFocusChanged', and method 'afterPasswordTextChange'");
    target.mEtPasswordRegister = Utils.castView(view, R.id.et_password_register, "field 'mEtPasswordRegister'", EditText.class);
    boundPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChanged(hasFocus);
      }
    });
    boundPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPasswordTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(boundPasswordTextWatcher);
    // Like the code layout above, this is bound without a listener.
    target.mLayoutPasswordRegister = Utils.findRequiredViewAsType(source, R.id.password_register_layout, "field 'mLayoutPasswordRegister'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    boundCancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'clickRegister'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    boundRegisterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegister();
      }
    });
    // Bound without a listener, so unbind only clears the fragment's field.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mLayoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'clickForgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    boundForgetPasswordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'clickWeChat'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    boundWechatView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onPhoneClearClick'");
    target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
    boundPhoneClearView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_code_clear, "field 'mImgCodeClear' and method 'onCodeClearClick'");
    target.mImgCodeClear = Utils.castView(view, R.id.img_code_clear, "field 'mImgCodeClear'", ImageView.class);
    boundCodeClearView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCodeClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_clear, "field 'mImgPasswordClear' and method 'onPasswordClearClick'");
    target.mImgPasswordClear = Utils.castView(view, R.id.img_password_clear, "field 'mImgPasswordClear'", ImageView.class);
    boundPasswordClearView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordClearClick();
      }
    });
    // Kept as a plain View with no cast or listener, so any view type at this id is accepted.
    target.mLineView = Utils.findRequiredView(source, R.id.line_register, "field 'mLineView'");
  }

  /**
   * CallSuper requires any subclass override to call this method, otherwise the fragment fields
   * and listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local before clearing the field, so the rest of the method can
    // still reach the fragment.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a second unbind call hits the IllegalStateException above.
    this.target = null;

    // Drops the fragment's references to all sixteen bound views, so fields like these read null
    // after unbind.
    target.mEtPhoneRegister = null;
    target.mTvTimer = null;
    target.mEtCodeRegister = null;
    target.mLayoutCodeRegister = null;
    target.mCheckBox = null;
    target.mEtPasswordRegister = null;
    target.mLayoutPasswordRegister = null;
    target.mTvCancel = null;
    target.mTvRegister = null;
    target.mLayoutContent = null;
    target.mTvForgetPassword = null;
    target.mTvWechat = null;
    target.mImgPhoneClear = null;
    target.mImgCodeClear = null;
    target.mImgPasswordClear = null;
    target.mLineView = null;

    // Detaches listeners in the same grouping the constructor used. A view that got both a focus
    // listener and a text watcher needs both cleared here.
    boundPhoneView.setOnFocusChangeListener(null);
    ((TextView) boundPhoneView).removeTextChangedListener(boundPhoneTextWatcher);
    boundPhoneTextWatcher = null;
    boundPhoneView = null;
    boundTimerView.setOnClickListener(null);
    boundTimerView = null;
    boundCodeView.setOnFocusChangeListener(null);
    ((TextView) boundCodeView).removeTextChangedListener(boundCodeTextWatcher);
    boundCodeTextWatcher = null;
    boundCodeView = null;
    ((CompoundButton) boundCheckBoxView).setOnCheckedChangeListener(null);
    boundCheckBoxView = null;
    boundPasswordView.setOnFocusChangeListener(null);
    ((TextView) boundPasswordView).removeTextChangedListener(boundPasswordTextWatcher);
    boundPasswordTextWatcher = null;
    boundPasswordView = null;
    // Each plain click binding is cleared by setting a null listener and then dropping the stored
    // view.
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
    boundRegisterView.setOnClickListener(null);
    boundRegisterView = null;
    boundForgetPasswordView.setOnClickListener(null);
    boundForgetPasswordView = null;
    boundWechatView.setOnClickListener(null);
    boundWechatView = null;
    boundPhoneClearView.setOnClickListener(null);
    boundPhoneClearView = null;
    boundCodeClearView.setOnClickListener(null);
    boundCodeClearView = null;
    // Last cleared view. After this, every bound field and the target are null, so this object
    // holds no reference into the view hierarchy.
    boundPasswordClearView.setOnClickListener(null);
    boundPasswordClearView = null;
  }
}
